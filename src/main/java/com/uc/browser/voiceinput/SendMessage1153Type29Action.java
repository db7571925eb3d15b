package com.uc.browser.voiceinput;

import com.uc.framework.PageOpenRequest;
import com.uc.framework.ModelListener;

/**
 * Sends the recognised text as the address of a load request (1153) from source 29.
 */
final class SendMessage1153Type29Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        PageOpenRequest obj = new PageOpenRequest();
        obj.url = s;
        obj.source = 29;
        controller.sendMessage(1153, 0, 0, obj);
    }
}
