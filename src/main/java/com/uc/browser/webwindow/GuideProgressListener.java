/*
 * Feeds the guide's progress animator into its progress bar and, when the run finishes, clears
 * progressAnimator and moves the guide to its next step.
 */
package com.uc.browser.webwindow;

import com.uc.browser.download.ProgressListener;
import com.uc.util.assistant.UCAssert;

final class GuideProgressListener implements ProgressListener {
    final DownloadSpeedupGuide guide;

    GuideProgressListener(DownloadSpeedupGuide downloadSpeedupGuide) {
        this.guide = downloadSpeedupGuide;
    }

    @Override
    public final void onProgress(long j, long j2) {
        UCAssert.mustNotNull(this.guide.progressBar);
        this.guide.progressBar.setProgressAndSecondary((int) j, (int) j2);
    }

    @Override
    public final void onFinish() {
        // Cleared first so a later cancel does not try to stop a finished animator.
        this.guide.progressAnimator = null;
        this.guide.advanceStep();
    }
}
