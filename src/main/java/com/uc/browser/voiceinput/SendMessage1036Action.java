/*
 * Command handler that posts message 1036 with zero arguments and no payload, ignoring the text.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1036Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1036, 0, 0, null);
    }
}
