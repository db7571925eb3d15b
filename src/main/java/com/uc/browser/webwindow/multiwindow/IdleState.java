/*
 * Handles the resting pager. A touch that moves mostly vertically past the slop switches to
 * DragState while the pager is transitioning, and a quick still tap calls performClick. Entering
 * while not transitioning plays a 400 ms card-shrink animation around the pressed item, disables
 * the scroll listener and sets transitioning, and onHold clears that flag. onReset hands over to
 * PressState once no transition is running. The guide layout is switched on in onEnter and off in
 * onHold.
 */
package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class IdleState extends WindowState {
    private static WindowState instance;

    private IdleState() {
    }

    /**
     * Creates the single shared instance on the first call and returns it on later calls.
     */
    public static WindowState getInstance() {
        if (instance == null) {
            instance = new IdleState();
        }
        return instance;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final boolean handleTouch(MotionEvent motionEvent) {
        // Touches are processed only while this state reports itself inactive, yet true is
        // returned either way, so every event is consumed.
        if (!isActive()) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pager.trackTouch(motionEvent);
                    pager.setDownPoint(motionEvent.getX(), motionEvent.getY());
                    // The down time is recorded even on a miss, so the tap test on ACTION_UP
                    // compares against this press.
                    pager.downTime = System.currentTimeMillis();
                    // A miss leaves touchDown false, so later moves of this gesture are ignored.
                    if (pager.hitTest(motionEvent.getX(), motionEvent.getY())) {
                        pager.updateTouch(motionEvent.getX(), motionEvent.getY());
                        pager.touchDown = true;
                        pager.moved = false;
                        break;
                    } else {
                        pager.touchDown = false;
                        pager.moved = false;
                        break;
                    }
                case MotionEvent.ACTION_UP:
                    if (pager.touchDown) {
                        pager.touchDown = false;
                    }
                    // A tap is an up with no move, with an item under the press, and less than the
                    // long-press timeout after the down; e.g. a 200 ms press counts whenever the
                    // timeout is longer than that.
                    if (!pager.moved && pager.pressedItem != null && System.currentTimeMillis() - pager.downTime < PagerController.getLongPressTimeout()) {
                        StatsModel.addCustomStats("kly10");
                        pager.performClick();
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pager.touchDown) {
                        pager.trackTouch(motionEvent);
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        PointF downPoint = pager.downPoint;
                        // The slop is measured from the down point rather than the previous point,
                        // so slow drift adds up across events.
                        pager.updateTouch(x, y);
                        float dx = Math.abs(x - downPoint.x);
                        float dy = Math.abs(y - downPoint.y);
                        int touchSlop = pager.getTouchSlop();
                        // Only a mostly vertical motion qualifies: dx must stay under the slop
                        // while dy exceeds it. E.g. with slop 16, dx 5 and dy 30, the touch is
                        // marked as moved.
                        if (dx < ((float) touchSlop) && dy > ((float) touchSlop)) {
                            pager.moved = true;
                            // Outside a transition the touch is only marked as moved, which still
                            // blocks the tap on ACTION_UP.
                            if (pager.transitioning) {
                                PagerController pagerController = pager;
                                if (DragState.instance == null) {
                                    DragState.instance = new DragState();
                                }
                                pagerController.setState(DragState.instance);
                                break;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pager.touchDown = false;
                    pager.moved = false;
                    break;
            }
        }
        return true;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onEnter() {
        super.onEnter();
        if (!pager.transitioning) {
            PagerController pagerController = pager;
            ThumbnailSprite thumbnailSprite = pager.pressedItem;
            if (thumbnailSprite != null && !pagerController.transitioning) {
                WindowState pagerGuide = pagerController.state;
                // Marks whichever state the pager currently holds as active before the animation
                // starts.
                pagerGuide.active = true;
                float gap;
                // An orientation value of 2 selects the dimension with the _lans suffix, and other
                // values select the plain one; the theme is loaded before either lookup.
                if (ViewHelper2.getOrientation() == 2) {
                    ThemeManager.getInstance().ensureLoaded();
                    gap = ThemeResources.getDimension(R.dimen.ac_multiwin_manager_shrink_gap_lans);
                } else {
                    ThemeManager.getInstance().ensureLoaded();
                    gap = ThemeResources.getDimension(R.dimen.ac_multiwin_manager_shrink_gap);
                }
                int itemIndex = pagerController.indexOf(thumbnailSprite);
                int itemCount = pagerController.getPageCount();
                // Runs from 1 to 100 over 400 ms; CardShrinkUpdateListener gets the item index,
                // the page count and the gap to work from.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 100.0f);
                animator.setDuration(400L);
                animator.addUpdateListener(new CardShrinkUpdateListener(pagerController, itemIndex, itemCount, gap, thumbnailSprite));
                // Setting transitioning before playing means onEnter and onReset will not start
                // another shrink or leave for PressState while this one runs.
                if (pagerController.scrollListener != null) {
                    pagerController.scrollListener.setEnabled(false);
                }
                pagerController.transitioning = true;
                pagerController.playAnimation(animator);
            }
        }
        pager.guideLayout.setActive(true);
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onReset() {
        super.onReset();
        // During a transition the pager stays in this state; otherwise it falls back to
        // PressState.
        if (!pager.transitioning) {
            pager.setState(PressState.getInstance());
        }
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onHold() {
        super.onHold();
        // Clearing the flag on hold lets the next onEnter play the shrink animation again.
        pager.transitioning = false;
        pager.guideLayout.setActive(false);
    }
}
