package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** The text selected in the page. */
public class GetSelectionTextCallbackArg extends BaseArg {
    public String text;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("text", text);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        text = bundle.getString("text");
    }
}
