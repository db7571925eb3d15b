/*
 * Runnable that calls the controller's noop and then records an unexpected stop in stats.
 */
package com.uc.browser;

import com.MelvaLor.model.StatsModel;

final class UnexpectedStopTask implements Runnable {
    final BrowserController controller;

    UnexpectedStopTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final void run() {
        BrowserController.noop();
        StatsModel.unexpectedStop();
    }
}
