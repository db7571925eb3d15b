package com.uc.util.system;

/** Runs the task's follow-up once the caches are cleared. */
final class DexCleanupRunnable implements Runnable {
    final CleanDexCacheThenTask owner;

    DexCleanupRunnable(CleanDexCacheThenTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.callback != null) {
            owner.callback.run();
        }
    }
}
