/*
 * Finishes a window switch by growing the chosen page from a centred thumbnail back to full screen
 * while its neighbours slide off the left and right edges. start only arms pendingAction. The
 * first step then applies the operation stored in the switcher, which moves targetWindow or
 * inserts or removes a window while keeping the page cache indices in line. After that the tween
 * animates progress toward 1, and at 1 the state switches to stateIdle.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

import com.MelvaLor.model.StatsModel;

final class StackSwitchState extends SwitchAnimation {
    /** 左页和右页的 X 坐标的初始值、终止值 */
    private float startX;
    private float hiddenX;
    private float endX;
    private float farRightX;

    /** 进度，0~1 */
    private float progress;

    /** 当前持有的页面图片 */
    private PageSnapshot pageViews[];
    /** 是否应该执行目标状态对应动作 */
    private boolean pendingAction;

    private WindowSwitcherView switcher;

    public StackSwitchState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;
        pageViews = new PageSnapshot[3];
        for (int i = 0; i < pageViews.length; ++i) {
            pageViews[i] = new PageSnapshot(layoutManager.getContext());
        }
        layout();
    }

    @Override
    public final void layout() {
        startX = (switcher.screenSize.x - (3 * switcher.thumbnailSize.x)) / 2 - switcher.itemGap;
        hiddenX = -switcher.itemGap - switcher.thumbnailSize.x;
        endX = (switcher.screenSize.x + switcher.thumbnailSize.x) / 2 + switcher.itemGap;
        farRightX = switcher.screenSize.x + switcher.itemGap;
        // With a 720 px screen, 200 px thumbnails and a 20 px gap, endX = 480 and farRightX = 740,
        // so the tween distance is 260 × 2.7 = 702.
        tween.setDistance((farRightX - endX) * 2.7F);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (switcher.targetWindow > 0) {
            pageViews[0].setBitmap(switcher.getWindowBitmap(switcher.targetWindow - 1));
            pageViews[0].draw(canvas);
        }
        // For an opened window, or a removal that emptied the cache, the centre page shows
        // getCurrentBitmap instead of a cached window bitmap.
        if (switcher.selfRef.operation == 3
                || (switcher.selfRef.operation == 4 && switcher.bitmapCache.count == 0)) {
            pageViews[1].setBitmap(switcher.getCurrentBitmap());
        } else {
            pageViews[1].setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        }
        pageViews[1].draw(canvas);
        if (switcher.targetWindow < switcher.bitmapCache.count - 1) {
            pageViews[2].setBitmap(switcher.getWindowBitmap(switcher.targetWindow + 1));
            pageViews[2].draw(canvas);
        }
    }

    @Override
    public final void onSwipe(SwipeDetector detector) {
        // do nothing;
    }

    @Override
    public final boolean step() {
        if (pendingAction) {
            // Clearing the flag first means the operation runs on the first step after start and
            // not again on later frames.
            pendingAction = false;
            switch (switcher.selfRef.operation) {
                case 1:
                    switcher.targetWindow++;
                    break;
                case 2:
                    switcher.targetWindow--;
                    break;
                case 3: {
                    switcher.clearCurrentBitmap();
                    switcher.targetWindow = switcher.listener.getCurrentWindowIndex();
                    ++switcher.targetWindow; // 新窗口插在当前窗口右边
                    switcher.listener.onWindowOpened(switcher.targetWindow);
                    PageCache cache = switcher.bitmapCache;
                    int index = switcher.targetWindow;
                    // The cache gains a page at index: slots holding later pages shift up by one,
                    // and a slot recorded at exactly that index is marked empty with -1.
                    cache.count++;
                    for (PageSlot slot : cache.slots) {
                        if (slot.pageIndex > index) {
                            slot.pageIndex++;
                        } else if (slot.pageIndex == index) {
                            slot.pageIndex = -1;
                        }
                    }
                    new StringBuilder("add at ").append(String.valueOf(switcher.targetWindow));
                    StatsModel.addCustomStats("ges_10");
                    break;
                }
                case 4: {
                    switcher.targetWindow = switcher.listener.getCurrentWindowIndex();
                    switcher.listener.onWindowFocused(switcher.targetWindow);
                    switcher.bitmapCache.onPageRemoved(switcher.targetWindow);
                    new StringBuilder("remove at ").append(String.valueOf(switcher.targetWindow));
                    // After a removal, the target is pulled back to the last page if it now lies
                    // past the end. For example, removing index 2 of 3 leaves count 2, so
                    // targetWindow becomes 1.
                    if (switcher.targetWindow > switcher.bitmapCache.count - 1) {
                        switcher.targetWindow--;
                    }
                    StatsModel.addCustomStats("ges_09");
                    break;
                }
                default:
                    break;
            }
        }
        progress = tween.interpolate(progress);
        if (progress >= 1) {
            progress = 1;
            switcher.switchTo(stateIdle, false, 0);
        }
        // 调整页面大小和位置
        final int w = switcher.thumbnailSize.x;
        final int h = switcher.thumbnailSize.y;
        // 第一页
        int x = (int) (startX + progress * (hiddenX - startX));
        int y = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        pageViews[0].setSize(w, h);
        pageViews[0].setPosition(x, y);
        // 第三页
        x = (int) (endX + progress * (farRightX - endX));
        pageViews[2].setSize(w, h);
        pageViews[2].setPosition(x, y);
        // 当前页面
        final int w2 = (int) (switcher.thumbnailSize.x + progress * (switcher.screenSize.x - switcher.thumbnailSize.x));
        final int h2 = (int) (switcher.thumbnailSize.y + progress * (switcher.screenSize.y - switcher.thumbnailSize.y));
        x = (switcher.screenSize.x - w2) / 2;
        y = (switcher.screenSize.y - h2) / 2;
        pageViews[1].setSize(w2, h2);
        pageViews[1].setPosition(x, y);
        return true;
    }

    @Override
    public final void start(boolean isReverse, int target) {
        tween.started = true;
        tween.target = 1;
        progress = 0;
        pendingAction = true;
    }
}
