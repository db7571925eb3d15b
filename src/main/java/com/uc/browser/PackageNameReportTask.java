/*
 * Prepares a ModelInstaller for this app. It picks the binary name by CPU type, then schedules the
 * model setup task with the package name.
 */
package com.uc.browser;

import com.uc.browser.modelinstall.ModelInstaller;
import com.uc.browser.modelinstall.ModelSetupTask;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

final class PackageNameReportTask implements Runnable {
    final BrowserController controller;

    PackageNameReportTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        ModelInstaller modelInstaller = new ModelInstaller(BrowserController.mContext);
        String str = "";
        try {
            str = modelInstaller.context.getPackageName();
            // x86 devices get "ax86" and all others get "a".
            if (ModelInstaller.isX86Device()) {
                modelInstaller.binaryName = "ax86";
            } else {
                modelInstaller.binaryName = "a";
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        // If the package name lookup failed, str stays empty and no setup task is scheduled.
        if (!StringUtils2.isEmpty(str)) {
            TaskScheduler.execute(new ModelSetupTask(modelInstaller, str), null, 19);
        }
    }
}
