/*
 * Writes the shared PushTrafficManager state to its data store under fixed keys, and skips the
 * write when no store exists.
 */
package com.MelvaLor.push;

final class PushDataSaveTask implements Runnable {
    final PushTrafficManager manager;

    PushDataSaveTask(PushTrafficManager pushTrafficManager) {
        this.manager = pushTrafficManager;
    }

    @Override
    public final void run() {
        if (this.manager.cache != null) {
            this.manager.cache.write("pushtraffic", "pushdata", this.manager);
        }
    }
}
