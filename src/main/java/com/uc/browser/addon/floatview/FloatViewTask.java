/*
 * Runs one float-view event for an add-on on FloatViewManager's handler. The add-on's info id is
 * the key for the registry, for the window lookup and for the saved preferences.
 */
package com.uc.browser.addon.floatview;

import com.uc.addon.engine.AddonWrapper;

final class FloatViewTask implements Runnable {
    final AddonWrapper addon;
    final int event;
    final FloatViewManager manager;

    FloatViewTask(FloatViewManager floatViewManager, AddonWrapper addonWrapper, int event) {
        this.manager = floatViewManager;
        this.addon = addonWrapper;
        this.event = event;
    }

    public final void run() {
        String str = this.addon.getAddonInfo().id;
        FloatViewManager floatViewManager;
        // REMOVE drops everything for the add-on: registry entry, on-screen view and all five
        // saved keys, so a later show starts at the default position with the remote gravity.
        if (this.event == FloatViewEvent.REMOVE) {
            this.manager.removeFloatView(str);
            FloatViewManager.removeFloatViewFromWindow(str);
            floatViewManager = this.manager;
            FloatViewPrefs.removePref(floatViewManager.context, FloatViewPrefs.keyFor(str, FloatViewPrefKey.V_X));
            FloatViewPrefs.removePref(floatViewManager.context, FloatViewPrefs.keyFor(str, FloatViewPrefKey.V_Y));
            FloatViewPrefs.removePref(floatViewManager.context, FloatViewPrefs.keyFor(str, FloatViewPrefKey.H_X));
            FloatViewPrefs.removePref(floatViewManager.context, FloatViewPrefs.keyFor(str, FloatViewPrefKey.H_Y));
            FloatViewPrefs.removePref(floatViewManager.context, FloatViewPrefs.keyFor(str, FloatViewPrefKey.GRAVITY));
        } else if (this.event == FloatViewEvent.HIDE) {
            FloatViewManager.removeFloatViewFromWindow(str);
        } else if (this.event == FloatViewEvent.SHOW) {
            // If nothing is registered for the id, showFloatView receives null and does nothing.
            this.manager.showFloatView(this.manager.findFloatViewByPackage(str));
        }
    }
}
