/*
 * Action that, when executed, posts a message with what code 1105 through the host's message
 * sender and then records the "plugin_clipboard" custom stat.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class ClipboardAction extends AddonAction {
    private AddonHost host = null;

    public ClipboardAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        Message message = new Message();
        message.what = 1105;
        this.host.getMessageSender().sendMessage(message);
        StatsModel.addCustomStats("plugin_clipboard");
    }
}
