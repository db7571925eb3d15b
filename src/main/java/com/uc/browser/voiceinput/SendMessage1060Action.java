/*
 * Posts message 1060 with arguments 1 and -1 and a boxed -1 payload; the text is unused.
 */
package com.uc.browser.voiceinput;

import com.uc.framework.ModelListener;

final class SendMessage1060Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        controller.sendMessage(1060, 1, -1, Integer.valueOf(-1));
    }
}
