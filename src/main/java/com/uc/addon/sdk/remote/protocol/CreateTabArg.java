package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Opens a tab on a url, in front or behind. */
public class CreateTabArg extends BaseArg {
    public String url;
    public boolean background;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("url", url);
        bundle.putBoolean("background", background);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        url = bundle.getString("url");
        background = bundle.getBoolean("background", background);
    }

    @Override
    public boolean checkArgs() {
        return url != null;
    }
}
