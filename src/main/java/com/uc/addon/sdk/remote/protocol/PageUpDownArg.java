package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Scrolls a tab's page by a screen, or to its edge. */
public class PageUpDownArg extends BaseArg {
    public int tabId;
    public boolean toEdge;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("tabId", tabId);
        bundle.putBoolean("toEdge", toEdge);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        tabId = bundle.getInt("tabId", tabId);
        toEdge = bundle.getBoolean("toEdge", toEdge);
    }
}
