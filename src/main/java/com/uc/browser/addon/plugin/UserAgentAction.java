/*
 * Action that posts a pooled message 1507 through the host's message sender and records the
 * "hehe_1" stat; UserAgentExtension creates it only when a host is set.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class UserAgentAction extends AddonAction {
    private AddonHost host;

    public UserAgentAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        Message obtain = Message.obtain();
        obtain.what = 1507;
        this.host.getMessageSender().sendMessage(obtain);
        StatsModel.addCustomStats("hehe_1");
    }
}
