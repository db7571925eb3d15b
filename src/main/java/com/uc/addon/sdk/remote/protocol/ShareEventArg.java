package com.uc.addon.sdk.remote.protocol;

import android.content.Intent;
import android.os.Bundle;

/** A share the browser hands to a share add-on. */
public class ShareEventArg extends BaseArg {
    public Intent intent;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("intent", intent);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        intent = (Intent) bundle.getParcelable("intent");
    }
}
