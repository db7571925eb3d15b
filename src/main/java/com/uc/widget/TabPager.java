package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages side by side, one screen wide each, switched by a horizontal drag or fling or by
 * snapToPage. A page that is a PagerTouchHandler gets each touch first. The drag may pass the
 * first and last page by edgeSize pixels.
 */
public class TabPager extends ViewGroup {
    private static final int SNAP_VELOCITY = 600;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private boolean mHandlerTouch;
    private int mCurrentIndex;
    private int mEdgeSize;
    private boolean mTabEnabled = true;
    private final SparseBooleanArray mDisabledPages = new SparseBooleanArray();
    private Drawable mLeftShadow;
    private Drawable mRightShadow;
    /** Told of page switches and scrolling. */
    public PageChangeListener pageChangeListener;
    /** Also told of page switches and state changes. */
    public PageChangeListener tabListener;
    /** Also told of scrolling. */
    public PageChangeListener scrollListener;
    /** False leaves out the edge shadows of setShadowDrawables. */
    public boolean shadowEnabled = true;
    /** The pages added by addTab, in order. */
    public final List mTabs = new ArrayList();
    /** Milliseconds a page switch scrolls for; 0 scales it with the distance (at most 600). */
    public int duration;

    public TabPager(Context context) {
        super(context);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setEdgeSize(int edgeSize) {
        mEdgeSize = edgeSize;
    }

    /** False stops dragging between pages. */
    public final void setTabEnabled(boolean enabled) {
        mTabEnabled = enabled;
    }

    /** False keeps a drag or fling from switching to that page; snapToPage still shows it. */
    public final void setTabEnabled(int page, boolean enabled) {
        mDisabledPages.put(page, !enabled);
    }

    /** Drawn beside the first page and the last while a drag pulls past them. */
    public final void setShadowDrawables(Drawable left, Drawable right) {
        mLeftShadow = left;
        mRightShadow = right;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int x = getScrollX();
        int end = getChildCount() * getWidth();
        if (!shadowEnabled) {
            return;
        }
        if (x < 0 && mLeftShadow != null) {
            mLeftShadow.setBounds(-mLeftShadow.getIntrinsicWidth(), 0, 0, getHeight());
            mLeftShadow.draw(canvas);
        } else if (x + getWidth() > end && getChildCount() > 0 && mRightShadow != null) {
            mRightShadow.setBounds(end, 0, end + mRightShadow.getIntrinsicWidth(), getHeight());
            mRightShadow.draw(canvas);
        }
    }

    /** A page already added as a placeholder (addView) becomes a tab where it stands. */
    public final void addTab(View page) {
        mTabs.add(page);
        if (page.getParent() != this) {
            addView(page);
        }
    }

    public final void snapToTab(int index, boolean smooth) {
        snapToPage(index, smooth);
    }

    public final void setCurrentTab(int index, boolean smooth) {
        snapToPage(index, smooth);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public final int getCurrentIndex() {
        return mCurrentIndex;
    }

    public final int getCurrentPage() {
        return mCurrentIndex;
    }

    public final int getPageCount() {
        return getChildCount();
    }

    public final View getPageAt(int index) {
        return getChildAt(index);
    }

    public final View getCurrentView() {
        return getChildAt(mCurrentIndex);
    }

    /** Shows page index at once (smooth false) or by scrolling to it. */
    public void setCurrentPage(int index, boolean smooth) {
        snapToPage(index, smooth);
    }

    public void snapToPage(int index, boolean smooth) {
        int count = getChildCount();
        if (count == 0) {
            mCurrentIndex = 0;
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        int old = mCurrentIndex;
        mCurrentIndex = index;
        int targetX = index * getWidth();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (smooth) {
            int dx = targetX - getScrollX();
            mScroller.startScroll(getScrollX(), 0, dx, 0, duration > 0 ? duration : Math.min(600, Math.abs(dx) + 100));
            invalidate();
        } else {
            scrollTo(targetX, 0);
        }
        if (old != index) {
            onPageChanged(old, index);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(index, old);
            }
            if (tabListener != null) {
                tabListener.onPageSelected(index, old);
            }
        }
    }

    /** The owner is set up: the current page is put in place at once. */
    public void notifyInitialized() {
        snapToPage(mCurrentIndex, false);
    }

    /** Called when a drag switches the page. */
    protected void onPageAction() {
    }

    /** Called after the current page changes. */
    protected void onPageChanged(int oldPage, int newPage) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentIndex * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(l - oldl, l);
        }
        if (scrollListener != null) {
            scrollListener.onPageScrolled(l - oldl, l);
        }
    }

    /** A page that is a PagerTouchHandler and answers false keeps the touch (PicViewContainer while it loads). */
    private boolean pageHandles(MotionEvent ev) {
        View page = getCurrentView();
        return page instanceof PagerTouchHandler && !((PagerTouchHandler) page).handleTouch(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = !mScroller.isFinished();
                mHandlerTouch = pageHandles(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mHandlerTouch && mTabEnabled && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                    setPageState(1);
                }
                break;
            default:
                break;
        }
        return mDragging && !mHandlerTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mTabEnabled) {
                    return true;
                }
                mDragging = true;
                int dx = (int) (mLastX - ev.getX());
                mLastX = ev.getX();
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                int x = Math.max(-mEdgeSize, Math.min(getScrollX() + dx, max + mEdgeSize));
                scrollBy(x - getScrollX(), 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.computeCurrentVelocity(1000);
                float vx = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                int width = Math.max(1, getWidth());
                int target = (getScrollX() + width / 2) / width;
                if (vx > SNAP_VELOCITY && mCurrentIndex > 0) {
                    target = mCurrentIndex - 1;
                } else if (vx < -SNAP_VELOCITY && mCurrentIndex < getChildCount() - 1) {
                    target = mCurrentIndex + 1;
                }
                if (!mTabEnabled || mDisabledPages.get(target)) {
                    target = mCurrentIndex;
                }
                if (mDragging && target != mCurrentIndex) {
                    onPageAction();
                }
                mDragging = false;
                snapToPage(target, true);
                setPageState(0);
                return true;
            }
            default:
                return true;
        }
    }

    private void setPageState(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageStateChanged(state);
        }
        if (tabListener != null) {
            tabListener.onPageStateChanged(state);
        }
    }
}
