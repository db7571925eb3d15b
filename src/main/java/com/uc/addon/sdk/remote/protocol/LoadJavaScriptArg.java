package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Runs an add-on's script in a tab; needReceiver asks for the page's replies. */
public class LoadJavaScriptArg extends BaseArg {
    public int tabId;
    public String addonId;
    public String receiverName;
    public boolean needReceiver;
    public JSParam jsParam;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabId", tabId);
        bundle.putString("addonId", addonId);
        bundle.putString("receiverName", receiverName);
        bundle.putBoolean("needReceiver", needReceiver);
        bundle.putParcelable("jsParam", jsParam);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        tabId = bundle.getInt("tabId", tabId);
        addonId = bundle.getString("addonId");
        receiverName = bundle.getString("receiverName");
        needReceiver = bundle.getBoolean("needReceiver", needReceiver);
        jsParam = (JSParam) bundle.getParcelable("jsParam");
    }
}
