package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** The id of a tab just created. */
public class CreateTabCallbackArg extends BaseArg {
    public int tabId;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabId", tabId);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        tabId = bundle.getInt("tabId", tabId);
    }
}
