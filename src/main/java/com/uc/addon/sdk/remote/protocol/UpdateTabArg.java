package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Loads another url in a tab. */
public class UpdateTabArg extends BaseArg {
    public int tabId;
    public String url;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabId", tabId);
        bundle.putString("url", url);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        tabId = bundle.getInt("tabId", tabId);
        url = bundle.getString("url");
    }
}
