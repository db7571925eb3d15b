/*
 * Extension that serves either a fresh FaceBookUaReceiver or one cached FaceBookUaAction, chosen
 * by service name, and sends message 1832 through MessagePackerController on disable.
 */
package com.uc.browser.addon.plugin;

import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonExtension;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.uidl.bridge.MessagePackerController;

public final class FaceBookUaExtension extends AddonExtension {
    FaceBookUaAction faceBookAction = null;

    @Override
    public final AddonService getService(String str, ServiceRequest serviceRequest) {
        if ("FaceBookUaReceiver".equals(str)) {
            return new FaceBookUaReceiver();
        }
        // Any name other than "FaceBookUaReceiver" gets the action, which is created on first
        // request and reused on later calls.
        if (this.faceBookAction == null) {
            this.faceBookAction = new FaceBookUaAction();
        }
        return this.faceBookAction;
    }

    @Override
    public final void onEnable(AddonHost host) {
    }

    @Override
    public final void onDisable() {
        MessagePackerController.getInstance().sendMessage(1832);
    }
}
