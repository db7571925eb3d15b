/*
 * Action that posts a message with what 1304 and arg1 1305 through the host's message sender and
 * records the "plugin_voice" stat.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class VoiceAction extends AddonAction {
    private AddonHost host;

    public VoiceAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        Message message = new Message();
        message.what = 1304;
        message.arg1 = 1305;
        // With a null host neither the send nor the stat happens, so the action does nothing.
        if (this.host != null) {
            this.host.getMessageSender().sendMessage(message);
            StatsModel.addCustomStats("plugin_voice");
        }
    }
}
