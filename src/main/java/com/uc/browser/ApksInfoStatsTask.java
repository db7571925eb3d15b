/*
 * Runnable whose whole job is to add installed-APK info stats through InterAppsInfoStatsUtils.
 */
package com.uc.browser;

import com.MelvaLor.model.InterAppsInfoStatsUtils;

final class ApksInfoStatsTask implements Runnable {
    final BrowserController controller;

    ApksInfoStatsTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        InterAppsInfoStatsUtils.addApksInfoStats();
    }
}
