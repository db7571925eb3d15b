package com.uc.addon.sdk.remote.protocol;

import android.content.Intent;
import android.os.Bundle;

/** A share an add-on asks the browser to carry out, as an intent. */
public class ShareArg extends BaseArg {
    public Intent shareInfo;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("shareInfo", shareInfo);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        shareInfo = (Intent) bundle.getParcelable("shareInfo");
    }

    @Override
    public boolean checkArgs() {
        return shareInfo != null;
    }
}
