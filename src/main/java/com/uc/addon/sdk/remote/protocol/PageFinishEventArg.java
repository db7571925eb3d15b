package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A page finished loading. */
public class PageFinishEventArg extends BaseArg {
    public int statusCode;
    public int windowId;
    public String errorCode;
    public String url;
    public String title;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("statusCode", statusCode);
        bundle.putInt("windowId", windowId);
        bundle.putString("errorCode", errorCode);
        bundle.putString("url", url);
        bundle.putString("title", title);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        statusCode = bundle.getInt("statusCode", statusCode);
        windowId = bundle.getInt("windowId", windowId);
        errorCode = bundle.getString("errorCode");
        url = bundle.getString("url");
        title = bundle.getString("title");
    }
}
