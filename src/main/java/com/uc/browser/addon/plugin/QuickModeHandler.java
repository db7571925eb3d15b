/*
 * Service behind the quick-mode button: it keeps the icon in step with the IsQuickMode setting and
 * passes changes to the host's controller. The constructor subscribes to quick-mode and settings
 * notifications and sets the icon once. notify refreshes the icon on either event and, for a
 * quick-mode change, also sends message 1284. A click posts a QuickModeTask to the main-looper
 * handler, which sends message 1744 synchronously from there.
 */
package com.uc.browser.addon.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.builtin.BuiltinAddonService;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

public final class QuickModeHandler extends BuiltinAddonService implements NotifyListener {
    /**
     * Bound to the main looper, so QuickModeTask runs on the UI thread whichever thread calls
     * scheduleRefresh.
     */
    Handler handler = new NamedHandler(new StringBuilder(getClass().getName()).append("41").toString(), Looper.getMainLooper());
    AddonHost host;
    private ServiceRequest iconSetter;

    public QuickModeHandler(ServiceRequest serviceRequest, AddonHost host) {
        this.iconSetter = serviceRequest;
        this.host = host;
        NotificationCenter instance = NotificationCenter.getInstance();
        instance.register(this, NotificationCenter.QUICK_MODE_CHANGED);
        instance.register(this, NotificationCenter.SETTINGS_CHANGED);
        updateIcon();
    }

    final void scheduleRefresh() {
        this.handler.post(new QuickModeTask(this));
    }

    public final void onClick() {
        scheduleRefresh();
        // The setting is read here, while the posted task may not have run yet.
        if (SettingModel.getBooleanValueByKey("IsQuickMode", false)) {
            StatsModel.addCustomStats("plugin_thunder");
        }
    }

    public final void updateIcon() {
        if (SettingModel.getBooleanValueByKey("IsQuickMode", false)) {
            this.iconSetter.setIcon("UCMobile/addon/BuiltinAddons/addon_on.png");
        } else {
            this.iconSetter.setIcon("UCMobile/addon/BuiltinAddons/addon_off.png");
        }
    }

    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.QUICK_MODE_CHANGED) {
            updateIcon();
            Message message = new Message();
            message.what = 1284;
            this.host.getController().sendMessage(message);
        } else if (notifyEvent.type == NotificationCenter.SETTINGS_CHANGED) {
            updateIcon();
        }
    }
}
