/*
 * Delayed by the guide's pause step; running it resumes the chain with advanceStep.
 */
package com.uc.browser.webwindow;

final class GuideStepTask implements Runnable {
    final DownloadSpeedupGuide guide;

    GuideStepTask(DownloadSpeedupGuide downloadSpeedupGuide) {
        this.guide = downloadSpeedupGuide;
    }

    @Override
    public final void run() {
        this.guide.advanceStep();
    }
}
