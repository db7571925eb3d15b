/*
 * Runnable that asks the shared TrafficStatsStore to queue a save, swallowing any Throwable it
 * raises.
 */
package com.uc.browser.traffic;

final class SaveTask implements Runnable {
    final TrafficModule owner;

    SaveTask(TrafficModule owner1) {
        this.owner = owner1;
    }

    @Override
    public final void run() {
        try {
            TrafficStatsStore.getInstance().scheduleSave();
        } catch (Throwable th) {
        }
    }
}
