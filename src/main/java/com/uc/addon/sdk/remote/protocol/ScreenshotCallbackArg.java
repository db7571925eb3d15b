package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Where a screenshot was written. */
public class ScreenshotCallbackArg extends BaseArg {
    public String path;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("path", path);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        path = bundle.getString("path");
    }
}
