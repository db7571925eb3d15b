/*
 * Runs the first stage of entering the window switcher. As progress goes from 0 to 1, the current
 * page shrinks from full screen to a thumbnail just left of centre while the next page slides in
 * from beyond the right edge. onSwipe accumulates per-event finger movement into progress. After
 * release, reset aims the tween according to whether the last drag moved down more than 12 px, and
 * step either finishes into stateDrag or falls back to stateIdle.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

final class SlideDragState extends SwitchAnimation {
    /** 当前持有的页面图片 */
    PageSnapshot[] pageViews;

    /** 上一次拖动事件的 Y 坐标 */
    private float dragStart;

    /** 记录当前拖动距离 */
    private float dragOffset;

    /** 拖动的阈值 */
    private float dragRange;

    /** 当前页的 X 坐标的初始值、终止值，以及第二页的 X 坐标终止值 */
    private float startX;
    private float centerX;
    private float endX;

    /** 第二页的 X 坐标初始值 */
    private float farRightX;

    /** 当前是否是反向动画 */
    private boolean reversed = false;

    /** firstFrame 记录下一次拖动是否为第一帧；moved 记录最近的拖动是否超过阈值 */
    private boolean firstFrame = true;
    private boolean moved = false;

    /** 进度，0~1 */
    private float progress;

    WindowSwitcherView switcher;

    public SlideDragState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;
        // at least 2 pages for slide
        pageViews = new PageSnapshot[2];
        for (int i = 0; i < pageViews.length; ++i) {
            pageViews[i] = new PageSnapshot(layoutManager.getContext());
        }
        layout();
    }

    @Override
    public final void layout() {
        startX = 0;
        // centerX places the thumbnail's right edge half a gap left of centre, and endX places the
        // next page's left edge half a gap right of it. farRightX is one gap past the right edge,
        // fully off screen.
        centerX = (switcher.screenSize.x - switcher.itemGap) / 2 - switcher.thumbnailSize.x;

        farRightX = switcher.screenSize.x + switcher.itemGap;
        endX = (switcher.screenSize.x + switcher.itemGap) / 2;

        // The whole shrink needs only 6% of the screen height, which is 76.8 px on a 1280 px tall
        // screen.
        dragRange = 0.06F * switcher.screenSize.y;
        tween.setDistance(dragRange * 0.9F);
    }

    @Override
    public final void draw(Canvas canvas) {
        pageViews[0].setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        pageViews[0].draw(canvas);
        if (switcher.targetWindow < switcher.bitmapCache.count - 1) {
            pageViews[1].setBitmap(switcher.getWindowBitmap(switcher.targetWindow + 1));
            pageViews[1].draw(canvas);
        }
    }

    @Override
    public final void onSwipe(SwipeDetector detector) {
        pushHistory(detector);
        moved = yHistory[2] - yHistory[0] > 12.0F;
        if (firstFrame) {
            firstFrame = false;
            dragStart = detector.currentY;
            dragOffset = 0;
            if (reversed) {
                reversed = false;
                dragOffset = dragRange;
            }
        }
        // 累积每次拖动的距离
        dragOffset += clamp(detector.currentY - dragStart);
        progress = dragOffset / dragRange;
        if (progress > 1) {
            progress = 1;
            switcher.switchTo(stateDrag, false, 0);
        } else if (progress < 0) {
            progress = 0;
        }
        layoutViews();
        dragStart = detector.currentY;
    }

    @Override
    public final boolean step() {
        progress = tween.interpolate(progress);
        if (moved) {
            if (progress >= 1) {
                progress = 1;
                switcher.switchTo(stateDrag, false, 1);
            }
        } else {
            if (progress <= 0) {
                progress = 0;
                switcher.switchTo(stateIdle, true, 0);
            }
        }
        layoutViews();
        return true;
    }

    @Override
    public final void reset() {
        if (moved) {
            tween.target = 1;
        } else {
            tween.target = 0;
        }
    }

    @Override
    public final void start(boolean isReverse, int target) {
        reversed = isReverse;
        progress = reversed ? 1 : 0;
        moved = (target != 0);
        firstFrame = true;
        tween.started = true;
        if (isReverse) {
            // These distances replace the one set in layout for the coming animation: twice
            // dragRange when running back to 0, and dragRange when running forward.
            tween.setDistance(dragRange * 2.0F);
            tween.target = 0;
        } else {
            tween.setDistance(dragRange);
            tween.target = 1;
        }
        layoutViews();
    }

    /**
     * 调整页面大小和位置
     */
    private void layoutViews() {
        // 第一页从全屏大小缩放到缩略图大小
        int w = (int) (switcher.screenSize.x + progress * (switcher.thumbnailSize.x - switcher.screenSize.x));
        int h = (int) (switcher.screenSize.y + progress * (switcher.thumbnailSize.y - switcher.screenSize.y));
        int x = (int) (startX + progress * (centerX - startX));
        int y = (switcher.screenSize.y - h) / 2;
        pageViews[0].setSize(w, h);
        pageViews[0].setPosition(x, y);
        // 第二页保持缩略图大小
        w = switcher.thumbnailSize.x;
        h = switcher.thumbnailSize.y;
        x = (int) (farRightX + progress * (endX - farRightX));
        y = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        pageViews[1].setSize(w, h);
        pageViews[1].setPosition(x, y);
    }
}
