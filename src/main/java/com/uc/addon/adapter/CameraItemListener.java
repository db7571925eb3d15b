/*
 * Listens to a recommend list of camera addons. Highlighting a row asks that addon to handle the
 * camera event, and the addon's reply comes back through the stored IValueCallback.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

import java.util.ArrayList;

public final class CameraItemListener implements ItemSelectListener {

    final BaseHandlerAddon owner;

    final ArrayList addons;

    final IValueCallback callback;

    public CameraItemListener(BaseHandlerAddon baseHandlerAddon, ArrayList arrayList, IValueCallback iValueCallback) {
        this.owner = baseHandlerAddon;
        this.addons = arrayList;
        this.callback = iValueCallback;
    }

    @Override // com.uc.addon.adapter.ItemSelectListener
    public final void onItemHighlighted(int i) {
        AddonEntry addonEntry;
        // A negative index, or a null slot in the list, sends nothing. The event carries no
        // argument; the callback is the addon's only way to answer.
        if (i >= 0 && (addonEntry = (AddonEntry) this.addons.get(i)) != null) {
            addonEntry.dispatch("event_camera_invoke", null, this.callback);
        }
    }

    @Override // com.uc.addon.adapter.ItemSelectListener
    public final void onItemChosen(int i, int i2) {
    }
}
