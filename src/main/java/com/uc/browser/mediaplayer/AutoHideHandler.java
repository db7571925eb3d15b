/*
 * Handles the delayed message that ControlsAutoHider queues. When message 1 arrives after the hide
 * delay, it hides the controller's center info and reports HIDE_CENTER_INFO through the gesture
 * controller's event listener.
 */
package com.uc.browser.mediaplayer;

import android.os.Message;

import com.uc.framework.NamedHandler;

/**
 * メニューの自動非表示Handler
 */
class AutoHideHandler extends NamedHandler {
    final ControlsAutoHider owner;
    public AutoHideHandler(ControlsAutoHider controlsAutoHider) {
        super(AutoHideHandler.class.getName());
        this.owner = controlsAutoHider;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case 1:
                    // If no center info is pending, the message is dropped and no event is sent.
                    if (this.owner.owner.controller.centerInfoPending) {
                        this.owner.owner.controller.hideCenterInfo();
                        this.owner.owner.eventListener.set(PlayerAction.HIDE_CENTER_INFO, null);
                    }
                    break;
                default: break;
            }
        }
    }
}
