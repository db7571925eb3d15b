/*
 * Command handler that posts message 1121 with first argument 1, second 0, no payload; text
 * unused.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1121Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1121, 1, 0, null);
    }
}
