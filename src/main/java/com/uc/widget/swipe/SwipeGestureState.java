/*
 * Shows the current page full screen while idle and watches a swipe to decide whether to enter
 * window switching. onSwipeBegin records the touch point and the starting swipe length. onSwipe
 * ignores the rest of the gesture once the swipe length changes by more than its threshold.
 * Otherwise it switches state as soon as the touch moves far enough in a mostly vertical
 * direction.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;
import android.util.FloatMath;

import com.MelvaLor.internet.org.R;

final class SwipeGestureState extends SwitchAnimation {
    /** 进入窗口切换的滑动阈值, px */
    private static float enterThreshold;
    /** scale 变化的阈值, px */
    private static float scaleEnterThreshold;

    /** 当前持有的页面图片 */
    private PageSnapshot pageView;
    /** 是否达到了 Scale 阈值 */
    private boolean scaleTriggered = false;
    /** 按下事件时候的屏幕坐标 */
    private float downX;
    private float downY;
    /** 按下事件时的 scale */
    private float downScale;

    private WindowSwitcherView switcher;

    public SwipeGestureState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;
        pageView = new PageSnapshot(layoutManager.getContext());
        // Both thresholds are static, so each construction overwrites them for every instance.
        enterThreshold = layoutManager.getResources().getDimension(R.dimen.window_switcher_enter_threshould);
        scaleEnterThreshold = layoutManager.getResources().getDimension(
                R.dimen.window_switcher_webview_scale_enter_threshould);
    }

    @Override
    public final void layout() {
    }

    @Override
    public final void draw(Canvas canvas) {
        pageView.setSize(switcher.screenSize.x, switcher.screenSize.y);
        pageView.setPosition(0, 0);
        // A pending open-window operation, or a removal that emptied the cache, is consumed here:
        // the current bitmap is shown once and operation goes back to 0.
        if (switcher.selfRef.operation == 3
                || (switcher.selfRef.operation == 4 && switcher.bitmapCache.count == 0)) {
            pageView.setBitmap(switcher.getCurrentBitmap());
            // 操作标志已处理，重置
            switcher.selfRef.operation = 0;
        } else {
            pageView.setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        }
        pageView.draw(canvas);
    }

    @Override
    public final void onSwipeBegin(SwipeDetector detector) {
        initHistory(detector);
        downX = detector.currentX;
        downY = detector.currentY;
        downScale = detector.getSwipeLength();
        scaleTriggered = false;
    }

    @Override
    public final void onSwipe(SwipeDetector detector) {
        pushHistory(detector);
        if (!scaleTriggered) {
            if (Math.abs(detector.getSwipeLength() - downScale) > scaleEnterThreshold) {
                scaleTriggered = true;
            } else {
                // 计算滑动距离
                float deltaX = detector.currentX - downX;
                float deltaY = detector.currentY - downY;
                // 测试滑动阈值
                if (FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY) > enterThreshold) {
                    // 过滤比较斜的手势
                    if (!(Math.abs(deltaX) > Math.abs(deltaY) * 0.8f)) {
                        switcher.gestureArmed = true;
                        if (deltaY < 0) {
                            switcher.switchTo(stateBack, false, 1);
                        } else {
                            switcher.switchTo(statePrev, false, 1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean step() {
        return false;
    }

    @Override
    public final void start(boolean isReverse, int target) {
    }

}
