package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Whether an add-on's float view is shown. */
public class GetFloatViewStatuArg extends BaseArg {
    public boolean visible;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putBoolean("visible", visible);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        visible = bundle.getBoolean("visible", visible);
    }
}
