package com.uc.addon.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.BooleanCallbackArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.browser.appcenter.AppCenterHandler;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

/**
 * The browser's page bridge for add-ons: sites go into the launcher's own records, apps are fetched
 * from the app store as the app center installs them.
 */
public final class PageBridgeImpl implements PageBridge {

    /** A site already in the navigation is not added twice. */
    @Override
    public final void addNavigationItem(Bundle args) {
        if (args == null || args.getString("url") == null
                || LauncherAppCenterModel.hasRecordWithUrl(args.getString("url"))) {
            return;
        }
        LauncherAppCenterModel.addRecordFromBundle(args, DefaultLauncherModel.nextId());
    }

    @Override
    public final void isNavigationItemExist(Bundle args, IValueCallback callback) {
        reply(callback, args != null && LauncherAppCenterModel.hasRecordWithUrl(args.getString("url")));
    }

    /** An app already in the launcher is not fetched again. */
    @Override
    public final void addNavigationAppItem(Bundle args) {
        if (args == null || args.getInt("id") <= 0 || DefaultLauncherModel.containsRefId(args.getInt("id"))) {
            return;
        }
        AppCenterHandler.installApp(String.valueOf(args.getInt("id")));
    }

    @Override
    public final void isNavigationAppItemExist(Bundle args, IValueCallback callback) {
        reply(callback, args != null && DefaultLauncherModel.containsRefId(args.getInt("id")));
    }

    static void reply(IValueCallback callback, boolean value) {
        if (callback == null) {
            return;
        }
        BooleanCallbackArg arg = new BooleanCallbackArg();
        arg.value = value;
        Bundle bundle = new Bundle();
        arg.toBundle(bundle);
        try {
            callback.onReceiveValue(bundle);
        } catch (RemoteException e) {
        }
    }
}
