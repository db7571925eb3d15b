/*
 * Computes two-finger measurements from a pair of MotionEvents. prevEvent must hold the earlier
 * event, and onTouchEvent takes the current one; both need at least two pointers. onTouchEvent
 * copies the event, stores the pointer-0-to-pointer-1 vector of each event, the current midpoint,
 * time gap and pressure sums, and clears the span caches. getCurrentSpan and getPreviousSpan then
 * compute vector lengths on demand. reset recycles both stored events and clears the progress
 * flags.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {

    final Context context;
    final TwoFingerGestureListener listener;

    /**
     * Read but not replaced by onTouchEvent; reset recycles it and sets it to null.
     */
    MotionEvent prevEvent;
    private MotionEvent currEvent;

    /**
     * Previous event's pointer-1-minus-pointer-0 vector; deltaX and deltaY hold the same vector
     * for the current event.
     */
    private float spanX;
    private float spanY;
    private float deltaX;
    private float deltaY;

    boolean inProgress;
    float prevSpan;

    /**
     * Length caches where -1 means not yet computed; currSpanX caches the previous span, not an x
     * component.
     */
    private float currSpan;
    private float currSpanX;

    float focusX;
    float focusY;
    float pressure;
    float pressureSum;
    long timeDelta;
    
    float edgeFlag;
    
    float scaleFactor;
    boolean quickScale;
    
    /**
     * Scaled edge slop from the view configuration of the given context.
     */
    final float edgeSlop;

    public TwoFingerGestureDetector(Context context, TwoFingerGestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        float s = configuration.getScaledEdgeSlop();
        edgeSlop = s;
    }

    /**
     * Adds pointer 1's x to the difference between the primary pointer's view-relative and raw x;
     * it needs two pointers.
     */
    static float getSpanX(MotionEvent motionEvent) {
        float x1 = motionEvent.getX() - motionEvent.getRawX();
        return x1 + motionEvent.getX(1);
    }

    static float getSpanY(MotionEvent motionEvent) {
        float y1 = motionEvent.getY() - motionEvent.getRawY();
        return y1 + motionEvent.getY(1);
    }

    final void onTouchEvent(MotionEvent motionEvent) {
        // Recycles the previous copy before taking a new one, because MotionEvent.obtain hands out
        // pooled events.
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(motionEvent);
        // Invalidates the span caches and prevSpan, so the getters recompute from the new vectors.
        currSpan = -1;
        currSpanX = -1;
        prevSpan = -1;

        MotionEvent previous = prevEvent;
        float prevX = previous.getX(0);
        float prevY = previous.getY(0);
        float prevX1 = previous.getX(1);
        float prevY1 = previous.getY(1);

        float currX = motionEvent.getX(0);
        float currY = motionEvent.getY(0);
        float currX1 = motionEvent.getX(1);
        float currY1 = motionEvent.getY(1);

        deltaX = currX1 - currX;
        deltaY = currY1 - currY;
        spanX = prevX1 - prevX;
        spanY = prevY1 - prevY;
        // Midpoint of the two current pointers: (100, 50) and (300, 150) give a focus of (200,
        // 100).
        focusX = currX + deltaX * 0.5F;
        focusY = currY + deltaY * 0.5F;

        long t0 = motionEvent.getEventTime();
        long t1 = previous.getEventTime();
        // Milliseconds between the two events' event times.
        timeDelta = t0 - t1;
        
        float p0 = motionEvent.getPressure(0);
        float p1 = motionEvent.getPressure(1);
        // Current pointers' pressures are summed into pressure and the previous pointers' into
        // pressureSum.
        pressure = p0 + p1;
        float p01 = previous.getPressure(0);
        float p11 = previous.getPressure(1);
        pressureSum = p01 + p11;

    }

    /**
     * The null checks let it run again when nothing is stored.
     */
    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }

        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }

        inProgress = false;
        quickScale = false;
    }

    /**
     * Example: deltaX 30 and deltaY 40 give 50, which is cached until the next onTouchEvent.
     */
    public final float getCurrentSpan() {
        float s;
        if (currSpan == -1) {
            float x = deltaX;
            float y = deltaY;
            float length = FloatMath.sqrt(x * x + y * y);
            currSpan = length;
        }
        s = currSpan;
        return s;
    }

    /**
     * Same calculation for the previous event's vector, cached in currSpanX.
     */
    public final float getPreviousSpan() {
        float s;
        if (currSpanX == -1) {
            float x = spanX;
            float y = spanY;
            float length = FloatMath.sqrt(x * x + y * y);
            currSpanX = length;
        }
        s = currSpanX;
        return s;
    }
}
