/*
 * Replaces the time-based fling of ScrollerBase with a frame-stepped one. startFlingWithBounds
 * picks tuning values from the speed and a static foreground check. Each updateOffset then moves
 * currX by a shrinking step until the step gets small enough, the time limit passes or a clipped
 * bound is reached. Out-of-range starts still go through the inherited adjustFling, but this
 * updateOffset steps only in LINEAR_MODE; other modes return true without moving currX.
 */
package com.MelvaLor.webkit;

import android.view.animation.AnimationUtils;

import java.util.Vector;

final class SpringScroller extends ScrollerBase {
    /**
     * Each step removes currVelocity / (frames * 30) from the reported velocity.
     */
    private static int FRICTION_SCALE = 30;
    /**
     * Milliseconds after startTime at which updateOffset ends the fling.
     */
    private int maxDuration = 1200;
    private float decayFactor = 2.5f;

    /**
     * Recorded only when the fling was clipped; -1 means none, and reaching a recorded bound ends
     * the fling.
     */
    private int upperBound = -1;
    private int lowerBound = -1;
    /**
     * Remaining step budget: each step moves currX by splineDistance / (velocityDivisor * frames)
     * and takes decayFactor times that step off the budget.
     */
    private int splineDistance = 0;
    private int velocityDivisor = 50;
    private boolean smallFling = false;
    /**
     * A step of this size or smaller ends the fling.
     */
    private int stopThreshold = 0;

    private Vector pendingScrolls = new Vector();
    private Vector pendingSnaps = new Vector();
    private long lastFrameTime = 0;
    private long elapsedTime = 0;
    private String label = ""; 
    private String description = "";
    

    SpringScroller(String name) {
        super(name);
        finished = true;
        this.name = name;
    }

    /**
     * Only marks the fling done: currX stays where the steps left it, whereas the base version
     * jumps to finalX.
     */
    @Override
    final void finish() {
        finished = true;
    }

    @Override
    final void startFlingWithBounds(int start, int v, int lower, int upper, int max) {
        amplitude = max;
        finished = false;
        velocity = v;
        currVelocity = v;

        splineDuration = 0;
        duration = 0;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        elapsedTime = 0;
        startX = start;
        currX = start;

        lowerBound = -1;
        upperBound = -1;

        // Check that the starting position is within the
        // bounds. If not, use adjustFling to bring it
        // back.
        if ((start > upper) || (start < lower)) {
            adjustFling(start, lower, upper, v);
            return;
        }
        mode = LINEAR_MODE;

        if (v != 0) {
            splineDuration = duration = flingDuration(v);
            // Foreground, or |v| up to 1500, uses a short profile: v 1000 gives a budget of 500
            // spent within 550 ms.
            if (UCMobileWebKit.isForeground() || Math.abs(v) <= 1500) {
                splineDistance = (int) (v / 2.0);
                velocityDivisor = 15;
                maxDuration = 550;
                stopThreshold = 0;
                decayFactor = 2.f;
            }
            else {
                // |v| is above 1500 here: past 5500 the budget is 2.2 v over up to 2200 ms, and
                // the fling ends once a step is 1 or less.
                if (Math.abs(v) > 5500 || Math.abs(v) <= 1500) {
                    splineDistance = (int) (v * 2.2);
                    maxDuration = 2200;
                    velocityDivisor = 70;
                    stopThreshold = 1;
                    decayFactor = 2.5f;
                }
                else {
                    // Mid-range speeds are boosted first: v 3000 becomes 3000 + (1375 - 750) =
                    // 3625, giving a budget of 3987. The boosted v also sets distance below.
                    v = (int) (v + (1375 - 0.25 * Math.abs(v)) * Math.signum(v));
                    splineDistance = (int) (v * 1.1);
                    velocityDivisor = 40;
                    maxDuration = 1100;
                    stopThreshold = 0;
                    decayFactor = 2.5f;
                }
            }

            // Tested with the possibly boosted v; smallFling picks the shorter 2 ms start window
            // in updateOffset.
            if (!UCMobileWebKit.isForeground() && Math.abs(v) >= 1500) {
                smallFling = false;
            }
            else {
                smallFling = true;
            }
            
            // frames are paced from the start of the fling
            lastFrameTime = AnimationUtils.currentAnimationTimeMillis();

            // finalX serves as the outer limit for clamping currX, not as where the steps stop.
            distance = v;
            finalX = start + distance;

            // Clip the final position to the bounds.
            if (finalX < lower) {
                adjustSplineVelocity(startX, finalX, lower);
                finalX = lower;
                this.lowerBound = lower;
            }

            if (finalX > upper) {
                adjustSplineVelocity(startX, finalX, upper);
                this.upperBound = upper;
                finalX = upper;
            }
        }
    }

    @Override
    final boolean updateOffset() {
        long mCurrentTime = AnimationUtils.currentAnimationTimeMillis();
        long flingDuration = mCurrentTime - startTime;

        // Ends the fling on the time limit, on a recorded bound, on a negative currX, or when
        // there is nothing to move. finished is set so callers see the end.
        if (flingDuration > maxDuration || (lowerBound != -1 && currX <= lowerBound) || (currX < 0)
                || (upperBound != -1 && currX >= upperBound) || distance == 0 || velocityDivisor == 0) {

            finished = true;
            return false;
        }
        
        // skip the step when the previous frame was only a moment ago
        if ((flingDuration > (smallFling ? 2 : 10)
                && mCurrentTime - lastFrameTime <= 10) || flingDuration == 0) {
            // Returning true without moving keeps the fling alive; only a call at 0 ms is skipped
            // this way during the first 2 or 10 ms.
            return true;
        }

        switch (mode) {
        case LINEAR_MODE:
            // number of 16 ms frames since the last step
            float factor = (mCurrentTime - lastFrameTime) / 16L;

            // The division is done in long arithmetic, so factor is a whole number; zero frames is
            // raised to 1.
            if (factor < 1) {
                factor = 1;
            }
            // Example: budget 1500 (v 3000 in the foreground profile), divisor 15 and one frame
            // give a step of 100 and a budget of 1500 - 200 = 1300, then a step of 86 and a budget
            // of 1128.
            int dif = splineDistance / (velocityDivisor * (int) factor);
            currX += dif;
            splineDistance = (int) (splineDistance - (dif * decayFactor));

            int min = startX;
            int max = finalX;
            if (startX > finalX) {
                min = finalX;
                max = startX;
            }
            // Keeps currX between startX and finalX whichever direction the fling runs.
            currX = Math.min(max, Math.max(min, currX));
            float adj = (currVelocity / ((int) factor * FRICTION_SCALE));
            currVelocity -= adj;
            elapsedTime = flingDuration;
            
            // timestamp for the next frame
            lastFrameTime = mCurrentTime;
            
            // With stopThreshold 0, the fling ends only when the step truncates to 0.
            if (Math.abs(dif) <= stopThreshold) {
                finished = true;
                return false;
            }

            break;
        default:
            break;
        }
        return true;
    }

}
