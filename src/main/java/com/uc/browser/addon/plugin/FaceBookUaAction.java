/*
 * Action whose execute sends message code 1831 through the shared MessagePackerController instance
 * rather than through an add-on host.
 */
package com.uc.browser.addon.plugin;

import com.uc.addon.sdk.builtin.AddonAction;
import com.uc.uidl.bridge.MessagePackerController;

public final class FaceBookUaAction extends AddonAction {
    @Override
    public final void execute() {
        MessagePackerController.getInstance().sendMessage(1831);
    }
}
