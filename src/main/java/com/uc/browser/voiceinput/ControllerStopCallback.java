/*
 * Exit hook for the voice window: on exit it makes the controller report null to any pending
 * result callback.
 */
package com.uc.browser.voiceinput;

final class ControllerStopCallback implements ExitListener {
    final VoiceInputController controller;

    ControllerStopCallback(VoiceInputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onExit() {
        controller.cancelPendingCallback();
    }
}
