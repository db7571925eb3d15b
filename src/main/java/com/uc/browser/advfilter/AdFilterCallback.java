/*
 * Turns every addon state report into a post of the controller's check task on its main-thread
 * handler, ignoring the state value.
 */
package com.uc.browser.advfilter;

import com.uc.addon.engine.StateCallback;

final class AdFilterCallback implements StateCallback {
    final AdFilterController owner;

    AdFilterCallback(AdFilterController adFilterController) {
        this.owner = adFilterController;
    }

    @Override
    public final void onState(int state) {
        this.owner.mainHandler.post(this.owner.checkTask);
    }
}
