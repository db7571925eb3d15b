/*
 * Plays a short automatic slide in the window switcher with up to three thumbnails and the limit
 * logo on top. After start resets progress, each step call first waits out a settle period. It
 * then advances progress with the shared tween and places the left neighbour, the current page and
 * the fixed right neighbour; draw paints whichever neighbours exist around targetWindow. When
 * progress reaches 1 it clears the switcher's pending operation and hands over to stateNext.
 * Theme-change notifications reload the logo so it follows the active theme.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

final class CarouselState extends SwitchAnimation implements NotifyListener {
    /** 当前持有的页面图片 */
    PageSnapshot[] pageViews;

    /** 大背景图 */
    private FullImageDrawable logoDrawable;
    /** 进度，0~1 */
    private float progress;

    /** 已经过的帧数，超过一定帧数后才开始动画 */
    private int settleFrames;

    /** 第一页的 X 坐标终止值 */
    private float midX;
    /** 第一页的 X 坐标初始值和第三页的 X 坐标 */
    private float leftX;
    private float rightX;

    private WindowSwitcherView switcher;

    private int fullImageWidth;
    private int fullImageHeight;

    public CarouselState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;

        // up to 3 page views
        pageViews = new PageSnapshot[3];
        for (int i = 0; i < pageViews.length; ++i) {
            pageViews[i] = new PageSnapshot(layoutManager.getContext());
        }
        logoDrawable = new FullImageDrawable();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        fullImageWidth = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_width);
        fullImageHeight = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_height);
        layout();
        logoDrawable.loadResources();
    }

    @Override
    public final void layout() {
        // The three anchors are thumbnail slots measured from a centred current page at (W - t) /
        // 2: midX is one slot left, leftX two slots left and rightX one slot right. With W = 720,
        // t = 200 and gap 20, midX = 40, leftX = -180 and rightX = 480.
        leftX = (switcher.screenSize.x - (5 * switcher.thumbnailSize.x)) / 2 - (2 * switcher.itemGap);
        midX = (switcher.screenSize.x - (3 * switcher.thumbnailSize.x)) / 2 - switcher.itemGap;
        rightX = (switcher.screenSize.x + switcher.thumbnailSize.x) / 2 + switcher.itemGap;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (switcher.targetWindow > 1) {
            pageViews[0].setBitmap(switcher.getWindowBitmap(switcher.targetWindow - 1));
            pageViews[0].draw(canvas);
        }
        pageViews[1].setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        pageViews[1].draw(canvas);
        if (switcher.targetWindow < switcher.bitmapCache.count - 1) {
            pageViews[2].setBitmap(switcher.getWindowBitmap(switcher.targetWindow + 1));
            pageViews[2].draw(canvas);
        }
        logoDrawable.draw(canvas);
    }

    @Override
    public final void onSwipe(SwipeDetector detector) {
        // do nothing
    }

    @Override
    public final boolean step() {
        // The post-increment compares the old count, so calls 1 to 17 only lay out, and the tween
        // starts moving progress on the 18th call.
        if (settleFrames++ > 16) {
            progress = tween.interpolate(progress);
            if (progress >= 1) {
                progress = 1;
                // Clearing operation here means the states that read it, such as the draw methods
                // of StackSwitchState and SwipeGestureState, see no pending request.
                switcher.selfRef.operation = 0;
                switcher.switchTo(stateNext, true, 0);
            }
        }
        // 调整页面大小和位置
        int w = switcher.thumbnailSize.x;
        int h = switcher.thumbnailSize.y;
        // 第一页
        int x = (int) (leftX + progress * (midX - leftX));
        int y = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        pageViews[0].setSize(w, h);
        pageViews[0].setPosition(x, y);
        // 当前页
        x += (switcher.thumbnailSize.x + switcher.itemGap);
        pageViews[1].setSize(w, h);
        pageViews[1].setPosition(x, y);
        // 第三页
        x = (int) rightX;
        pageViews[2].setSize(w, h);
        pageViews[2].setPosition(x, y);
        // 大背景图
        x = (switcher.screenSize.x - fullImageWidth) / 2;
        y = (switcher.screenSize.y - fullImageHeight) / 2;
        logoDrawable.setBounds(x, y, x + fullImageWidth, y + fullImageHeight);
        return true;
    }

    @Override
    public final void start(boolean isReverse, int target) {
        progress = 0;
        settleFrames = 0;
        tween.started = true;
        tween.target = 1;
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            logoDrawable.loadResources();
        }
    }

}
