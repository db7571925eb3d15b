/*
 * Drives a one-dimensional scroll animation: each updateOffset call computes currX from the time
 * elapsed since startTime. The fling and spring-back starts set startX, finalX, startTime and
 * duration and pick a mode. LINEAR_MODE follows the precomputed spline tables, HOOK_MODE eases
 * toward a target with a cubic, and PARABOLA_MODE applies constant deceleration. When updateOffset
 * returns false, advance chains the next phase: a clipped fling becomes a parabola past the bound,
 * a parabola becomes a hook back, and a hook ends. initDensity must run first, or the fling
 * formulas divide by zero.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

class ScrollerBase {
    protected int startX;
    protected int currX;
    protected int finalX;

    /**
     * Acceleration in units per second squared; its sign opposes velocity wherever a parabola or
     * hook is set up.
     */
    private float splineVelocity;
    /**
     * Units per second; HOOK_MODE uses only its sign, as the direction of travel.
     */
    protected int velocity;
    float friction;
    /**
     * Velocity from the latest updateOffset; advance carries it into the parabola when a clipped
     * fling reaches its bound.
     */
    protected float currVelocity;

    protected long startTime;

    /**
     * Milliseconds the current phase lasts; updateOffset returns false once more time than this
     * has passed.
     */
    protected int duration;

    /**
     * Full unclipped fling time; LINEAR_MODE measures progress against it even after duration was
     * shortened.
     */
    protected int splineDuration;

    protected int distance;

    /**
     * Travel allowed past a bound: it caps parabola travel and is then overwritten with the travel
     * actually used, which HOOK_MODE covers.
     */
    protected int amplitude;

    protected int mode;

    protected static final int LINEAR_MODE = 0;

    private static final int HOOK_MODE = 1;

    private static final int PARABOLA_MODE = 2;

    protected boolean finished;

    /**
     * Zero until initDensity runs, and shared by every scroller because it is static.
     */
    private static float physicalCoeff;

    /**
     * Ratio r of two logarithms, used in the exponents of flingDistance and flingDuration.
     */
    private static float logDecayRate = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * Both tables sample the same pair of cubic curves at 101 points: flingPositions maps time
     * fraction i/100 to the distance fraction covered, and flingVelocities does the inverse
     * mapping.
     */
    protected static final float[] flingPositions;
    private static final float[] flingVelocities;

    protected String name;

    static {
        flingPositions = new float[101];
        flingVelocities = new float[101];

        // the lower ends of both searches carry over from one sample to the next
        float positionLow = 0;
        float velocityLow = 0;
        for (int i = 0; i < 100; i++) {
            float x = i / (float)100;
            float p2 = 1;
            float c2;
            float coef;
            float y;
            // Bisection for the c where the first cubic, read as time, lies within 1e-5 of x.
            while (true) {
                c2 = (p2 - positionLow) / 2 + positionLow;
                coef = 3 * c2 * (1 - c2);
                y = ((1 - c2) * 0.175f + 0.35000002f * c2) * coef + c2 * c2 * c2;
                if (Math.abs(y - x) < 1.0e-5) {
                    break;
                }
                if (y > x) {
                    p2 = c2;
                } else {
                    positionLow = c2;
                }
            }
            // Evaluates the distance cubic at that c, so flingPositions[i] is the distance
            // fraction reached at time fraction i/100.
            flingPositions[i] = c2 * (c2 * c2) + coef * ((1 - c2) * 0.5f + c2);
            float c1;
            p2 = 1;
            // Same search with the roles swapped: it solves the distance cubic for x and stores
            // the time cubic, so this gives the time fraction at which distance fraction i/100 is
            // reached.
            while (true) {
                c1 = (p2 - velocityLow) / 2 + velocityLow;
                coef = 3 * c1 * (1 - c1);
                y = ((1 - c1) * 0.5f + c1) * coef + c1 * c1 * c1;
                if (Math.abs(y - x) < 1.0e-5) {
                    break;
                }
                if (y > x) {
                    p2 = c1;
                } else {
                    velocityLow = c1;
                }
            }
            flingVelocities[i] = c1 * (c1 * c1) + ((1 - c1) * 0.175f + 0.35000002f * c1) * coef;
        }
        // The loop fills indices 0 to 99, and both curves equal 1 at c = 1. Setting index 100
        // directly gives interpolation from index 99 an upper neighbour.
        flingPositions[100] = flingVelocities[100] = 1;
    }

    
    ScrollerBase(String name) {
        friction = ViewConfiguration.getScrollFriction();
        mode = LINEAR_MODE;
        finished = true;
        this.name = name;
    }

    /**
     * Clears the current velocity.
     */
    public final void clearVelocity() {
        currVelocity = 0;
    }

    /**
     * Sets the static physicalCoeff for all scrollers from the display density.
     */
    static void initDensity(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;

        // 386.0878 is the gravity of earth in inches per second squared
        physicalCoeff = density * 160.0f * 386.0878f * 0.84f;
    }

    /**
     * Linear position at progress t: startX 0, finalX 101 and t 0.5 give round(50.5) = 51.
     * finished and duration are left untouched.
     */
    final void interpolateTo(float t) {
        currX = startX + Math.round((finalX - startX) * t);
    }

    /**
     * Acceleration opposing the sign given: positive input gives -2000, zero or negative gives
     * 2000.
     */
    private static float getDeceleration(int velocity) {
        return velocity > 0 ? -2000.0f : 2000.0f;
    }

    /**
     * Shortens duration, not splineDuration, to the time fraction at which the fling reaches
     * constraint, interpolated from flingVelocities. Example: position 0, boundary 1000 and
     * constraint 250 give fraction 0.25 and index 25, so duration is scaled by
     * flingVelocities[25]. A fraction of 1 or more leaves duration unchanged. advance later sees
     * duration < splineDuration and continues past the bound.
     */
    protected final void adjustSplineVelocity(int position, int boundary, int constraint) {

        // the boundary is the final value without a constraint ie it will exceed the constraint

        float targetPercentage = Math.abs(((float) (constraint - position)) / (boundary - position));
        int constraintIndex = (int) (targetPercentage * 100);

        if (constraintIndex < 100) {
            float low = constraintIndex / (float) 100;
            float high = (constraintIndex + 1) / (float) 100;

            final float deltaT = flingVelocities[constraintIndex + 1] - flingVelocities[constraintIndex];
            final float constraintVelocity = flingVelocities[constraintIndex] + ((targetPercentage - low) / (high - low))
                * deltaT;

            duration *= constraintVelocity;
        }
    }

    /**
     * Sets up a scroll from start to start + distance; mode is left as it was and velocities are
     * cleared.
     */
    final void startScroll(int start, int distance, int duration) {
        finished = false;
        this.startX = start;

        finalX = start + distance;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.duration = duration;
        splineVelocity = 0;
        velocity = 0;
    }

    /**
     * Jumps to the end by copying finalX into currX.
     */
    void finish() {
        currX = finalX;
        finished = true;
    }

    /**
     * Retargets the end without moving startTime, so the rest of the animation heads to the new
     * position.
     */
    final void setFinal(int position) {
        finalX = position;
        finished = false;
    }

    /**
     * Total duration becomes the time already elapsed plus extend: 200 ms in with extend 300 gives
     * 500.
     */
    final void extendDuration(int extend) {
        duration = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime) + extend;
        finished = false;
    }

    /**
     * Starts a HOOK_MODE return and returns true only when start lies outside [0, end], easing to
     * 0 below it or to end above it. Otherwise finished stays true, currX is untouched and false
     * is returned.
     */
    final boolean springBack(int start, int end) {
        finished = true;

        finalX = start;
        startX = start;
        velocity = 0;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = 0;
        if (start < 0) {
            startSpringBack(start, 0);
        } else if (start > end) {
            startSpringBack(start, end);
        }

        return !finished;
    }

    /**
     * Example: start -100 and end 0 give delta -100, splineVelocity 2000, velocity 100, amplitude
     * 100 and duration 1000 * sqrt(0.1) = 316 ms. start 600 and end 500 give the same duration
     * with the signs reversed.
     */
    private void startSpringBack(int start, int end) {
        finished = false;
        mode = HOOK_MODE;

        startX = start;
        finalX = end;

        final int delta = start - end;

        splineVelocity = getDeceleration(delta);
        velocity = -delta;
        amplitude = Math.abs(delta);
        duration = (int) (1000.0 * Math.sqrt(-2.0 * (double) delta / splineVelocity));
    }

    /**
     * max becomes amplitude, the overshoot allowed later. Inside the bounds the fling runs in
     * LINEAR_MODE for flingDuration(v) ms over flingDistance(v) in v's direction. A v of 0 gives
     * zero distance and duration, so finalX equals start. An end past a bound is clipped, and
     * duration is shortened to the moment the bound is reached.
     */
    void startFlingWithBounds(int start, int v, int lower, int upper, int max) {
        amplitude = max;
        finished = false;
        velocity = v;
        currVelocity = v;

        splineDuration = 0;
        duration = 0;
        startTime = AnimationUtils.currentAnimationTimeMillis();

        startX = start;
        currX = start;

        // Check that the starting position is within the
        // bounds. If not, use adjustFling to bring it
        // back.
        if ((start > upper) || (start < lower)) {
            adjustFling(start, lower, upper, v);
            return;
        }
        mode = LINEAR_MODE;

        double totalDistance = 0;

        if (v != 0) {
            splineDuration = duration = flingDuration(v);
            totalDistance = flingDistance(v);
        }
        distance = (int) (totalDistance * Math.signum(v));
        finalX = start + distance;

        // Clip the final position to the bounds.
        if (finalX < lower) {
            adjustSplineVelocity(startX, finalX, lower);
            finalX = lower;
        }

        if (finalX > upper) {
            adjustSplineVelocity(startX, finalX, upper);
            finalX = upper;
        }
    }

    /**
     * Natural log of 0.35 * |v| over friction * physicalCoeff. A v of 0 would give the log of
     * zero, which startFlingWithBounds avoids by skipping it.
     */
    private double splineDecayLog(int velocity) {
        float velocitySign = 0.35f * Math.abs(velocity);
        return Math.log(velocitySign / (friction * physicalCoeff));
    }

    /**
     * friction * physicalCoeff * exp(l * r / (r - 1)), with r being logDecayRate. The result is
     * never negative, so callers apply v's sign.
     */
    private double flingDistance(int velocity) {
        double l = splineDecayLog(velocity);
        return friction * physicalCoeff * Math.exp(l * (logDecayRate / (logDecayRate - 1.0)));
    }

    /**
     * 1000 * exp(l / (r - 1)) milliseconds, truncated to int.
     */
    protected final int flingDuration(int velocity) {
        double l = splineDecayLog(velocity);
        return (int) (1000 * Math.exp(l / (logDecayRate - 1.0)));
    }

    /**
     * Strictly inside the range it just marks finished. A start on or past an edge either
     * decelerates away and returns, or heads back inward.
     */
    protected final void adjustFling(int start, int lower, int upper, int v) {
        if (start > lower && start < upper) {
            finished = true;
        } else {
            boolean positive = start > upper;

            int edge = positive ? upper : lower;
            // True when v is zero or points away from the range, for example start 1200 above
            // upper 1000 with v 500.
            boolean movingAway = (start - edge) * v >= 0;

            if (movingAway) {
                splineVelocity = getDeceleration(v != 0 ? v : start - edge);
                // t0 is the time left until the motion stops, and t1 the time a parabola starting
                // at the edge needs to reach that same stopping point. Moving startTime back by t1
                // - t0 and starting at the edge with velocity -splineVelocity * t1 replays the
                // motion as if it had left the edge.
                float t0 = -v / splineVelocity;
                float t1 = (float) Math.sqrt(2.0 * (v * v / 2.0f / Math.abs(splineVelocity) + Math.abs(edge
                    - start))
                    / Math.abs(splineVelocity));

                // Shift the start time by the extra time
                startTime -= (int) ((t1 - t0) * 1000);

                startX = edge;
                velocity = (int) (-splineVelocity * t1);

                startSpringBackDeceleration();

            } else {
                // Heading inward: if the fling would carry farther than the overshoot, it restarts
                // with the range widened to include start. For example, start 1200, range 0..1000
                // and v -3000 restart in 0..1200 as a normal clipped fling. Otherwise the scroller
                // eases back to the edge.
                double totalDistance = flingDistance(v);
                int overDistance = Math.abs(start - edge);
                if (totalDistance > overDistance) {
                    int up = positive ? lower : start;
                    int down = positive ? start : upper;
                    startFlingWithBounds(start, v, up, down, amplitude);
                    return;
                }
                startSpringBack(start, edge);
            }
        }

    }

    /**
     * PARABOLA_MODE from startX until velocity reaches zero. Example: velocity 2000 and
     * splineVelocity -2000 give travel 1000 over 1000 ms. With amplitude 300 the deceleration
     * becomes -2000 * 2000 / 600 ≈ -6667, the travel 300, finalX startX + 300 and duration 300 ms.
     */
    private void startSpringBackDeceleration() {
        float amount = (velocity * velocity) / (Math.abs(splineVelocity) * 2.0f);
        float sign = Math.signum(velocity);

        // limit the travel to the amplitude
        if (amount > amplitude) {
            splineVelocity = -sign * velocity * velocity / (amplitude * 2.0f);
            amount = amplitude;
        }

        amplitude = (int) (amount);
        mode = PARABOLA_MODE;

        finalX = startX + (velocity > 0 ? (int) amount : (int) -amount);
        duration = -(int) (1000.0f * velocity / splineVelocity);
    }
    
    /**
     * Called after updateOffset returns false, to start the next phase; it returns false when
     * nothing follows.
     */
    final boolean advance() {
        switch (mode) {

        case LINEAR_MODE:
            // Only a clipped fling has duration below splineDuration: it reached the bound while
            // still moving. It continues from there as a parabola, timed from the moment the
            // linear phase ended.
            if (duration < splineDuration) {
                startX = finalX;
                velocity = (int)currVelocity;
                splineVelocity = getDeceleration(velocity);
                startTime += duration;
                startSpringBackDeceleration();
            } else {
                return false;
            }
            break;
        case HOOK_MODE:
            return false;
        // Once the parabola stops at finalX, the scroller hooks back from there to its startX,
        // which is the edge it left.
        case PARABOLA_MODE:
            startTime += duration;
            startSpringBack(finalX, startX);
            break;
        default:
            break;
        }
        // Computes the first position of the new phase at once.
        updateOffset();
        return true;
    }

    /**
     * Returns false once more than duration ms have passed, leaving currX at its last value.
     * Otherwise it sets currX and currVelocity for the mode.
     */
    boolean updateOffset() {
        long mCurrentTime = AnimationUtils.currentAnimationTimeMillis();
        if (mCurrentTime - startTime > duration) {
            return false;
        }
        double distance = 0.0;
        switch (mode) {
        case LINEAR_MODE:
            // Example: splineDuration 1000 and 255 ms elapsed give t 0.255 and index 25, so the
            // fraction is flingPositions[25] plus half the step to flingPositions[26]. From index
            // 100 on, the fraction stays 1 and the velocity 0.
            final float t = (float) (mCurrentTime - startTime) / splineDuration;
            final int index = (int) (100 * t);
            float distanceCoef = 1;
            float velocityCoef = 0;
            if (index < 100) {
                final float t_inf = index / (float) 100;
                final float t_sup = (index + 1) / (float) 100;
                final float d_inf = flingPositions[index];
                final float d_sup = flingPositions[index + 1];
                velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
                distanceCoef = d_inf + (t - t_inf) * velocityCoef;
            }

            distance = distanceCoef * this.distance;
            // The slope is per unit of time fraction, so dividing by splineDuration and
            // multiplying by 1000 gives units per second.
            currVelocity = velocityCoef * this.distance / splineDuration * 1000.0f;
            break;

        case HOOK_MODE:
            // 3f² - 2f³ rises from 0 to 1 with zero slope at both ends, so at f = 1 the full
            // amplitude is covered in velocity's direction.
            final float f = (float) (mCurrentTime - startTime) / duration;
            final float t2 = f * f;
            final float sign = Math.signum(velocity);
            distance = sign * amplitude * (3.0f * t2 - 2.0f * f * t2);
            currVelocity = 6.0f * sign * amplitude * (-f + t2);
            break;

        case PARABOLA_MODE:
            // Seconds, because velocity and splineVelocity are per second.
            final float t3 = (mCurrentTime - startTime) / 1000.0f;
            currVelocity = (velocity + splineVelocity * t3);
            distance += (velocity) * t3 + (splineVelocity * t3) * t3 / 2.0f;
            break;

        default:
            break;
        }

        currX = startX + (int) Math.round(distance);

        return true;
    }

}
