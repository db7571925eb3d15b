package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** The lines of a share: what the browser's share panel sends. */
public class ShareArg extends BaseArg {
    public String[] shareInfo;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putStringArray("shareInfo", shareInfo);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        shareInfo = bundle.getStringArray("shareInfo");
    }

    @Override
    public boolean checkArgs() {
        return shareInfo != null && shareInfo.length > 0;
    }
}
