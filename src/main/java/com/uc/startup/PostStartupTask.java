package com.uc.startup;

/** Posted after the cd params are applied: asks for the us data updates that are due. */
final class PostStartupTask implements Runnable {
    @Override
    public void run() {
        AppInitializer.syncPendingUpdates();
    }
}
