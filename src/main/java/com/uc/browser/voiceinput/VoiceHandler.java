/*
 * Named handler that closes the controller's voice window when message 1 arrives, which the
 * controller posts 3 seconds after an error; every message then also goes to the base handler.
 */
package com.uc.browser.voiceinput;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class VoiceHandler extends NamedHandler {
    final VoiceInputController controller;

    VoiceHandler(VoiceInputController voiceinputcontroller, String name) {
        super(name);
        controller = voiceinputcontroller;
    }

    @Override
    public final void handleMessage(Message message) {
        if (1 == message.what) {
            controller.onWindowExitEvent(false);
        }
        super.handleMessage(message);
    }
}
