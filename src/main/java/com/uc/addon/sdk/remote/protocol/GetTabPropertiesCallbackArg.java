package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** The properties of a tab. */
public class GetTabPropertiesCallbackArg extends BaseArg {
    public TabProperties tabProperties;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("tabProperties", tabProperties);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        tabProperties = (TabProperties) bundle.getParcelable("tabProperties");
    }
}
