/*
 * Runnable posted by EventDispatcher.deactivate for each listener. run calls the listener's
 * onStop, by which time the entry's enabled flag is already false.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class NotifyDeactivateTask implements Runnable {
    final EventDispatcher owner;
    final AddonStateListener listener;
    final AddonEntry event;

    NotifyDeactivateTask(EventDispatcher eventDispatcher, 
    		AddonStateListener listener, AddonEntry addonEntry) {
        this.owner = eventDispatcher;
        this.listener = listener;
        this.event = addonEntry;
    }

    public final void run() {
        this.listener.onStop();
    }
}
