package com.uc.widget.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Scroller;

/**
 * The page a back/forward swipe drags. The current page's snapshot follows the finger and
 * uncovers the back page's snapshot when dragged right or the forward page's when dragged left.
 * Let go past half the width (or flung), it slides off and the scroll finishes on that page;
 * otherwise it slides back.
 */
public abstract class PreviewPanel extends View {
    private static final int SLIDE_MILLIS = 250;

    protected final ConnectionState host;
    protected Bitmap currentBitmap;
    protected Bitmap leftBitmap;
    protected Bitmap rightBitmap;
    /** How far the current page is dragged, in px; positive uncovers the back page. */
    public int position;
    /** 0 idle, 1 moved by a horizontal scroll, until the scroll has ended. */
    private int state;
    private final Scroller scroller;
    private boolean animating;
    private int finishType;

    protected PreviewPanel(Context context, ConnectionState host) {
        super(context);
        this.host = host;
        this.scroller = new Scroller(context);
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    public final boolean isAnimating() {
        return animating;
    }

    /** A new touch stops a slide that is still running, where it is. */
    public final void resetTouchState() {
        if (animating) {
            scroller.forceFinished(true);
            finish();
        }
    }

    public final void startDrag() {
        position = 0;
        host.onHorizonScrollBegin();
        host.pauseWebView();
        currentBitmap = host.getCurrentBuf();
        leftBitmap = host.canScrollBack() ? host.getLeftBuf() : null;
        rightBitmap = host.canScrollForward() ? host.getRightBuf() : null;
        host.setPreviewVisible(true);
        invalidate();
    }

    /** Moves by dx; a side with no page to go to cannot be uncovered. */
    public final void drag(float dx, float totalDx) {
        int next = position + (int) dx;
        if ((next > 0 && !host.canScrollBack()) || (next < 0 && !host.canScrollForward())) {
            next = 0;
        }
        position = Math.max(-getWidth(), Math.min(getWidth(), next));
        invalidate();
    }

    /** A snapshot that was drawn after the drag began. */
    public final void setPreviewBitmap(boolean left, Bitmap bitmap, boolean ready) {
        if (left) {
            leftBitmap = ready ? bitmap : null;
        } else {
            rightBitmap = ready ? bitmap : null;
        }
        invalidate();
    }

    public final void release(boolean fling) {
        int width = getWidth();
        boolean go = position != 0 && (fling || Math.abs(position) > width / 2);
        if (!go) {
            slideTo(0, 3);
        } else if (position > 0) {
            slideTo(width, 1);
        } else {
            slideTo(-width, 2);
        }
    }

    /** 256 slides to the forward page and 512 to the back page, without a drag. */
    public final void autoScroll(int direction) {
        state = 1;
        if (currentBitmap == null) {
            startDrag();
        }
        if (direction == 256) {
            slideTo(-getWidth(), 2);
        } else if (direction == 512) {
            slideTo(getWidth(), 1);
        }
    }

    private void slideTo(int target, int type) {
        finishType = type;
        animating = true;
        scroller.startScroll(position, 0, target - position, 0, SLIDE_MILLIS);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!animating) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrX();
            invalidate();
        } else {
            finish();
        }
    }

    private void finish() {
        animating = false;
        host.onScrollFinished(finishType);
        host.setPreviewVisible(false);
        host.onHorizonScrollEnd();
        state = 0;
        position = 0;
        currentBitmap = null;
    }

    /** The cache owns the bitmaps; the panel only lets go of them. */
    public final void recycleBitmaps() {
        currentBitmap = null;
        leftBitmap = null;
        rightBitmap = null;
        invalidate();
    }
}
