/*
 * Animates the new-window slot opening after the pages have spread apart. Both thumbnails stay
 * fixed in the left and right slots while the placeholder, or the limit logo from 10 windows on,
 * moves down into the centre slot as progress goes from 0 to 1. onSwipe maps finger travel to
 * progress and drops back to stateDrag in reverse if the finger returns above its start; step
 * tweens progress toward 1. On arrival it goes to stateSnap at the limit; otherwise it records
 * operation 3 and moves to stateNext.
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

final class ScaleEnterState extends SwitchAnimation implements NotifyListener {
    /** 当前持有的页面图片 */
    private PageSnapshot[] pageViews;

    /** 初次拖动时第一帧对应的 Y 坐标 */
    private float dragOrigin;

    /** 拖动的阈值 */
    private float dragRange;

    /** 占位填充 */
    private Drawable placeholder;
    /** 窗口数达到上限时显示的图片 */
    private FullImageDrawable logoDrawable;

    /** 左/右页的位置 */
    private float leftX;
    private float rightX;

    /** 占位图隐藏的位置和显示的位置 */
    private float hiddenY;
    private float centerY;

    /** 上限图片隐藏的位置和显示的位置 */
    private float fullHiddenY;
    private float fullY;

    /** 进度，0~1 */
    private float progress;

    /** 第一帧，需要重置参数 */
    private boolean firstFrame = true;

    private WindowSwitcherView switcher;

    private int fullImageWidth;
    private int fullImageHeight;

    public ScaleEnterState(WindowSwitcherView layoutManager) {
        switcher = layoutManager;
        // at least 2 pages for slide
        pageViews = new PageSnapshot[2];
        for (int i = 0; i < pageViews.length; ++i) {
            pageViews[i] = new PageSnapshot(layoutManager.getContext());
        }
        logoDrawable = new FullImageDrawable();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
        reloadResources();
        fullImageWidth = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_width);
        fullImageHeight = (int) switcher.getResources().getDimension(R.dimen.window_switcher_full_image_height);
        // layout reads fullImageHeight, so the dimensions must be loaded before this call;
        // otherwise the logo positions would be computed from 0.
        layout();
    }

    private void reloadResources() {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        placeholder = ThemeResources.getDrawable("add_wallpaper.9.png");
        logoDrawable.loadResources();
    }

    @Override
    public final void layout() {
        leftX = (switcher.screenSize.x - (3 * switcher.thumbnailSize.x)) / 2 - switcher.itemGap;
        rightX = (switcher.screenSize.x + switcher.thumbnailSize.x) / 2 + switcher.itemGap;
        // hiddenY is the slot above the centred row and centerY is the centred row itself. The
        // logo travels from just above that row to being vertically centred in it.
        hiddenY = (switcher.screenSize.y - (3 * switcher.thumbnailSize.y)) / 2;
        centerY = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        fullHiddenY = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2 - fullImageHeight;
        fullY = centerY + (switcher.thumbnailSize.y - fullImageHeight) / 2;
        // Only 40% of the placeholder's travel is needed to finish: with screen height 1280 and
        // thumbnail height 300, hiddenY = 190, centerY = 490 and dragRange = 120.
        dragRange = Math.abs(centerY - hiddenY) * 0.4f;
        tween.setDistance(dragRange * 0.9F);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Preview State 应该画当前 focused 的 window bitmap
        pageViews[0].setBitmap(switcher.getWindowBitmap(switcher.targetWindow));
        pageViews[0].draw(canvas);
        if (switcher.bitmapCache.count >= 10) {
            // 上限图片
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
        if (firstFrame) {
            firstFrame = false;
            dragOrigin = detector.currentY;
        }
        // Progress is absolute finger travel over dragRange. Going above the first touch point
        // returns to stateDrag in reverse, while overshooting 1 only clamps and leaves finishing
        // to step.
        progress = (detector.currentY - dragOrigin) / dragRange;
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
            switcher.switchTo(stateDrag, true, 0);
        }
        layoutViews();
    }

    @Override
    public final boolean step() {
        progress = tween.interpolate(progress);
        if (progress >= 1) {
            progress = 1;
            // Operation 3 is the value StackSwitchState.step treats as opening a new window to the
            // right of the current one. At the limit no window is added, and stateSnap takes over
            // instead.
            if (switcher.bitmapCache.count >= 10) {
                switcher.switchTo(stateSnap, false, 0);
            } else {
                switcher.selfRef.operation = 3;
                switcher.switchTo(stateNext, false, 0);
            }
        }
        layoutViews();
        return true;
    }

    @Override
    public final void start(boolean isReverse, int target) {
        // firstFrame makes the next onSwipe take its Y as the new origin, so the drag starts from
        // progress 0 wherever the finger already is.
        firstFrame = true;
        progress = 0;
        layoutViews();
        tween.started = true;
        tween.target = 1;
    }

    /**
     * 调整页面大小和位置
     */
    private void layoutViews() {
        final int width = switcher.thumbnailSize.x;
        final int height = switcher.thumbnailSize.y;
        // 第一页
        int left = (int) leftX;
        int top = (switcher.screenSize.y - switcher.thumbnailSize.y) / 2;
        pageViews[0].setSize(width, height);
        pageViews[0].setPosition(left, top);
        // 第二页
        left = (int) rightX;
        pageViews[1].setSize(width, height);
        pageViews[1].setPosition(left, top);
        // 上限图片或占位图
        if (switcher.bitmapCache.count >= 10) {
            left = (switcher.screenSize.x - fullImageWidth) / 2;
            top = (int) (fullHiddenY + progress * (fullY - fullHiddenY));
            logoDrawable.setBounds(left, top, left + fullImageWidth, top + fullImageHeight);
        } else {
            left = (switcher.screenSize.x - switcher.thumbnailSize.x) / 2;
            top = (int) (hiddenY + progress * (centerY - hiddenY));
            placeholder.setBounds(left, top, left + width, top + height);
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
            reloadResources();
        }
    }

}
