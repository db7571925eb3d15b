package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Saves the current page; the reply comes with resultCode and message. */
public class SaveCurrentPageArg extends BaseArg {
    public int resultCode;
    public String message;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("resultCode", resultCode);
        bundle.putString("message", message);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        resultCode = bundle.getInt("resultCode", resultCode);
        message = bundle.getString("message");
    }
}
