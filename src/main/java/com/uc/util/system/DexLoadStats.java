package com.uc.util.system;

import com.MelvaLor.model.StatsModelOffline;

/** The results of the dex loads, kept as offline stats. */
public final class DexLoadStats {
    /** When set, a dex is loaded even if its check class is already there. */
    static boolean skipClassCheck;

    private DexLoadStats() {
    }

    /** Runs the task later on the main thread. */
    public static void execute(Runnable task) {
        com.uc.util.assistant.TaskScheduler.post(com.uc.util.assistant.TaskScheduler.UI, task);
    }

    /** Counts one load of the module with its status code (1 loaded, 2 error, 4 missing, ...). */
    static void recordLoadResult(DexModule type, int flag) {
        StatsModelOffline.addOfflineCustomStats(String.format("ucedex_ldr_%d_%d", type.ordinal(), flag));
    }
}
