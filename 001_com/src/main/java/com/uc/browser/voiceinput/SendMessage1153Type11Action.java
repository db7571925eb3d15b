package com.uc.browser.voiceinput;

import com.uc.framework.BaseSubtitleView;
import com.uc.framework.ModelListener;

/**
 * Wraps the recognised text as type 11 and sends it as message 1153.
 */
final class SendMessage1153Type11Action implements CommandHandler {
    @Override
    public final void handle(String s, ModelListener controller) {
        BaseSubtitleView obj = new BaseSubtitleView();
        obj.text = s;
        obj.type = 11;
        controller.sendMessage(1153, 0, 0, obj);
    }
}
