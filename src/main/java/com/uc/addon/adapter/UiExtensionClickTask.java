/*
 * Runnable that, when run, sends "event_uiextension_click" through its owner receiver's session
 * call with two null arguments.
 */
package com.uc.addon.adapter;

final class UiExtensionClickTask implements Runnable {
    final UiExtensionReceiver owner;

    UiExtensionClickTask(UiExtensionReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public final void run() {
        this.owner.session.call("event_uiextension_click", null, null);
    }
}
