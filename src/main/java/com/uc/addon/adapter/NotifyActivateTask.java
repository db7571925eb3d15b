/*
 * Runnable posted by EventDispatcher.activate for each listener. When the main handler runs it, it
 * calls the listener's onResume with no argument.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEntry;

final class NotifyActivateTask implements Runnable {
    final EventDispatcher owner;
    final AddonStateListener listener;
    final AddonEntry event;
    NotifyActivateTask(EventDispatcher _owner, AddonStateListener _listener,
    		AddonEntry _event) {
        this.owner = _owner;
        this.listener = _listener;
        this.event = _event;
    }

    public final void run() {
        this.listener.onResume();
    }
}
