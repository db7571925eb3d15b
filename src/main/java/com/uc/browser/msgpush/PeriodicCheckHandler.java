/*
 * Runs the recurring message check for MsgPushManager: each tick either stops the manager or
 * pushes the stored messages, starts a check when the level is not NONE, and posts the next tick
 * 30 minutes later.
 */
package com.uc.browser.msgpush;

import android.os.Message;

import com.uc.framework.NamedHandler;

class PeriodicCheckHandler extends NamedHandler {
    final MsgPushManager owner;

    public PeriodicCheckHandler(MsgPushManager owner) {
        super(PeriodicCheckHandler.class.getName());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // No next tick is posted on this branch, so stopping here ends the loop.
        if (AppEnvironment.isIntlApp(owner.context) || !MsgPushManager.isPushEnabled() || !owner.running) {
            owner.stop();
        } else {

            owner.handleData(4, null);
            int r = owner.getCheckLevel();

            if (CheckLevel.NONE != r) {
                RemoteBackgroundProcessDataBridge.getInstance().clearData();
                RemoteBackgroundProcessDataBridge.getInstance().executeIntCommand(r - 1);
                owner.lastCheckTime = System.currentTimeMillis();
            }
            if (owner.running) {
                owner.periodicHandler.sendMessageDelayed(new Message(), 1000 * 60 * 30);
            }
        }
    }
}
