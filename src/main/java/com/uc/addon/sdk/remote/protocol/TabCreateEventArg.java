package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A tab was created. */
public class TabCreateEventArg extends BaseArg {
    public int tabIndex;
    public boolean state;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabIndex", tabIndex);
        bundle.putBoolean("state", state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        tabIndex = bundle.getInt("tabIndex", tabIndex);
        state = bundle.getBoolean("state", state);
    }
}
