package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A page started loading. */
public class PageStartEventArg extends BaseArg {
    public int status;
    public String url;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("status", status);
        bundle.putString("url", url);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        status = bundle.getInt("status", status);
        url = bundle.getString("url");
    }
}
