package com.uc.addon.sdk.remote.protocol;

import android.graphics.Bitmap;
import android.os.Bundle;

/** A cached icon, or none. */
public class GetIconCallbackArg extends BaseArg {
    public Bitmap icon;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("icon", icon);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        icon = (Bitmap) bundle.getParcelable("icon");
    }
}
