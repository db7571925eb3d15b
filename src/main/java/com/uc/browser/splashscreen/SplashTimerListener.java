/*
 * Receives the end of the delay that SplashController.startLiskTimer starts and records the
 * lisk107 stat if the assistant is installed at that moment.
 */
package com.uc.browser.splashscreen;

import com.MelvaLor.model.StatsModel;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedRunnerListener;

final class SplashTimerListener implements DelayedRunnerListener {

    final SplashController controller;

    SplashTimerListener(SplashController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTimerFinished(DelayedRunner timer) {
        if (PpAssistantHelper.isAssistantInstalled()) {
            StatsModel.addCustomStats("lisk107");
        }
    }

}
