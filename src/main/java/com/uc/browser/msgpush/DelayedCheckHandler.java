/*
 * Runs one extra message check when its delayed message arrives: it pushes the stored messages to
 * clients, then asks the owning manager for a check level and starts a check unless that level is
 * NONE.
 */
package com.uc.browser.msgpush;

import android.os.Message;

import com.uc.framework.NamedHandler;

class DelayedCheckHandler extends NamedHandler {
    final MsgPushManager owner;

    public DelayedCheckHandler(MsgPushManager owner) {
        super(DelayedCheckHandler.class.getName());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        owner.handleData(4, null);
        int r = owner.getCheckLevel();

        if (CheckLevel.NONE != r) {
            RemoteBackgroundProcessDataBridge.getInstance().clearData();
            RemoteBackgroundProcessDataBridge.getInstance().executeIntCommand(r - 1);
            // Recording the time here restarts the intervals that checkNetworkState measures.
            owner.lastCheckTime = System.currentTimeMillis();
        }
    }
}
