/*
 * Runs the model's save once the debounce delay expires.
 */
package com.uc.browser.launcher.model.appcenter;

final class RefreshTask implements Runnable {
    RefreshTask() {}

    @Override
    public final void run() {
        LauncherAppCenterModel.save();
    }
}
