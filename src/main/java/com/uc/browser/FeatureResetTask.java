/*
 * Runnable that resets the theme manager, passing false, when run.
 */
package com.uc.browser;

import com.uc.framework.theme.ThemeManager;

final class FeatureResetTask implements Runnable {
    final BrowserController controller;

    FeatureResetTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        ThemeManager.reset(false);
    }
}
