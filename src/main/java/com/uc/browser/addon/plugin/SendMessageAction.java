/*
 * Action that posts message code 1414 through the host's message sender each time it is executed;
 * the host is fixed at construction.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.addon.sdk.builtin.AddonHost;

public final class SendMessageAction extends AddonAction {
    private AddonHost host;

    public SendMessageAction(AddonHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        Message message = new Message();
        message.what = 1414;
        this.host.getMessageSender().sendMessage(message);
    }
}
