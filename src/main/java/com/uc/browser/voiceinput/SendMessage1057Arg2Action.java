/*
 * Command handler that posts message 1057 with first argument 2, second 0, no payload; text
 * unused.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1057Arg2Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1057, 2, 0, null);
    }
}
