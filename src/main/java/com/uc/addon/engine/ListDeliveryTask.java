package com.uc.addon.engine;

/**
 * Delivers a copy of the session's entries to a list callback.
 */
final class ListDeliveryTask implements Runnable {
    final AddonSession session;
    final AddonListCallback callback;

    ListDeliveryTask(AddonSession session, AddonListCallback callback) {
        this.session  = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Passes a fresh copy, so the callback may keep or change the list.
        callback.onResult(session.getEntries());
    }
}
