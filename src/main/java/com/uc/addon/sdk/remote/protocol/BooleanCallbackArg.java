package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A yes or no reply. */
public class BooleanCallbackArg extends BaseArg {
    public boolean value;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putBoolean("value", value);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        value = bundle.getBoolean("value", value);
    }
}
