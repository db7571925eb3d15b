package com.uc.browser.addon.plugin;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.remote.protocol.GetTabPropertiesCallbackArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.TabProperties;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ShareTabCallback implements IValueCallback {
    final AddonHost host;

    ShareTabCallback(AddonHost host) {
        this.host = host;
    }

    public final IBinder asBinder() {
        return null;
    }

    public final void onReceiveValue(Bundle bundle) {
        GetTabPropertiesCallbackArg getTabPropertiesCallbackArg = new GetTabPropertiesCallbackArg();
        getTabPropertiesCallbackArg.fromBundle(bundle);
        TabProperties tabProperties = getTabPropertiesCallbackArg.tabProperties;
        if (!(tabProperties == null || !tabProperties.isWebPage || tabProperties.title == null || tabProperties.url == null || tabProperties.url.startsWith("file://"))) {
            String buildShareUrl = WebWindowHost.buildShareUrl(tabProperties.title, tabProperties.url);
            // An empty share URL ends here with no page opened and no toast.
            if (!TextUtils.isEmpty(buildShareUrl)) {
                PageOpenRequest pageOpenRequest = new PageOpenRequest();
                pageOpenRequest.url = buildShareUrl;
                Message message = new Message();
                message.what = 1153;
                message.obj = pageOpenRequest;
                this.host.getController().sendMessageSync(message);
                StatsModel.addCustomStats("feixinshare_0");
            }
        } else {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            // The toast text is string resource 1988, shown with duration argument 1.
            toastManager.show((byte) 0, ThemeResources.getString(1988), 1);
        }
    }
}
