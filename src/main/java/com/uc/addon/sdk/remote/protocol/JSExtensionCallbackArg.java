package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A page's call to an add-on's JavaScript extension. */
public class JSExtensionCallbackArg extends BaseArg {
    public int callerIndex;
    public String data;
    public String extra;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("callerIndex", callerIndex);
        bundle.putString("data", data);
        bundle.putString("extra", extra);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        callerIndex = bundle.getInt("callerIndex", callerIndex);
        data = bundle.getString("data");
        extra = bundle.getString("extra");
    }

    @Override
    public boolean checkArgs() {
        return data != null;
    }
}
