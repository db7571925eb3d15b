package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A tab was removed. */
public class TabRemoteEventArg extends BaseArg {
    public int tabIndex;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabIndex", tabIndex);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        tabIndex = bundle.getInt("tabIndex", tabIndex);
    }
}
