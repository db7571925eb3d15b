package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Carries an add-on's float view. */
public class ShowFloatViewArg extends BaseArg {
    public RemoteFloatView floatView;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("floatView", floatView);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        floatView = (RemoteFloatView) bundle.getParcelable("floatView");
    }

    @Override
    public boolean checkArgs() {
        return floatView != null;
    }
}
