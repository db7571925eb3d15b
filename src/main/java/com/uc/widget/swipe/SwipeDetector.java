package com.uc.widget.swipe;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks the midpoint of the first two pointers. With one pointer down, pointer 1 falls back to
 * pointer 0, so the midpoint is that pointer's position.
 */
public final class SwipeDetector {

    private final float density;
    final float edgeSlop;
    MotionEvent lastEvent;
    MotionEvent prevEvent;
    final Context context;
    final SwipeListener listener;
    final boolean enabled;
    boolean tracking;
    boolean active;
    boolean armed;
    /** current midpoint x, minus the offset */
    float currentX;
    /** current midpoint y, minus the offset */
    float currentY;
    float firstSpan;
    /** vector between the pointers of the first event [x,y] */
    float firstDx;
    float firstDy;
    /** offset subtracted from the midpoint x while fewer than two pointers are down */
    float offsetX;
    /** offset subtracted from the midpoint y while fewer than two pointers are down */
    float offsetY;
    float flingX;
    float flingY;
    /** current midpoint x, without offset */
    float centerX;
    /** current midpoint y, without offset */
    float centerY;
    /** start midpoint */
    private float startX;
    private float startY;
    /** vector between the pointers of the current event */
    private float dx;
    private float dy;
    /** midpoint of the previous event */
    private float endX;
    private float endY;
    /** direction vector from previous event */
    private float prevDx;
    private float prevDy;
    /** time of last event */
    private long eventTime;
    /** first event in sequence */
    private MotionEvent firstEvent;
    /** pressure of both pointers in the current event */
    private float pressureSum;
    /** previous pressure sum */
    private float prevPressureSum;
    /** time since the first event */
    private long totalDuration;
    /** interval between events */
    private long prevInterval;
    /** cached computed values */
    private float cachedLength;
    private float cachedTravel;
    private float cachedVelocity;
    /** Pixel length of 4 mm at the screen's density. */
    static float dpiFactor = 50.0f;

    public SwipeDetector(Context context, SwipeListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // Scaled to the display density by ViewConfiguration.
        edgeSlop = config.getScaledEdgeSlop();
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        density = metrics.density;
        eventTime = 0L;
        active = false;
        enabled = true;
        // Static, so the most recently constructed detector sets it for all of them. 0.4 cm
        // divided by 2.54 cm per inch times dpi: 320 dpi gives about 50.4 px.
        dpiFactor = (metrics.densityDpi * 0.4f * 100f) / 254f;
    }

    /**
     * Returns 1 when the action's pointer index is 0, else 0.
     */
    static int getPointerIndex(int action) {
        // Bits 8-15 of the action hold the pointer index. 0x0006 gives index 0 and returns 1;
        // 0x0106 gives index 1 and returns 0.
        return (0xff00 & action) >> 8 == 0 ? 1 : 0;
    }

    /**
     * Get X coordinate of pointer with safe bounds check.
     */
    static float getPointerX(MotionEvent event, int pointer) {
        // An out-of-range index falls back to pointer 0, so with a single pointer the vector
        // between the "two" pointers is zero.
        if (pointer >= event.getPointerCount()) {
            pointer = 0;
        }
        return event.getX(pointer);
    }

    /**
     * Get Y coordinate of pointer with safe bounds check.
     */
    static float getPointerY(MotionEvent event, int pointer) {
        if (pointer >= event.getPointerCount()) {
            pointer = 0;
        }
        return event.getY(pointer);
    }

    /**
     * Get pressure of the second pointer, or of the first if there is only one.
     */
    private static float getSecondaryPressure(MotionEvent event) {
        int pointer = 1;
        if (pointer >= event.getPointerCount()) {
            pointer = 0;
        }
        return event.getPressure(pointer);
    }

    /**
     * Main event processing - extract two-finger state from motion event stream.
     */
    final void onEvent(MotionEvent event) {
        // The first event is captured once per gesture and kept until resetState. Its midpoint is
        // the start point for travel, speed and angle.
        if (firstEvent == null) {
            firstEvent = MotionEvent.obtain(event);
            firstSpan = -1f;
            float fx = firstEvent.getX(0);
            float fy = firstEvent.getY(0);
            float s1x = getPointerX(firstEvent, 1);
            float s1y = getPointerY(firstEvent, 1);
            float ddx = s1x - fx;
            float ddy = s1y - fy;
            firstDx = ddx;
            firstDy = ddy;
            startX = (ddx * 0.5f) + fx;
            startY = (ddy * 0.5f) + fy;
        }

        // The previous copy is recycled before being replaced. A copy is kept because the
        // framework may reuse the event passed in.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);

        // -1 marks the cached values as stale. A length is never negative, so it cannot be
        // confused with a real value.
        cachedLength = -1.0f;
        cachedTravel = -1.0f;
        cachedVelocity = -1.0f;

        float f0x = event.getX(0);
        float f0y = event.getY(0);
        float f1x = getPointerX(event, 1);
        float f1y = getPointerY(event, 1);
        float ddx = f1x - f0x;
        float ddy = f1y - f0y;
        dx = ddx;
        dy = ddy;
        currentX = centerX = (ddx * 0.5f) + f0x;
        currentY = centerY = (ddy * 0.5f) + f0y;

        pressureSum = event.getPressure(0) + getSecondaryPressure(event);
        eventTime = event.getEventTime();
        totalDuration = eventTime - firstEvent.getEventTime();

        // prevEvent is read without a null check, so it must be set before onEvent is called after
        // a reset.
        MotionEvent prev = prevEvent;
        float p0x = prev.getX(0);
        float p0y = prev.getY(0);
        float p1x = getPointerX(prev, 1);
        float p1y = getPointerY(prev, 1);
        float pdx = p1x - p0x;
        float pdy = p1y - p0y;
        prevDx = pdx;
        prevDy = pdy;
        endX = (pdx * 0.5f) + p0x;
        endY = (pdy * 0.5f) + p0y;

        prevInterval = event.getEventTime() - prev.getEventTime();
        float ps0 = prev.getPressure(0);
        float ps1 = getSecondaryPressure(prev);
        prevPressureSum = ps0 + ps1;

        // With fewer than two pointers, the midpoint is shifted by the offset, which then steps 1
        // px toward zero and snaps to 0 within ±2. An offset of 5 subtracts 5, then 4, then 3,
        // then stops.
        if (event.getPointerCount() < 2 && (offsetX != 0f || offsetY != 0f)) {
            currentX -= offsetX;
            currentY -= offsetY;
            offsetX = offsetX > 0f ? offsetX - 1f : offsetX + 1f;
            offsetY = offsetY > 0f ? offsetY - 1f : offsetY + 1f;
            if (offsetX <= 2f && offsetX >= -2f) {
                offsetX = 0f;
            }
            if (offsetY <= 2f && offsetY >= -2f) {
                offsetY = 0f;
            }
        }
    }

    /**
     * Reset all cached event state and tracking.
     */
    final void resetState() {
        // Recycles all three event copies. It leaves active untouched; deactivate clears that too.
        if (firstEvent != null) {
            firstEvent.recycle();
            firstEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        prevInterval = 0L;
        offsetX = offsetY = 0f;
        armed = false;
        tracking = false;
    }

    /**
     * Deactivate the swipe detector.
     */
    public final void deactivate() {
        active = false;
        resetState();
    }

    /**
     * Get the distance between the two pointers of the current event.
     */
    public final float getSwipeLength() {
        if (cachedLength == -1.0f) {
            float dx2 = dx * dx;
            float dy2 = dy * dy;
            cachedLength = FloatMath.sqrt(dx2 + dy2);
        }
        return cachedLength;
    }

    /**
     * Get the total distance traveled from the initial swipe position.
     */
    public final float getTravelDistance() {
        float dx2 = Math.abs(currentX - startX) * Math.abs(currentX - startX);
        float dy2 = Math.abs(currentY - startY) * Math.abs(currentY - startY);
        return FloatMath.sqrt(dx2 + dy2);
    }

    /**
     * Debug dump of swipe state.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Event times are in milliseconds, so speeds are pixels per millisecond. A zero duration
        // reports 0 instead of dividing.
        sb.append("Swipe - speed:").append(totalDuration != 0L ? getTravelDistance() / totalDuration : 0.0f)
            .append(" (")
            .append(totalDuration != 0L ? (currentX - startX) / totalDuration : 0.0f)
            .append(",")
            .append(totalDuration != 0L ? (currentY - startY) / totalDuration : 0.0f)
            .append(") angle:");

        // y is negated because screen y grows downward, so an upward swipe gives a positive angle.
        float angle = (float) (Math.atan2(-(currentY - startY), (currentX - startX)) * 180.0 / Math.PI);
        sb.append(angle).append(" distance:").append(getTravelDistance()).append(" direction:");

        // Movement below density * 10 / 160 px counts as none. Only hDir 1 prints LEFT; both 0 and
        // 2 print RIGHT.
        float hThreshold = (density * 10.0f) / 160.0f;
        float dx2 = currentX - startX;
        int hDir = Math.abs(dx2) < hThreshold ? 0 : (dx2 > 0f ? 2 : 1);
        sb.append(hDir == 1 ? "LEFT" : "RIGHT").append(",");

        float vThreshold = (density * 10.0f) / 160.0f;
        float dy2 = currentY - startY;
        // Only vDir 3 prints TOP; both 0 and 4 print BOTTOM.
        int vDir = Math.abs(dy2) < vThreshold ? 0 : (dy2 < 0f ? 3 : 4);
        sb.append(vDir == 3 ? "TOP" : "BOTTOM");

        // end is the previous event's midpoint; the second pair is the current midpoint after the
        // offset.
        sb.append(" from(").append(startX).append(",").append(startY)
            .append(") to (").append(endX).append(",").append(endY)
            .append("/").append(currentX).append(",").append(currentY)
            .append("), Offset(").append(offsetX).append(",").append(offsetY).append(")");
        return sb.toString();
    }
}
