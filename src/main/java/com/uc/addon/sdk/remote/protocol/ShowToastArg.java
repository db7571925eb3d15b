package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Carries a toast to show. */
public class ShowToastArg extends BaseArg {
    public ToastBuilder toastBuilder;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("toastBuilder", toastBuilder);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        toastBuilder = (ToastBuilder) bundle.getParcelable("toastBuilder");
    }

    @Override
    public boolean checkArgs() {
        return toastBuilder != null;
    }
}
