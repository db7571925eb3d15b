/*
 * Scroll container that can show a pull-to-refresh header above its content; most header work runs
 * only while headerEnabled is set. While the content is pulled down (scrollY > 0) the header is
 * drawn in the uncovered strip, receives touches there, and gets pull progress through
 * onOffsetChanged. translateTouchEvent tracks drag direction, and on release onTouch either starts
 * a refresh through header.onSettle and the listener or animates the scroll open or closed,
 * depending on the header's getPosition2() value. clampOffset damps pulls and clampScroll picks
 * where a positive scroll may rest.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.uc.customview.AdapterCallback;
import com.uc.customview.BaseView;

public class PullRefreshView extends ScrollContainerView {
    public IndexedView header;
    public RefreshListener listener;
    public Drawable background;
    /**
     * Gates header drawing, hit testing, measuring and pull handling; when false these overrides
     * fall back to the superclass.
     */
    public boolean headerEnabled = false;
    /**
     * Last drag direction seen beyond pullThreshold; on release it decides whether a partial pull
     * opens or closes.
     */
    private boolean pullingDown;
    /**
     * Set in onMeasure to 12% of the header height; the drag distance from touch-down must exceed
     * it to change pullingDown.
     */
    private int pullThreshold;
    private int touchDownY;

    /**
     * The header uses the container's adapter callback; setAdapterCallback calls this again each
     * time a new callback is set.
     */
    public final void bindHeaderCallback() {
        if (header != null)
            header.setAdapterCallback(this.mAdapterCallback);
    }

    @Override
    public void setAdapterCallback(AdapterCallback callback) {
        super.setAdapterCallback(callback);
        bindHeaderCallback();
    }

    @Override
    public BaseView findChildAt(int x, int y) {
        BaseView headerCandidate = null;
        // While the content is pulled down, points above scrollY lie in the header strip, so they
        // are routed to the header.
        if ((this.headerEnabled) && (this.header != null) && (this.scrollY > 0) && (y < this.scrollY)) {
            headerCandidate = this.header;
        } else {
            headerCandidate = super.findChildAt(x, y);
        }
        return headerCandidate;
    }

    @Override
    public boolean onMeasure(int wSpec, int hSpec) {
        boolean measured = super.onMeasure(wSpec, hSpec);
        if ((this.headerEnabled) && (this.header != null)) {
            int width = getWidth();
            // The header is measured at the container's exact width (0x40000000 is EXACTLY) with
            // an unspecified height; if it reports no measurement it falls back to the item
            // height.
            if (!this.header.onMeasure(0x40000000 + width, 0)) {
                this.header.setSize(width, getItemHeight());
            }
            // e.g. a 100 px header gives a 12 px threshold.
            this.pullThreshold = (int) (0.12F * this.header.getHeight());
        }
        return measured;
    }

    @Override
    public void layoutDecorations() {
        super.layoutDecorations();
        if ((this.headerEnabled) && (this.header != null)) {
            int panelHeight = this.header.getHeight();
            // The header sits just above the content area.
            this.header.setPosition(getPaddingLeft(), getPaddingTop() - panelHeight);
            this.header.onLayout();
        }
    }

    @Override
    protected final void drawDecorations(Canvas canvas) {
        boolean hasHeader = this.headerEnabled;
        if (!hasHeader) {
            super.drawDecorations(canvas);
            return;
        }
        // The background fills only the uncovered strip from the top down to scrollY.
        if ((this.background != null) && (this.scrollY > 0)) {
            int width = getWidth();
            this.background.setBounds(0, 0, width, this.scrollY);
            this.background.draw(canvas);
        }
        if ((this.header != null) && (this.scrollY > 0)) {
            // Translates so the header's bottom edge meets scrollY, e.g. header 100 and scrollY 40
            // draw it from -60, so its lower 40 px show.
            int drawY = this.scrollY - this.header.getHeight();
            canvas.save();
            canvas.translate(0.0F, drawY);
            this.header.draw(canvas);
            canvas.restore();
        }
        super.drawDecorations(canvas);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Scrolling runs in the superclass first; the header logic acts only on release or cancel.
        boolean eventConsumed = super.onTouch(event);
        if (this.headerEnabled) {
            int action = event.getAction();
            if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
                if (this.header != null)
                    switch (this.header.getPosition2()) {
                        // Position 1: the header is told to settle and the refresh listener fires.
                        case 1:
                            if (this.header != null) {
                                this.header.onSettle();
                                if (this.listener != null)
                                    this.listener.onRefresh();
                            }
                            break;
                        case 2:
                            // Position 2: if no fling or animation is running, the scroll animates
                            // to the open or the closed rest point.
                            if ((!this.flingRunnable.running) && (!isAnimating()) && (this.header != null)) {
                                int scrollPos = this.scrollY;
                                int pullHeight = this.header.getHeight();
                                if (scrollPos > 0) {
                                    // Snap back closed unless pulled past the header or last dragged downward.
                                    int targetY = 0;
                                    if (scrollPos >= pullHeight)
                                        targetY = pullHeight;
                                    else if (pullingDown)
                                        targetY = pullHeight;
                                    // e.g. header 100, scrollY 60 and a last drag downward give
                                    // target 100 and a scroll of +40; a last drag upward gives
                                    // target 0 and a scroll of -60.
                                    int diff = targetY - scrollPos;
                                    animateScrollBy(diff, true);
                                }
                            }
                            break;
                    }
        }
        return eventConsumed;
    }

    @Override
    public boolean translateTouchEvent(MotionEvent event) {
        if ((this.headerEnabled) && (event != null)) {
            int touchY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchDownY = touchY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Delta is measured from the touch-down point, not from the previous move;
                    // within plus or minus pullThreshold, pullingDown keeps its previous value.
                    int delta = touchY - this.touchDownY;
                    if (delta > this.pullThreshold)
                        this.pullingDown = true;
                    else if (delta < -this.pullThreshold) {
                        this.pullingDown = false;
                    }
                    break;
            }
        }
        // Every event is passed on to the superclass, which decides the result.
        return super.translateTouchEvent(event);
    }

    @Override
    protected final int clampOffset(int offset, int pos) {
        if (!this.headerEnabled) {
            return super.clampOffset(offset, pos);
        }
        if (offset > 0) {
            // Damp downward pulls the further the content is already pulled.
            float speedRatio = 1.0F;
            if (pos > 0) {
                int height = getHeight();
                if (height > 0) {
                    // The ratio falls linearly from 1 at pos 0 to 0 at 40% of the view height;
                    // values out of range reset to 1, which means no damping.
                    speedRatio = 1.0F - pos / (height * 0.4F);
                }
                if ((speedRatio < 0.0F) || (speedRatio > 1.0F)) {
                    speedRatio = 1.0F;
                }
            }
            // Only the part beyond the current position is damped, e.g. height 500 and pos 100
            // give ratio 0.5, so offset 140 becomes round(0.5 * 40) + 100 = 120.
            offset = Math.round(speedRatio * (offset - pos)) + pos;
        }
        if (offset < 0) {
            // Upward offsets stop once the content's bottom reaches the view's bottom, e.g. 800 px
            // of content in a 500 px view allow at most -300; shorter content allows no upward
            // offset.
            int bottomLimit = this.contentHeight - this.mHeight;
            if (bottomLimit < 0) {
                bottomLimit = 0;
            }
            if (offset < -bottomLimit) {
                offset = -bottomLimit;
            }
        }
        return offset;
    }

    @Override
    protected final int clampScroll(int scroll) {
        int clamp = scroll;
        // Non-positive scrolls, and every scroll while the header is off, use the superclass rule.
        if ((this.headerEnabled) && (scroll > 0)) {
            int pullHeight;
            if ((this.header != null) && ((pullHeight = this.header.getHeight()) > 0))
                switch (this.header.getPosition2()) {
                    case 1:
                        clamp = pullHeight;
                        break;
                    case 2:
                        break;
                    default:
                        clamp = 0;
                }
        } else {
            clamp = super.clampScroll(scroll);
        }
        return clamp;
    }

    @Override
    protected final void onOffsetChanged(int offset) {
        if ((this.headerEnabled) && (offset >= 0) && (this.header != null)) {
            int pullHeight = this.header.getHeight();
            if (pullHeight > 0) {
                // Pull progress as a fraction of the header height, e.g. offset 50 over a 100 px
                // header passes 0.5; it exceeds 1 when pulled further.
                float progress = (float) offset / pullHeight;
                this.header.onOffset(progress);
            }
        }
    }
}
