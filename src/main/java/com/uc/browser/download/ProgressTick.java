/*
 * Runs one step of ProgressAnimator, reporting both values and then reposting itself or finishing.
 */
package com.uc.browser.download;

final class ProgressTick implements Runnable {
    final ProgressAnimator owner;

    ProgressTick(ProgressAnimator animator) {
        this.owner = animator;
    }

    @Override
    public final void run() {
        long postCode = System.currentTimeMillis() - this.owner.startTime;
        // Linear interpolation: with duration 1000, 250 ms elapsed, start 0 and end 200, the first
        // value is 50; values above the end are clamped to it.
        double posTrans = (((double) postCode) * 1.0d) / ((double) this.owner.duration);
        long calPosFirst = (long) (((double) this.owner.startFirst) + (posTrans * ((double) (this.owner.endFirst - this.owner.startFirst))));
        long calPosSecond = (long) ((posTrans * ((double) (this.owner.endSecond - this.owner.startSecond))) + ((double) this.owner.startSecond));
        if (calPosFirst > this.owner.endFirst) {
            calPosFirst = this.owner.endFirst;
        }
        if (calPosSecond > this.owner.endSecond) {
            calPosSecond = this.owner.endSecond;
        }
        if (this.owner.listener != null) {
            this.owner.listener.onProgress(calPosFirst, calPosSecond);
        }
        if (postCode < this.owner.duration) {
            // The next delay is 50 ms or the remaining time if less, so 30 ms left posts after 30
            // ms. Once the elapsed time reaches duration, onFinish is called instead of reposting.
            postCode = this.owner.duration - postCode >= 50 ? 50 : this.owner.duration - postCode;
            this.owner.handler.postDelayed(this.owner.tick, postCode);
        } else if (this.owner.listener != null) {
            this.owner.listener.onFinish();
        }
    }
}
