package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Asks for the icon cached under a name. */
public class GetIconArg extends BaseArg {
    public String iconName;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("iconName", iconName);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        iconName = bundle.getString("iconName");
    }
}
