package com.uc.browser.appmanager;

import android.os.AsyncTask;

import com.MelvaLor.model.SettingModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemHelper;

/**
 * In the background, marks the controller as busy and clears the badge, reporting any exception.
 * When done, it resets the badge count to 0 unless the app is running in the background with the
 * off-net switch open, and then clears taskRunning.
 */
public final class UpgradeStartTask extends AsyncTask {
    final AppUpgradeController controller;

    public UpgradeStartTask(AppUpgradeController controller) {
        this.controller = controller;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The badge is reset when the app is in the foreground, or when the switch is closed.
        if (!SystemHelper.isRunningInBackground() || !SettingModel.isCdOffNetSwitchOpen()) {
            AppManagerHelper.getInstance();
            AppManagerHelper.setBadgeCount(0);
        }
        // Clearing the flag ends the wait loop in UpgradeWaitTask on its next check.
        this.controller.taskRunning = false;
        super.onPostExecute(result);
    }

    private Void runUpgradeTask() {
        try {
            this.controller.taskRunning = true;
            AppManagerHelper.getInstance();
            AppManagerHelper.clearBadge();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return runUpgradeTask();
    }
}
