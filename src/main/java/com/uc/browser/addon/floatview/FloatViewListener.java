/*
 * Passes add-on engine callbacks to FloatViewManager. onAdded, onRemoved and onUpdated each post a
 * FloatViewTask to the manager's handler, so the work runs on that handler and not on the caller's
 * thread. The other callbacks are ignored.
 */
package com.uc.browser.addon.floatview;

import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonWrapper;

import java.util.ArrayList;

final class FloatViewListener implements AddonListener {
    final FloatViewManager manager;

    FloatViewListener(FloatViewManager floatViewManager) {
        this.manager = floatViewManager;
    }

    public final void onAdded(AddonWrapper addonWrapper) {
        // An add-on without info is skipped because FloatViewTask.run reads the id from that info.
        if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null)) {
            this.manager.handler.post(new FloatViewTask(this.manager, addonWrapper, FloatViewEvent.REMOVE));
        }
    }

    public final void onStart() {
    }

    public final void onRemoved(AddonWrapper addonWrapper) {
        if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null)) {
            this.manager.handler.post(new FloatViewTask(this.manager, addonWrapper, FloatViewEvent.SHOW));
        }
    }

    public final void onListUpdated(ArrayList arrayList) {
    }

    public final void onStatusChanged(AddonWrapper addonWrapper, int status) {
    }

    public final void onStop() {
    }

    public final void onUpdated(AddonWrapper addonWrapper) {
        if (!(addonWrapper == null || addonWrapper.getAddonInfo() == null)) {
            this.manager.handler.post(new FloatViewTask(this.manager, addonWrapper, FloatViewEvent.HIDE));
        }
    }
}
