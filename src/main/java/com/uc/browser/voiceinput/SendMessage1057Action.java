/*
 * Command handler that posts message 1057 with zero arguments and no payload, ignoring the text.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1057Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1057, 0, 0, null);
    }
}
