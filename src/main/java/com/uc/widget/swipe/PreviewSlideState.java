/*
 * Drives the drag that opens a slot for a new window. As progress goes from 0 to 1, the current
 * page slides from just left of centre to the left slot and the next page moves to the right slot.
 * Meanwhile a placeholder, or the limit logo once there are 10 or more windows, drops in from
 * above the screen. onSwipe sets progress directly from finger travel; after release, reset picks
 * a tween target from moved and step animates there. Reaching 1 hands over to stateEdge, and
 * reaching 0 returns to statePrev in reverse.
 */
package com.uc.widget.swipe;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class PreviewSlideState extends SwitchAnimation implements NotifyListener {
    /** 当前持有的页面图片 */
    private PageSnapshot[] pageViews;

    /** 初次拖动时第一帧对应的 Y 坐标 */
    private float dragOrigin;

    /** 拖动的阈值 */
    private float dragRange;

    /** 占位图 */
    private Drawable placeholder;
    /** 窗口数达到上限时显示的图片 */
    private FullImageDrawable logoDrawable;

    /** 当前页的 X 坐标的初始值、终止值 */
    private float startX;
    private float endX;

    /** 下一页的 X 坐标的初始值、终止值 */
    private float nextCenterX;
    private float nextEndX;

    /** 占位图的 Y 坐标的初始值、终止值 */
    private float startY;
    private float endY;

    /** 上限图片的 Y 坐标的初始值、终止值 */
    private float startTop;
    private float endTop;

    /** 进度，0~1 */
    private float progress;

    /** 当前是否是反向动画 */
    private boolean reversed = false;

    /** firstFrame 记录下一次拖动是否为第一帧；moved 记录最近的拖动是否超过阈值 */
    private boolean firstFrame = true;
    private boolean moved = false;

    WindowSwitcherView switcher;

    private int fullImageWidth;
    private int fullImageHeight;

    public PreviewSlideState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;
        // at least 2 pages for slide
        pageViews = new PageSnapshot[2];
        for (int i = 0; i < pageViews.length; ++i) {
            pageViews[i] = new PageSnapshot(layoutManager.getContext());
        }
        logoDrawable = new FullImageDrawable();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        fullImageWidth = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_width);
        fullImageHeight = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_height);
        layout();
        reloadResources();
    }

    private void reloadResources() {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        placeholder = ThemeResources.getDrawable("add_wallpaper.9.png");
        logoDrawable.loadResources();
    }

    @Override
    public final void layout() {
        // startX puts the current page's right edge half a gap left of centre, and nextCenterX
        // puts the next page's left edge half a gap right of it, so at progress 0 the pair
        // straddles the centre. endX and nextEndX are the left and right thumbnail slots.
        startX = (switcher.screenSize.x - switcher.itemGap) / 2 - switcher.thumbnailSize.x;
        endX = (switcher.screenSize.x - (3 * switcher.thumbnailSize.x)) / 2 - switcher.itemGap;

        nextCenterX = (switcher.screenSize.x + switcher.itemGap) / 2;
        nextEndX = (switcher.screenSize.x + switcher.thumbnailSize.x) / 2 + switcher.itemGap;

        // The placeholder starts one thumbnail height above the top edge and ends in the slot
        // above the centred row. The logo starts fully above the screen and ends with its bottom
        // at the top of the centred row.
        startY = -switcher.thumbnailSize.y;
        endY = (switcher.screenSize.y - (3 * switcher.thumbnailSize.y)) / 2;
        startTop = -fullImageHeight;
        endTop = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2 - fullImageHeight;

        // Progress spans the placeholder's whole travel: with screen height 1280 and thumbnail
        // height 300, startY = -300 and endY = 190, so dragRange = 490 and the tween distance is
        // 441.
        dragRange = Math.abs(endY - startY);
        tween.setDistance(dragRange * 0.9F);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Preview State 应该画当前 focused 的 window bitmap
        pageViews[0].setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        pageViews[0].draw(canvas);
        // From 10 windows on, the logo replaces the placeholder; layoutViews uses the same test to
        // choose which one to position.
        if (switcher.bitmapCache.count >= 10) {
            logoDrawable.draw(canvas);
        } else {
            placeholder.draw(canvas);
        }
        if (switcher.targetWindow < switcher.bitmapCache.count - 1) {
            pageViews[1].setBitmap(switcher.getWindowBitmap(switcher.targetWindow + 1));
            pageViews[1].draw(canvas);
        }
    }

    @Override
    public final void onSwipe(SwipeDetector detector) {
        pushHistory(detector);
        // moved is true only when yHistory[2] exceeds yHistory[0] by more than 12 px, that is, a
        // recent downward drag. reset and step use it to choose the direction.
        moved = yHistory[2] - yHistory[0] > 12.0F;
        if (firstFrame) {
            firstFrame = false;
            dragOrigin = detector.currentY;
            if (reversed) {
                reversed = false;
                // Entering in reverse means the view is already at progress 1, so the origin is
                // moved up by dragRange. This keeps the current finger position mapped to 1
                // instead of jumping to 0.
                dragOrigin -= dragRange;
            }
        }
        // Example: with dragRange 490, a finger 245 px below the origin gives progress 0.5.
        progress = (detector.currentY - dragOrigin) / dragRange;
        if (progress > 1) {
            progress = 1;
            // Overshooting either end clamps progress and leaves this state: past 1 it goes
            // forward to stateEdge, and below 0 it goes back to statePrev in reverse.
            switcher.switchTo(stateEdge, false, 0);
        } else if (progress < 0) {
            progress = 0;
            switcher.switchTo(statePrev, true, 0);
        }
        layoutViews();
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
    public final boolean step() {
        progress = tween.interpolate(progress);
        if (moved) {
            if (progress >= 1) {
                progress = 1;
                switcher.switchTo(stateEdge, false, 1);
            }
        } else {
            if (progress <= 0) {
                progress = 0;
                switcher.switchTo(statePrev, true, 0);
            }
        }
        layoutViews();
        return true;
    }

    @Override
    public final void start(boolean isReverse, int target) {
        reversed = isReverse;
        // A reverse entry starts fully open and tweens toward 0, while a non-zero target sets
        // moved so that step runs forward to stateEdge. Re-arming firstFrame makes the next
        // onSwipe re-anchor dragOrigin.
        progress = reversed ? 1 : 0;
        moved = (target != 0);
        tween.started = true;
        if (isReverse) {
            tween.target = 0;
        } else {
            tween.target = 1;
        }
        firstFrame = true;
        layoutViews();
    }

    /**
     * 调整页面大小和位置
     */
    private void layoutViews() {
        final int w = switcher.thumbnailSize.x;
        final int h = switcher.thumbnailSize.y;
        // 第一页
        int x = (int) (startX + progress * (endX - startX));
        int y = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        pageViews[0].setSize(w, h);
        pageViews[0].setPosition(x, y);
        // 第二页
        x = (int) (nextCenterX + progress * (nextEndX - nextCenterX));
        pageViews[1].setSize(w, h);
        pageViews[1].setPosition(x, y);
        // 上限图片或占位图
        if (switcher.bitmapCache.count >= 10) {
            x = (switcher.screenSize.x - fullImageWidth) / 2;
            y = (int) (startTop + progress * (endTop - startTop));
            logoDrawable.setBounds(x, y, x + fullImageWidth, y + fullImageHeight);
        } else {
            x = (switcher.screenSize.x - switcher.thumbnailSize.x) / 2;
            y = (int) (startY + progress * (endY - startY));
            placeholder.setBounds(x, y, x + w, y + h);
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            reloadResources();
        }
    }

}
