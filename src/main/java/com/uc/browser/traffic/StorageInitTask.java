/*
 * Runnable posted by TrafficStatsManager.setMode that creates the manager's TrafficDatabase only
 * if it has none yet, so repeated posts reuse the first one.
 */
package com.uc.browser.traffic;

final class StorageInitTask implements Runnable
{
    final TrafficStatsManager owner;
    
    StorageInitTask(final TrafficStatsManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (this.owner.storage == null) {
            this.owner.storage = new TrafficDatabase();
        }
    }
}
