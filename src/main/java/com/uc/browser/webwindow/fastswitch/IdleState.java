/*
 * Default touch state. It watches touches without taking them, and hands over to a drag only for a
 * mostly horizontal move that began on the current web window's visible top toolbar. Entering it
 * hides the switcher view, resets the cards to x = 0, returns thumbnails to the pool and schedules
 * the pool cleanup. Leaving it shows the switcher view, spreads the cards out around the current
 * one and cancels the cleanup.
 */
package com.uc.browser.webwindow.fastswitch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.uc.framework.WindowView;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.toolbar.AnimatedToolbar;

public final class IdleState extends SwitchState {
    /**
     * Single lazily created instance.
     */
    private static SwitchState instance;

    private IdleState() {
    }

    public static SwitchState getInstance() {
        if (instance == null) {
            instance = new IdleState();
        }
        return instance;
    }

    @Override
    public final boolean onInterceptTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Only a down inside the top toolbar's hit rect arms a drag: the down position is
            // cached as both downPoint and lastPoint, and trackVelocity resets the tracker.
            case MotionEvent.ACTION_DOWN: {
                FastSwitchController controller = SwitchState.controller;
                boolean overTopToolbar;

                WindowView window = controller.windowManager.getCurrentWindow();
                if (window instanceof WebWindow) {
                    WebWindow webWindow = (WebWindow) window;
                    AnimatedToolbar topToolbar = webWindow.getToolbar();
                    // A missing or invisible toolbar, or a window that is not a WebWindow, counts
                    // as a touch outside.
                    if (topToolbar != null && topToolbar.getVisibility() == View.VISIBLE) {
                        topToolbar.getHitRect(controller.hitRect);
                        overTopToolbar = controller.hitRect.contains((int) x, (int) y);
                    } else {
                        overTopToolbar = false;
                    }
                } else {
                    overTopToolbar = false;
                }
                if (overTopToolbar) { // cache down state
                    SwitchState.controller.trackVelocity(event);
                    SwitchState.controller.touchOnToolbar = true;
                    SwitchState.controller.downPoint.set(x, y);
                    SwitchState.controller.setLastPoint(x, y);
                } else {
                    SwitchState.controller.touchOnToolbar = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Moves count only for a gesture that began on the toolbar. A drag starts once the
                // horizontal distance from the down point exceeds both the touch slop and the
                // vertical distance: with a slop of 16, dx 20 and dy 5 start it, but dx 20 and dy
                // 25 do not.
                if (SwitchState.controller.touchOnToolbar) {
                    SwitchState.controller.trackVelocity(event);
                    SwitchState.controller.setLastPoint(x, y);
                    PointF down = SwitchState.controller.downPoint;
                    float adx = Math.abs(x - down.x);
                    float ady = Math.abs(y - down.y);
                    if (adx > SwitchState.controller.getTouchSlop() && adx > ady) {
                        FastSwitchController controller = SwitchState.controller;
                        if (DragState.instance == null) {
                            DragState.instance = new DragState();
                        }
                        controller.setTouchState(DragState.instance);
                        // Only this case returns true; every other event is left unclaimed.
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        FastSwitchController controller = SwitchState.controller;
        // The end of the layer animation is reported only while a switch is marked active.
        if (controller.thumbnailer != null && controller.switchActive) {
            controller.thumbnailer.onLayerAnimationEnd();
            controller.switchActive = false;
        }
        if (controller.switcherView != null) {
            controller.switcherView.setVisibility(View.INVISIBLE);
        }
        int range = controller.getCardCount();
        for (int i = 0; i < range; i++) {
            ThumbnailSprite card = controller.getCard(i);
            // Every card goes back to x = 0.
            if (card != null && card.x != 0.0F) {
                card.setX(0.0F);
            }
        }
        // Thumbnails are returned to the pool rather than recycled. The cleanup task, rescheduled
        // here for 10 seconds later, recycles them unless onExit cancels it first.
        controller.setCardHighlight(controller.windowManager.getCurrentIndex(), false);
        controller.releaseAllThumbnails();
        controller.getHandler().removeCallbacks(controller.cacheCleanTask);
        controller.getHandler().postDelayed(controller.cacheCleanTask, 10000L);
    }

    @Override
    final void onExit() {
        super.onExit();
        FastSwitchController controller = SwitchState.controller;
        if (controller.thumbnailer != null) {
            controller.thumbnailer.onLayerAnimationStart();
            controller.switchActive = true;
        }
        // The switcher view is created on the first drag and installed as the window manager's
        // title view; later drags reuse it.
        if (controller.switcherView == null) {
            controller.switcherView = new SwitcherView(controller.context);
            controller.switcherView.renderer = controller;
            controller.windowManager.setTitleView(controller.switcherView);
        }
        controller.switcherView.setVisibility(View.VISIBLE);
        controller.getHandler().removeCallbacks(controller.cacheCleanTask);

        final int curIndex = controller.windowManager.getCurrentIndex();
        // The current card must exist here; it is then placed at x = 0.
        final ThumbnailSprite curCard = controller.getCurrentCard();

        controller.setCardHighlight(curIndex, true);
        curCard.setX(0.0F);
        // Cards are screen-wide and separated by cardGap, so a card diff positions away sits at
        // currX ± diff × (width + gap). E.g. width 1080, gap 20 and current index 2 put card 0 at
        // -2200, card 1 at -1100 and card 3 at 1100.
        int cardW = DeviceInfo.screenWidth;
        int currIndex = controller.indexOfCard(curCard);
        float currX = curCard.x;
        for (int i = currIndex - 1; i >= 0; i--) {
            ThumbnailSprite card = controller.getCard(i);
            if (card != null) {
                int diff = currIndex - i;
                card.setX(currX - cardW * diff - controller.cardGap * diff);
            }
        }
        for (int i = currIndex + 1, range = controller.getCardCount() - 1; i <= range; i++) {
            ThumbnailSprite card = controller.getCard(i);
            if (card != null) {
                int diff = i - currIndex;
                card.setX(cardW * diff + currX + controller.cardGap * diff);
            }
        }
        int range = controller.getCardCount();
        // Full opacity undoes the fade to 0 that FlingRunnable leaves on the current card.
        for (int i = 0; i < range; i++) {
            ThumbnailSprite card = controller.getCard(i);
            if (card != null) {
                card.setAlpha(0xFF);
            }
        }

        if (controller.switcherView != null) {
            controller.switcherView.showBackground(true);
        }
    }
}
