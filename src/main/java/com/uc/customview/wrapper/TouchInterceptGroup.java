/*
 * Wraps one content view and filters its touch stream. A press reaches the content at once, but
 * once movement passes the touch slop the content gets a cancel and the rest of the gesture is
 * withheld, so only taps reach it unless alwaysDispatch is set. Measure and layout pass straight
 * through to the content. requestLayout is routed to the AdapterCallback a WrapperView installs,
 * not up the platform parent chain. The constructor nests this group in a ClipGroup so that
 * invalidations also end at that callback.
 */
package com.uc.customview.wrapper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.uc.customview.AdapterCallback;

/**
 * 为了让滚动视图不影响最外层点击视图的动画。 一片滚动视图放在TouchInterceptGroup中。
 * TouchInterceptGroup是一个自定义View集合。 把拖动的Touch事件自动成不影响内部View的Touch，
 * 把点击的Touch事件影响内部View。
 * 
 */
public final class TouchInterceptGroup extends ViewGroup {
    /**
     * 包装内容父组
     */
    ClipGroup innerGroup;
    AdapterCallback callback;

    /**
     * 用于交换壳及外部父组的位置
     */
    public final void attachTo(ViewGroup parent) {
        // Removing first lets this be called again with the same parent without addView rejecting
        // a child that already has a parent.
        parent.removeView(innerGroup);
        parent.addView(innerGroup);
    }

    /**
     * 初始化内容的引用
     * 
     * @param content
     *            注意内容必须自包含布局
     */
    public TouchInterceptGroup(View content) {
        super(content.getContext());
        // The content becomes child 0, the only child every other method reads.
        addView(content);

        innerGroup = new ClipGroup(this, getContext());
        // Makes ClipGroup this group's parent, so invalidate requests climbing from the content
        // stop in ClipGroup and reach the callback.
        innerGroup.addView(this);

        ViewConfiguration conf = ViewConfiguration.get(getContext());
        int slop = conf.getScaledTouchSlop();
        // A zero slop from the platform keeps the default of 6 pixels.
        if (slop != 0)
            touchSlop = slop;
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = 0;
        int newHeight = 0;
        View content = getChildAt(0);
        if (content != null) {
            content.measure(widthMeasureSpec, heightMeasureSpec);
            newWidth = content.getMeasuredWidth();
            newHeight = content.getMeasuredHeight();
        }
        setMeasuredDimension(newWidth, newHeight);
    }

    protected final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        View content = getChildAt(0);
        if (content != null) {
            // Passes this group's bounds through unchanged, so the content sits at (left, top)
            // inside it; WrapperView lays this group out at 0,0, which keeps the two aligned.
            content.layout(left, top, right, bottom);
        }
    }

    /**
     * Does not call the platform implementation, so layout requests never climb past this group;
     * with no callback they are dropped.
     */
    public final void requestLayout() {
        if (callback != null)
            callback.requestLayout();
    }

    /**
     * 是否关闭事件拦截，当前可实现事件拦截的开关
     */
    private boolean interceptDisabled = false;
    /**
     * 当前手势是否仍传递给内容
     */
    private boolean touchPending = false;
    /**
     * 记录要捕捉事件的起点
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * 判定为拖动的最小移动距离
     */
    private int touchSlop = 6;

    /**
     * When true, drags keep being passed to the content instead of being cancelled.
     */
    public boolean alwaysDispatch = false;

    public final boolean dispatchTouchEvent(MotionEvent ev) {
        boolean post = false;
        final View content = getChildAt(0);
        if (content != null) {
            if (interceptDisabled)
                post = content.dispatchTouchEvent(ev);
            else {
                // 以下拦截拖动手势，点击手势传递给内容
                switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 记录触点
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    touchPending = true;
                    // 按压事件马上触发
                    post = content.dispatchTouchEvent(ev);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // 判断移动滑色 响应拖动
                    boolean isDrag = false;
                    if (touchPending) {
                        // A drag means more than touchSlop on either axis from the down point:
                        // with slop 6, a move from (10,10) to (17,12) is a drag, but a move to
                        // (16,16) is not.
                        isDrag = Math.abs(ev.getX() - downX) > touchSlop
                                || Math.abs(ev.getY() - downY) > touchSlop;
                        // On a drag, the content gets a copy of the event as ACTION_CANCEL, ending
                        // its press, and the rest of the gesture is no longer forwarded.
                        if (isDrag && !alwaysDispatch) {
                            touchPending = false;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            content.dispatchTouchEvent(cancel);
                            post = false;
                            touchPending = false;
                        } else
                            post = content.dispatchTouchEvent(ev);
                        // 如果事件不成功地被点击拒绝，则内部View丢失移动跟随
                        if (!post && touchPending) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            content.dispatchTouchEvent(cancel);
                            touchPending = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手势未被拦截时传递抬起事件
                    post = touchPending ? content.dispatchTouchEvent(ev) : false;
                    touchPending = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // 取消放开事件
                    post = content.dispatchTouchEvent(ev);
                    touchPending = false;
                    break;
                }
            }
        }
        // Returns false when there is no content, for intercepted events, and for any action other
        // than the four handled, such as extra pointers, which are not forwarded.
        return post;
    }
}
