package com.uc.startup;

import com.MelvaLor.model.StatsModel;

/**
 * Reports where the install's sn came from: the server params (sn_prm), the settings (sn_set),
 * or nowhere (sn_none).
 */
final class InstallStatsReporter implements Runnable {
    private final boolean hasSn;
    private final boolean fromSettings;

    InstallStatsReporter(boolean hasSn, boolean fromSettings) {
        this.hasSn = hasSn;
        this.fromSettings = fromSettings;
    }

    @Override
    public void run() {
        StatsModel.addCustomStats(!hasSn ? "sn_none" : fromSettings ? "sn_set" : "sn_prm");
    }
}
