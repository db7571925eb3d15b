package com.uc.addon.sdk.remote.protocol;

import android.content.IntentFilter;
import android.os.Bundle;

/** Registers an add-on's receiver for the events its filter names. */
public class RegisterEventReceiverArg extends BaseArg {
    public String addonId;
    public String receiverName;
    public IntentFilter filter;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("addonId", addonId);
        bundle.putString("receiverName", receiverName);
        bundle.putParcelable("filter", filter);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        addonId = bundle.getString("addonId");
        receiverName = bundle.getString("receiverName");
        filter = (IntentFilter) bundle.getParcelable("filter");
    }

    @Override
    public boolean checkArgs() {
        return StringUtil.isNotEmpty(addonId) && StringUtil.isNotEmpty(receiverName) && filter != null && filter.countActions() > 0;
    }
}
