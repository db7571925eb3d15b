/*
 * Posts message 1061 with zero arguments and the recognised text itself as the payload.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1061StringAction implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1061, 0, 0, s);
    }
}
