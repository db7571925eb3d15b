package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** What the camera add-on returned. */
public class CameraCallbackArg extends BaseArg {
    public String result;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("result", result);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        result = bundle.getString("result");
    }
}
