/*
 * Saves stats and input URIs, each in its own try, so a failure in the first never skips the
 * second.
 */
package com.uc.browser;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;

final class SaveDataTask implements Runnable {
    final BrowserController controller;

    SaveDataTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        try {
            StatsModel.saveData();
        } catch (Throwable th) {
        }
        try {
            SmartUriModel.saveInputUri();
        } catch (Throwable th2) {
        }
    }
}
