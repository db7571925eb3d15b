/*
 * Lays out a header and child rows in a vertical stack with dividers and scrolls them by a
 * vertical offset, scrollY, that is zero at the top and negative as content moves up. The offset
 * is applied when drawing and hit-testing rather than by moving children. A drag scrolls the
 * offset directly once vertical motion dominates. On release a fast swipe starts FlingRunnable,
 * and snapBack animates any out-of-range offset back through a ScrollAnimator. A slider shows
 * while scrolling and fades after, and key focus scrolls the focused row into view.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.customview.BaseView;
import com.uc.customview.OnTouchListener;
import com.uc.customview.ViewContainer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class ScrollContainerView extends ViewContainer {
    public BaseView headerView;
    public BaseView footerView;
    /**
     * Non-null only while a scroll animation is current; cleared on touch-down and in
     * onAnimationEnd, and tested by isAnimating.
     */
    protected ScrollAnimator scrollAnimator;
    private Drawable bottomShadow;
    private VelocityTracker velocityTracker;
    private Drawable topShadow;
    public boolean touching;
    /**
     * Total stacked height, recomputed in layoutChildren; all offset clamping is measured against
     * it.
     */
    int contentHeight;
    /**
     * Slider show, hide and draw are all skipped when this equals 1.
     */
    private byte state;
    protected int itemHeight;
    /**
     * -1 marks no gesture in progress; the first move after a reset re-anchors from it.
     */
    private int lastTouchY;
    private int lastTouchX;
    protected int dividerHeight;
    public int dividerColor;
    private Paint dividerPaint;
    private ProgressFillView scrollSlider;
    /**
     * Both the slider's width and its distance from the right edge.
     */
    private int sliderInset;
    public FlingRunnable flingRunnable;
    private long lastTouchTime;
    /**
     * Overscroll allowed by clampOffset beyond either end; 0 allows none.
     */
    private int maxOffset;

    public ScrollContainerView() {
        super();
        this.itemHeight = 46;
        this.lastTouchY = -1;
        this.lastTouchX = -1;
        this.lastTouchTime = -1;
        this.dividerHeight = 1;
        this.dividerColor = 0;
        this.dividerPaint = new Paint();
        this.scrollSlider = null;
        this.sliderInset = 5;
        this.maxOffset = 0;
        this.state = 0;
        this.flingRunnable = new FlingRunnable(this);
        this.setClikable(true);
        this.scrollSlider = new ProgressFillView();
        this.scrollSlider.setParent(this);
    }

    @Override
    public OnTouchListener parallelTouchDelegate() {
        return this.clickEventDelegate();
    }

    public final int getItemHeight() {
        return this.itemHeight;
    }

    @Override
    public boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Masking with 2^30-1 keeps the size bits of the spec, so widthMode and heightMode hold
        // pixel sizes.
        int widthMode = widthMeasureSpec & 1073741823;
        int heightMode = heightMeasureSpec & 1073741823;
        this.setSize(widthMode, heightMode);
        int itemWidth = widthMode - this.getPaddingLeft() - this.getPaddingRight();
        // Sets bit 30 over the item width, giving each row a spec with that width fixed and a
        // height spec of 0.
        int itemWidthSpecMode = 1073741824 + itemWidth;
        if(itemWidth > 0 && this.itemHeight > 0) {
            BaseView child;
            int i;
            // A view whose onMeasure returns false gets itemWidth by itemHeight as its size.
            if(this.headerView != null && !this.headerView.onMeasure(itemWidthSpecMode, 0)) {
                this.headerView.setSize(itemWidth, this.itemHeight);
            }

            i = this.getChildCount();

            for(int j = 0; j < i; ++j) {
                child = this.getChildAt(j);
                // Layout-invisible rows are measured too, since layoutChildren still positions
                // them.
                if(child.isVisible() || child.isLayoutInvisible()) {
                    if(!child.onMeasure(itemWidthSpecMode, 0)) {
                        child.setSize(itemWidth, this.itemHeight);
                    }
                }
            }
        }

        // The footer gets the container's own specs, not the row width.
        if(this.footerView != null && !this.footerView.onMeasure(widthMeasureSpec, heightMeasureSpec)) {
            this.footerView.setSize(widthMode, heightMode);
        }

        // Slider spec: sliderInset wide and as tall as the container.
        itemWidthSpecMode = 1073741824 + this.sliderInset;
        heightMode = 1073741824 + this.getHeight();
        this.scrollSlider.onMeasure(itemWidthSpecMode, heightMode);
        return true;
    }

    @Override
    public void onLayout() {
        this.layoutChildren();
        this.snapBack();
    }

    protected final void layoutChildren() {
        if(this.getWidth() > 0 && this.getHeight() > 0) {
            int itemX = this.getPaddingLeft();
            int itemY = 0;
            itemY += this.getPaddingTop();
            BaseView child;
            int i;
            int headerHeightWithDivider;
            if(this.headerView != null) {
                this.headerView.setPosition(itemX, itemY);
                this.headerView.onLayout();
                // Rows start below the header plus one divider; with no top padding, a 40 px
                // header puts the first row at 41.
                itemY += this.headerView.getHeight() + this.dividerHeight;
            }

            i = this.getChildCount();

            for(headerHeightWithDivider = 0; headerHeightWithDivider < i; ++headerHeightWithDivider) {
                child = this.getChildAt(headerHeightWithDivider);
                if(child.isVisible() || child.isLayoutInvisible()) {
                    child.setPosition(itemX, itemY);
                    child.onLayout();
                    // Layout-invisible rows get a position but take no space, so the next row sits
                    // at the same y.
                    if(!child.isLayoutInvisible()) {
                        itemY += child.getHeight() + this.dividerHeight;
                    }
                }
            }
            this.layoutDecorations();

            // Content height sums header, visible rows, getDividersHeight and padding: header 40,
            // three rows of 46 and divider 1 give 180 plus padding.
            headerHeightWithDivider = 0;
            if(this.headerView != null) {
                headerHeightWithDivider += this.headerView.getHeight();
            }

            itemY = this.getChildCount();

            for(i = 0; i < itemY; ++i) {
                child = this.getChildAt(i);
                if(child != null && child.isVisible()) {
                    headerHeightWithDivider += child.getHeight();
                }
            }

            this.contentHeight = headerHeightWithDivider + this.getDividersHeight() + this.getPaddingTop() + this.getPaddingBottom();
        }
    }

    public void layoutDecorations() {
        // The slider sits in the rightmost sliderInset pixels, from the top.
        int dist = this.getWidth() - this.sliderInset;
        int height;
        this.scrollSlider.setPosition(dist, 0);
        if(this.footerView != null) {
            this.footerView.onLayout();
        }

        if(this.bottomShadow != null) {
            height = this.bottomShadow.getIntrinsicHeight();
            if(height <= 0) {
                // Shadows with no intrinsic height fall back to a 5 px band.
                height = 5;
            }

            this.bottomShadow.setBounds(0, this.mHeight - height, this.mWidth, this.mHeight);
        }

        if(this.topShadow != null) {
            height = this.topShadow.getIntrinsicHeight();
            if(height <= 0) {
                height = 5;
            }

            this.topShadow.setBounds(0, 0, this.mWidth, height);
        }

    }

    /**
     * Handle a scroll event.
     *
     * @param deltaY The number of screen-pixels to scroll.
     * @return true if scrolling changed, false otherwise.
     */
    private boolean scrollByDelta(int deltaY)
    {
        // Clamps to the overscroll range; at an edge nothing changes and false is returned, which
        // keeps directTouch unset in onTouch.
        int clampedScrollY = this.clampOffset(this.scrollY + deltaY, this.scrollY);
        boolean scrolled = false;
        if(clampedScrollY != this.scrollY) {
            this.setOffset(clampedScrollY);
            this.showSlider();
            this.callInvalidate();
            scrolled = true;
        }
        return scrolled;
    }

    protected int clampOffset(int offset, int currentOffset) {
        // Range is [-(maxOffset + bottom), maxOffset]: content 1000, view 400 and maxOffset 0 give
        // [-600, 0], so -700 becomes -600. Shorter content allows only [-maxOffset, maxOffset].
        int bottom = this.contentHeight - this.mHeight;
        if(bottom < 0) {
            bottom = 0;
        }

        if(offset > this.maxOffset) {
            offset = this.maxOffset;
        } else if(offset < -(this.maxOffset + bottom)) {
            offset = -(this.maxOffset + bottom);
        }

        return offset;
    }

    @Override
    public boolean translateTouchEvent(MotionEvent ev) {
        // True only for UP and CANCEL, the events that end the gesture.
        boolean gestureEnded = true;
        if(this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        // Every event is recorded before dispatch so onTouch can read the velocity at ACTION_UP.
        this.velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                gestureEnded = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.touching = false;
                break;
            default:
                gestureEnded = false;
                break;
        }

        boolean viewInHeirarchyConsumed = super.translateTouchEvent(ev);
        // Recycling waits until the superclass call returns, so handling of this same UP still
        // finds the tracker.
        if (gestureEnded && velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return viewInHeirarchyConsumed;
    }

    @Override
    public boolean onTouch(MotionEvent ev) {
        boolean result = true;
        boolean handled = false;
        int action;
        // After a long click the rest of the gesture is swallowed: true is returned and no
        // scrolling happens.
        if(!this.mLongClickDone) {
            action = ev.getAction();
            int x = (int)ev.getX();
            int y = (int)ev.getY();
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    this.lastTouchY = this.mTouchDownY;
                    this.lastTouchX = this.mTouchDownX;
                    this.lastTouchTime = System.currentTimeMillis();
                    this.clearFocus();
                    this.setFocusedView(this.findChildAt(x, y));
                    // The field is cleared before cancel, so onAnimationEnd, if it hears this
                    // cancel, no longer matches and leaves the slider shown.
                    if (this.scrollAnimator != null)
                    {
                        Animator animator = this.scrollAnimator;
                        this.scrollAnimator = null;
                        animator.cancel();
                    }
                    this.flingRunnable.running = false;
                    handled = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.showSlider();
                    // Once a drag has scrolled, every later move scrolls by the raw y change with
                    // no thresholds.
                    if (this.directTouch)
                    {
                        this.scrollByDelta(y - this.lastTouchY);
                        this.lastTouchY = y;
                        this.lastTouchTime = System.currentTimeMillis();
                        return result;
                    }
                    if (this.lastTouchY < 0)
                    {
                        this.lastTouchY = this.mTouchDownY = y;
                        this.lastTouchX = this.mTouchDownX = x;
                        this.lastTouchTime = System.currentTimeMillis();
                        handled = true;
                    }
                    else
                    {
                        int scrollDelta = y - this.lastTouchY;
                        float deltaX = Math.abs(x - this.mTouchDownX);
                        float deltaY = Math.abs(y - this.mTouchDownY);
                        boolean scrolled = false;
                        boolean slid = false;

                        // Both axes need more than 15 px from the down point to count.
                        if(deltaX > 15.0F) {
                            scrolled = true;
                        }

                        if (deltaY > 15.0F) {
                            slid = true;
                        }

                        // Vertical wins when deltaY / deltaX exceeds 0.7; 20 px down and 10 across
                        // gives 2.0 and scrolls. A zero deltaX divides by 1e-6 instead.
                        if (slid && deltaY / (deltaX == 0.0F ? 1.0E-6F : deltaX) > 0.7D)
                        {
                            if (this.scrollByDelta(scrollDelta))
                            {
                                // Direct mode starts only if the offset actually moved, so a drag
                                // pressed against an edge keeps testing thresholds.
                                this.directTouch = true;
                            }

                            this.lastTouchY = y;
                            this.lastTouchX = x;
                            this.lastTouchTime = System.currentTimeMillis();
                            handled = true;
                        }
                        else if (scrolled)
                        {
                            // A horizontal drag past the threshold drops the pressed row without
                            // scrolling.
                            this.clearFocus();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.clearFocus();
                    this.mTouchDownY = this.lastTouchY = -1;
                    this.mTouchDownX = this.lastTouchX = -1;
                    this.lastTouchTime = -1L;
                    this.directTouch = false;
                    break;
                case MotionEvent.ACTION_UP:
                    handled = true;
                    if (this.contentHeight > this.mHeight)
                    {
                        // Fling only while scrollY lies in [height - contentHeight, 0]; an
                        // overscrolled release is left to snapBack.
                        boolean bound = this.scrollY <= 0 && this.scrollY + this.contentHeight >= this.getHeight();

                        // Fling only while the content is within its scroll range
                        if (bound && this.velocityTracker != null) {
                            VelocityTracker initialVelocity = this.velocityTracker;
                            // Pixels per second, capped at 15000 by the tracker before
                            // clampVelocity scales it.
                            initialVelocity.computeCurrentVelocity(1000, 15000.0F);
                            int velocityY = (int) initialVelocity.getYVelocity();
                            if (Math.abs(velocityY) > 500) {
                                FlingRunnable fling = this.flingRunnable;
                                // The Y scroller counts down from MAX_VALUE for an upward fling
                                // and up from 0 for a downward one; FlingRunnable uses only
                                // frame-to-frame differences.
                                int startOffset = velocityY < 0 ? Integer.MAX_VALUE : 0;
                                fling.lastOffset = startOffset;
                                int flingVelocityY = FlingRunnable.clampVelocity(velocityY);
                                DualScroller scroller = fling.scroller;
                                int velocityX = 0;
                                if ((scroller.ready) && (!scroller.isFinished()))
                                {
                                    float currVelocityX = scroller.xScroller.currentVelocity;
                                    float currVelocityY = scroller.yScroller.currentVelocity;
                                    // A new fling adds to a running one only if that one has no X
                                    // velocity and Y moves the same way: running -3000 plus new
                                    // -4000 (clamped to -3600) gives -6600.
                                    if ((Math.signum(0.0F) == Math.signum(currVelocityX)) && (Math.signum(flingVelocityY) == Math.signum(currVelocityY)))
                                    {
                                        velocityX = (int)(currVelocityX + 0.0F);
                                        flingVelocityY = (int)(flingVelocityY + currVelocityY);
                                    }
                                }
                                // Mode 1 lets each axis run its own fling physics in
                                // FlingRunnable.
                                scroller.flags = 1;
                                scroller.xScroller.startFling(0, velocityX, 0, Integer.MAX_VALUE, 0);
                                scroller.yScroller.startFling(startOffset, flingVelocityY, 0, Integer.MAX_VALUE, 0);
                                fling.view.post(fling);
                                fling.running = true;
                            } else {
                                // A release too slow to fling starts the slider fade at once.
                                this.hideSlider();
                            }
                        }
                    }

                    if (!this.mLongClickDone)
                    {
                        this.clearFocus();
                    }

                    // Called on every release; an offset already in range gives a zero delta and
                    // no animation.
                    this.snapBack();
                    this.mTouchDownY = this.lastTouchY = -1;
                    this.mTouchDownX = this.lastTouchX = -1;
                    this.lastTouchTime = -1L;
                    this.directTouch = false;
                    break;
                default:
                    break;
            }

            result = handled;
        }

        return result;
    }

    private void showSlider() {
        if(this.state != 1) {
            this.scrollSlider.cancelAnimator();
            this.scrollSlider.alpha = 255;
            // Cancelling a running fade first keeps it from lowering alpha again after this reset
            // to 255.
            this.scrollSlider.setVisibility((byte) 0);
            this.scrollSlider.callInvalidate();
        }
    }

    protected final int getHeaderHeight() {
        return this.headerView != null?this.headerView.getHeight():0;
    }

    private void hideSlider() {
        // A fade already running is left to finish: cancelling it from a scroll animation's end
        // would take a second animation out of the animation frame that ends the scroll.
        if(this.state != 1 && (this.scrollSlider.animator == null || !this.scrollSlider.animator.isRunning())) {
            ProgressFillView slider = this.scrollSlider;
            slider.cancelAnimator();
            // ObjectAnimator drives the property through the slider's setSliderAlpha setter, 255
            // to 0 over 350 ms.
            slider.animator = ObjectAnimator.ofInt(slider, "SliderAlpha", new int[]{255, 0});
            slider.animator.setDuration(350L);
            slider.animator.setInterpolator(slider.interpolator);
            slider.startAnimator(slider.animator);
        }
    }

    /** Scrolls at once so the item at position comes to the top, as far as the content allows. */
    public void scrollToPosition(int position) {
        BaseView child = this.getChildAt(position);
        if (child != null) {
            // Negating the row's layout y puts it at the top, clamped so the end of content stays
            // down: row y 900 with content 1000 and view 400 gives -900, clamped to -600.
            this.setOffset(this.clampScroll(-child.getY()));
            this.callInvalidate();
        }
    }

    protected final void scrollItemIntoView(int index, int y) {
        BaseView child = this.getChildAt(index);
        if (child != null) {
            // y is the wanted on-screen top; delta is that minus the row's current on-screen top.
            int deltaY = y - (child.getY() + this.scrollY);
            if (deltaY != 0) {
                // Duration is |delta|/1.5 ms kept in 166..566: 300 px takes 200 ms, 30 px takes
                // 166 and 1200 px takes 566.
                int duraction = Math.max(Math.min((int) (Math.abs(deltaY) / 1.5F), 566),166);
                this.animateScrollDuration(deltaY, duraction, true);
                this.callInvalidate();
            }
        }

    }

    protected int clampScroll(int offset) {
        // Strict range without overscroll: content 1000 and view 400 give [-600, 0].
        if(offset > 0) {
            offset = 0;
        } else if(this.contentHeight + offset < this.getHeight()) {
            offset = -(this.contentHeight - this.getHeight());
        }

        return offset;
    }

    public final void snapBack()
    {
        int deltaY = this.clampScroll(this.scrollY) - this.scrollY;
        this.animateScrollBy(deltaY, false);
    }

    protected final void animateScrollBy(int deltaY, boolean bound) {
        if(deltaY != 0) {
            // 350 ms per full view height, at least 180: 800 px in a 400 px view takes 700 ms, 200
            // px takes 180.
            long proportion = (long)(350.0F * ((float)Math.abs(deltaY) / (float)this.getHeight()));
            this.animateScrollDuration(deltaY, proportion >= 180L?proportion:180L, bound);
        }
    }

    private void animateScrollDuration(int deltaY, long duration, boolean bounded)
    {
        this.startScrollAnimation(deltaY, duration, new DecelerateInterpolator(), bounded);
    }

    protected final void startScrollAnimation(int deltaY, long duration, Interpolator interpolator, boolean bounded) {
        float startScrollY = (float)this.scrollY;
        float endScrollY = (float)(this.scrollY + deltaY);
        // The old animator is cancelled while still in the field, so its end callback clears that
        // reference before the new one is stored.
        this.cancelScrollAnimation();
        this.scrollAnimator = new ScrollAnimator(this, startScrollY, endScrollY);
        this.scrollAnimator.bounded = bounded;
        this.scrollAnimator.setInterpolator(interpolator);
        this.scrollAnimator.setDuration(duration);
        this.startAnimator(this.scrollAnimator);
    }

    protected final void cancelScrollAnimation() {
        // The field is not cleared here; onAnimationEnd does that.
        if(this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(this.scrollAnimator == animation) {
            float value = ((Float)this.scrollAnimator.getAnimatedValue()).floatValue();
            int diffY = (int)(value - (float)this.scrollY);
            int last = (int)value;
            boolean stopping = false;

            // Unbounded animations stop early at an edge, but only while moving toward it, so
            // snapping back from overscroll is not cut short.
            if(!this.scrollAnimator.bounded) {
                if(last > 0 && diffY > 0) {
                    last = 0;
                    stopping = true;
                } else if(this.mHeight < this.contentHeight && last < this.mHeight - this.contentHeight && diffY < 0) {
                    last = this.mHeight - this.contentHeight;
                    stopping = true;
                }
            }

            this.setOffset(last);
            if(stopping) {
                this.cancelScrollAnimation();
            }
        }

        // Runs for every animation reported here, not only the scroll animator.
        this.callInvalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(this.scrollAnimator == animation) {
            // Clearing the field makes isAnimating false and lets the slider fade.
            this.scrollAnimator = null;
            this.hideSlider();
        }

    }

    @Override
    public boolean onKey(KeyEvent event) {
        boolean result = super.onKey(event);
        // focusedIndex is read after super.onKey, which may have moved focus.
        if(this.isValidIndex(this.focusedIndex)) {
            int index = this.focusedIndex;
            BaseView child = this.getChildAt(index);
            int top = 0;
            boolean changed = false;
            if(child != null) {
                // On-screen top and bottom of the focused row: in a 400 px view, y 500, height 46
                // and scrollY -100 give 400 and 446, so the target top becomes 354.
                top = child.getY() + this.scrollY;
                int bottom = child.getY() + child.getHeight() + this.scrollY;
                if(top < 0) {
                    top = 0;
                    changed = true;
                } else if(bottom > this.getHeight()) {
                    top = this.getHeight() - child.getHeight();
                    changed = true;
                }

                if(changed) {
                    this.scrollItemIntoView(index, top);
                }
            }

            if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                this.setFocusedView(this.getChildAt(this.focusedIndex));
            } else if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && !result) {
                this.notifyItemClick(this.focusedIndex);
                this.focusedIndex = -1;
            }

        }
        return result;
    }

    @Override
    public final int getLocalY(BaseView view, int localY) {
        // The header does not scroll while scrollY is at or below 0, so its local y needs no
        // offset then.
        return view != null && view == this.headerView && this.scrollY <= 0?localY:super.getLocalY(view, localY);
    }

    @Override
    public final int getLocalX(BaseView view, int localX)
    {
        return view != null && view == this.headerView ? localX : super.getLocalX(view, localX);
    }

    @Override
    public BaseView findChildAt(int x, int y)
    {
        BaseView child = null;
        int count = this.getChildCount();
        // Touches in the left or right padding hit nothing.
        if (x <= this.mWidth - this.mPaddingRight && x >= this.mPaddingLeft)
        {
            if (this.headerView != null) {
                int i = this.headerView.getY();
                // The header is only moved down when pulled past the top, matching where
                // drawChildren paints it.
                if (this.scrollY > 0) {
                    i += this.scrollY;
                }

                int j = i + this.headerView.getHeight();
                if (y >= i && y <= j) {
                    return this.headerView;
                }
            }

            for(int i = 0; i < count; ++i) {
                child = this.getChildAt(i);
                if(child.isVisible()) {
                    int startY = child.getY() + this.scrollY;
                    int stopY = child.getHeight() + startY;
                    // Rows are tested with exclusive edges, unlike the header's inclusive test, so
                    // a touch exactly on a row boundary finds nothing.
                    if(y > startY && y < stopY) {
                        return child;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public boolean notifyItemClick(int index) {
        this.clearFocus();
        return super.notifyItemClick(index);
    }

    protected int getDividersHeight() {
        int visibleCount = 0;
        int childCount = this.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            BaseView child = this.getChildAt(i);
            if(child != null && child.isVisible()) {
                ++visibleCount;
            }
        }

        // One divider between each pair of visible rows: three visible rows and divider 1 give 2.
        // No visible rows gives -dividerHeight.
        return this.dividerHeight * (visibleCount - 1);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // New content starts at the top.
        this.setOffset(0);
        this.callInvalidate();
    }

    @Override
    public void drawChildren(Canvas canvas) {
        int count = this.getChildCount();
        boolean isEmPlate2 = true;
        if(count != 0 || this.headerView != null) {
            isEmPlate2 = false;
        }

        if(count != 0 || this.headerView != null) {
            canvas.save();

            for(int i = 0; i < count; ++i) {
                BaseView child = (BaseView) this.children.get(i);
                if(child != null && child.getVisibility() != 4) {
                    int childHeight = child.getHeight();
                    int layoutY = this.scrollY + child.getY();
                    // Rows are stacked, so the first one starting below the view ends the loop.
                    if(layoutY > this.mHeight) {
                        break;
                    }

                    // Rows entirely above the view, divider included, are skipped.
                    if(layoutY + childHeight + this.dividerHeight > 0) {
                        canvas.save();
                        canvas.translate((float)child.getX(), (float)layoutY);
                        if(child.isVisible()) {
                            child.draw(canvas);
                        }

                        int dividerColor = this.getDividerColor(child, i);
                        this.dividerPaint.setColor(dividerColor);
                        int startX = this.mPaddingLeft;
                        int stopX = this.getWidth() - this.mPaddingRight;
                        int dy = child.getHeight();
                        // The divider line is drawn at the row's bottom edge in the row's
                        // translated coordinates, even for a layout-invisible row.
                        canvas.drawLine((float)startX, (float)dy, (float)stopX, (float)dy, this.dividerPaint);
                        canvas.restore();
                    }
                }
            }
            // The header is drawn after the rows so it covers them, and stays pinned at the top
            // unless pulled down.
            if(this.headerView != null) {
                int scrollY = 0;
                if(this.scrollY > 0) {
                    scrollY = this.scrollY;
                }

                int headerBg = this.headerView.getY() + this.headerView.getHeight();
                if(scrollY >= 0 && headerBg <= this.mHeight) {
                    canvas.save();
                    canvas.translate((float)this.headerView.getX(), (float)scrollY);
                    this.headerView.draw(canvas);
                    canvas.restore();
                }
            }
            canvas.restore();
            isEmPlate2 = false;
        }

        // The footer appears only when there are no rows and no header.
        if(isEmPlate2) {
            this.drawFooter(canvas);
        }

        this.drawDecorations(canvas);
    }

    protected void drawDecorations(Canvas canvas) {
        if(this.state != 1 && this.scrollSlider.isVisible()) {
            canvas.save();
            canvas.translate((float)this.scrollSlider.getX(), (float)this.scrollSlider.getY());
            ProgressFillView slider = this.scrollSlider;
            // The slider is given the view height, the content height and the scrolled distance
            // -scrollY.
            slider.progress = this.getHeight();
            slider.max = this.contentHeight;
            slider.length = -this.scrollY;
            this.scrollSlider.draw(canvas);
            canvas.restore();
        }

        if(this.topShadow != null) {
            int i = this.topShadow.getIntrinsicHeight();
            if(i <= 0) {
                i = 5;
            }

            // Shadow bounds are reset on every draw so size changes show without a relayout.
            this.topShadow.setBounds(0, 0, this.mWidth, i);
            this.topShadow.draw(canvas);
        }
        if(this.bottomShadow != null) {
            int i = this.bottomShadow.getIntrinsicHeight();
            if(i <= 0) {
                i = 5;
            }

            this.bottomShadow.setBounds(0, this.mHeight - i, this.mWidth, this.mHeight);
            this.bottomShadow.draw(canvas);
        }

    }

    public void drawFooter(Canvas canvas) {
        if(this.footerView == null) {
            this.footerView = null;
            this.reLayout();
        }

        if(this.footerView != null) {
            canvas.save();
            // The footer is drawn at its own position and does not follow scrollY.
            canvas.translate((float)this.footerView.getX(), (float)this.footerView.getY());
            this.footerView.draw(canvas);
            canvas.restore();
            this.footerView = null;
        }
    }

    /**
     * Per-row hook for subclasses; the default returns one colour for every row.
     */
    protected int getDividerColor(BaseView child, int position) {
        return this.dividerColor;
    }

    public final void setItemHeight(int height) {
        this.itemHeight = height;
    }

    public final void setSliderDrawable(Drawable drawable) {
        this.scrollSlider.drawable = drawable;
    }

    public final void setOffset(int offset) {
        // Every offset change goes through here so onOffsetChanged sees each one.
        this.scrollY = offset;
        this.onOffsetChanged(this.scrollY);
    }

    protected void onOffsetChanged(int offset) {

    }

    public final boolean scrollByClamped(int dy)
    {
        boolean result = false;
        int y = scrollY + dy;
        // Lowest allowed offset: view 400 and content 1000 give -600.
        int maxScroll = this.mHeight - this.contentHeight;

        if (dy < 0)
        {
            if (y < maxScroll)
            {
                y = maxScroll;
            }
        }
        else if (dy > 0)
        {
            if (y > 0)
            {
                y = 0;
            }
        }

        this.setOffset(y);
        // True only strictly inside (maxScroll, 0): at scrollY -590, dy -20 clamps to -600 and
        // returns false, which stops a fling. Content no taller than the view never returns true.
        if (scrollY < 0 && scrollY > maxScroll)
        {
            result = true;
        }
        return result;
    }

    public final boolean isAnimating() {
        return scrollAnimator != null;
    }
}
