package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A stat an add-on records; managerStat marks the add-on manager's own. */
public class StatArg extends BaseArg {
    public String id;
    public String value;
    public boolean managerStat;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("id", id);
        bundle.putString("value", value);
        bundle.putBoolean("managerStat", managerStat);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        id = bundle.getString("id");
        value = bundle.getString("value");
        managerStat = bundle.getBoolean("managerStat", managerStat);
    }

    @Override
    public boolean checkArgs() {
        return StringUtil.isNotEmpty(id);
    }
}
