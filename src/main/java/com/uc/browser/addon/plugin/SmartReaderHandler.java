/*
 * Service behind the smart-reader button: a click sends message 1437 synchronously to the host's
 * controller and then resets the icon from EnableSmartReader. The constructor subscribes to
 * settings notifications, so the icon also follows changes made elsewhere.
 */
package com.uc.browser.addon.plugin;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddonService;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

public final class SmartReaderHandler extends BuiltinAddonService implements NotifyListener {
    AddonHost host;
    private ServiceRequest iconSetter;

    public SmartReaderHandler(ServiceRequest serviceRequest, AddonHost host) {
        this.iconSetter = serviceRequest;
        this.host = host;
        NotificationCenter.getInstance().register(this, NotificationCenter.SETTINGS_CHANGED);
        updateIcon();
    }

    public final void onClick() {
        Message message = new Message();
        message.what = 1437;
        this.host.getController().sendMessageSync(message);
        // Called after the sync send, so the icon shows the setting as it stands once that call
        // returns.
        updateIcon();
    }

    /**
     * Uses the same two icon paths as the quick-mode button for on and off.
     */
    private void updateIcon() {
        if (SettingModel.getBooleanValueByKey("EnableSmartReader", false)) {
            this.iconSetter.setIcon("UCMobile/addon/BuiltinAddons/addon_on.png");
        } else {
            this.iconSetter.setIcon("UCMobile/addon/BuiltinAddons/addon_off.png");
        }
    }

    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.SETTINGS_CHANGED) {
            updateIcon();
        }
    }
}
