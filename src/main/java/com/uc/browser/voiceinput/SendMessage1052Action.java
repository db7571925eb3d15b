/*
 * Command handler that posts message 1052 with zero arguments and no payload, ignoring the text.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1052Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1052, 0, 0, null);
    }
}
