package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A call or reply that carries one value. */
public class SimpleArg extends BaseArg {
    public Object value;

    @Override
    public void toBundle(Bundle bundle) {
        putValue(bundle, "value", value);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        value = bundle.get("value");
    }
}
