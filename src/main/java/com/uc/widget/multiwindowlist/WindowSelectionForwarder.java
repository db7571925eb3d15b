/*
 * Turns an array of window indices into hide requests. For each id it finds the adapter item whose
 * index matches and passes it to the adapter's onItemClick, which forwards only non-null items to
 * the listener as onHideItem.
 */
package com.uc.widget.multiwindowlist;

import com.uc.widget.common.base.callback.IdArrayCallback;

import java.util.Iterator;

public final class WindowSelectionForwarder implements IdArrayCallback {
    final MultiWindowListPanel panel;
    
    public WindowSelectionForwarder(MultiWindowListPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onIds(int[] ids) {
        // Nothing happens once the panel's adapter is null, as after release.
        if (this.panel.adapter != null)
            for (int index : ids) {
                MultiWindowListAdapter adapter = this.panel.adapter;
                Iterator iterator = this.panel.adapter.items.iterator();
                MultiWindowItem item = null;
                while (iterator.hasNext()) {
                    MultiWindowItem candidate = (MultiWindowItem) iterator.next();
                    if (candidate.index == index) {
                        item = candidate;
                        break;
                    }
                }
                adapter.onItemClick(item);
            }
    }
}
