/*
 * Action that posts message code 1562 through the host's message sender and records the "bl_7"
 * stat; SecondaryExtension supplies the host.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class SecondaryAction extends AddonAction {
    private AddonHost host;

    public SecondaryAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        Message message = new Message();
        message.what = 1562;
        this.host.getMessageSender().sendMessage(message);
        StatsModel.addCustomStats("bl_7");
    }
}
