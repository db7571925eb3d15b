package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Text to translate. */
public class TranslateEventArg extends BaseArg {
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
