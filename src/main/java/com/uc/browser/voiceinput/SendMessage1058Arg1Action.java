/*
 * Command handler that posts message 1058 with first argument 1, second 0, no payload; text
 * unused.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1058Arg1Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1058, 1, 0, null);
    }
}
