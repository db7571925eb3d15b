/*
 * Like SendMessage1154Action, but sets both flagB and flagD on the PageOpenRequest before posting
 * it as message 1154.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.PageOpenRequest;
import com.uc.framework.ModelListener;

final class SendMessage1154WithFlagsAction implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        PageOpenRequest obj = new PageOpenRequest();
        obj.url = s;
        obj.flagB = true;
        obj.flagD = true;
        controller.sendMessage(1154, 0, 0, obj);
    }
}
