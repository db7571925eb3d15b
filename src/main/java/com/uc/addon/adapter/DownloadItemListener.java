/*
 * Finishes the several-addon path of DownloadEventDispatcher.setValue. The highlighted row's addon
 * receives the stored download event, then the same package check as the single-addon path runs.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.DownloadEventArg;

import java.util.ArrayList;

final class DownloadItemListener implements ItemSelectListener {

    final DownloadEventDispatcher dispatcher;

    final ArrayList addons;

    final DownloadEventArg eventArg;

    DownloadItemListener(DownloadEventDispatcher downloadEventDispatcher, ArrayList arrayList, DownloadEventArg downloadEventArg) {
        this.dispatcher = downloadEventDispatcher;
        this.addons = arrayList;
        this.eventArg = downloadEventArg;
    }

    @Override // com.uc.addon.adapter.ItemSelectListener
    public final void onItemHighlighted(int i) {
        AddonEntry addonEntry;
        // Index i refers to the same list the recommend view was built from. A negative index or a
        // null slot does nothing, and choosing a row does nothing either.
        if (i >= 0 && (addonEntry = (AddonEntry) this.addons.get(i)) != null) {
            addonEntry.dispatch("event_download", this.eventArg, null);
            DownloadEventDispatcher.handleXunleiPopup(addonEntry, this.eventArg);
        }
    }

    @Override // com.uc.addon.adapter.ItemSelectListener
    public final void onItemChosen(int i, int i2) {
    }
}
