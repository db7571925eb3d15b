/*
 * Interprets raw touches on the thumbnail pager. ACTION_DOWN finds the pressed item, arms a
 * long-press task when the current item of several is pressed, and locks the pager when the press
 * lands in the item's top-right title corner. Moves then either pan horizontally, damped at the
 * ends, or hand a vertical move on the current item to DragTouchState. ACTION_UP releases a lock
 * into ShowState, flings a horizontal drag to a page through SnapScroller, or turns a short still
 * press into ExpandState. Entry clears touchDown, and onHold cancels the long press.
 */
package com.uc.browser.webwindow.multiwindow;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

public final class PressState extends WindowState {
    private static WindowState instance;
    /**
     * Set when longPressTask is posted and cleared by cancelLongPress; LongPressRunnable only acts
     * while it is true.
     */
    boolean longPressPending = false;
    /**
     * A single runnable per instance lets removeCallbacks find the exact task that was posted.
     */
    Runnable longPressTask = new LongPressRunnable(this);

    private PressState() {
    }

    public static WindowState getInstance() {
        if (instance == null) {
            instance = new PressState();
        }
        return instance;
    }

    /**
     * Removes the posted task only when one is pending, so the flag and the handler queue stay in
     * step.
     */
    private void cancelLongPress() {
        if (this.longPressPending) {
            this.longPressPending = false;
            pager.removeCallbacks(this.longPressTask);
        }
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final boolean handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pager.trackTouch(motionEvent);
                if (pager.hitTest(motionEvent.getX(), motionEvent.getY())) {
                    PagerController pagerController = pager;
                    PagerController searchPager = pager;
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    int i = 0;
                    ThumbnailSprite hitItem;
                    // Linear search for the first sprite whose bounds, widened on the right by
                    // itemGap, contain the point, or null if none does.
                    while (true) {
                        if (i >= searchPager.getPageCount()) {
                            hitItem = null;
                            break;
                        } else {
                            ThumbnailSprite item = searchPager.getSprite(i);
                            item.computeBounds(searchPager.scratchRect);
                            // Widening by the gap makes a press between two items count for the
                            // item on its left; e.g. bounds 0..300 with gap 20 accept x 310.
                            searchPager.scratchRect.right += (float) searchPager.itemGap;
                            if (searchPager.scratchRect.contains(x, y)) {
                                hitItem = item;
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    pagerController.pressedItem = hitItem;
                    // The long press is armed only when there are at least two pages and the press
                    // is on the current sprite.
                    if (pager.getPageCount() > 1 && pager.getCurrentSprite() == pager.pressedItem) {
                        this.longPressPending = true;
                        pager.postDelayed(this.longPressTask, PagerController.getLongPressTimeout());
                    }
                    pager.setDownPoint(motionEvent.getX(), motionEvent.getY());
                    pager.updateTouch(motionEvent.getX(), motionEvent.getY());
                    pager.downTime = System.currentTimeMillis();
                    pager.touchDown = true;
                    pager.moved = false;
                    // When locked on an edge, the pager is relaid out, and pressHandled stops a
                    // later vertical move from starting DragTouchState.
                    if (pager.isLockedOnEdge()) {
                        pager.relayout();
                        pager.pressHandled = true;
                        break;
                    }
                    pager.horizontalDrag = false;
                    pager.pressHandled = false;
                    PagerController cornerPager = pager;
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();
                    boolean hitCorner = false;
                    // computeBounds fills scratchRect, and its result gates the corner test. The
                    // point is made local to the item and divided by its scale to match unscaled
                    // renderer sizes, e.g. local x 150 at scale 0.5 becomes 300.
                    if (!(cornerPager.pressedItem == null || !cornerPager.pressedItem.computeBounds(cornerPager.scratchRect))) {
                        float localX = downX - cornerPager.scratchRect.left;
                        float localY = downY - cornerPager.scratchRect.top;
                        float scale = cornerPager.pressedItem.scale;
                        WindowItemRenderer windowItemRenderer = cornerPager.itemRenderer;
                        // The corner is the rightInset-wide strip at the right edge, from the top
                        // down to titleHeight.
                        windowItemRenderer.itemRectF.set(windowItemRenderer.viewWidth - windowItemRenderer.rightInset, 0.0f, windowItemRenderer.viewWidth, windowItemRenderer.titleHeight);
                        hitCorner = windowItemRenderer.itemRectF.contains(localX / scale, localY / scale);
                    }
                    if (hitCorner) {
                        pager.setLocked(true);
                    }
                    // a press on an item continues into the move handling below
                    break;
                }
                // A down outside every item is not consumed by this state.
                return false;
            case MotionEvent.ACTION_UP:
                if (pager.touchDown) {
                    // Cancelled first so the long-press task cannot fire after this release.
                    cancelLongPress();
                    pager.touchDown = false;
                    if (pager.locked) {
                        pager.setLocked(false);
                        pager.setState(ShowState.getInstance());
                        PagerController releasePager = pager;
                        // Until this flag is set, each locked release is counted; from the fifth
                        // such release with more than one page, a toast is shown and the pager and
                        // pageOffset are reset.
                        if (!SettingFlags.getFlag("70A03A4CBE783CD7D30B7C6635FB264E")) {
                            releasePager.swipeCount++;
                            if (releasePager.swipeCount >= 5 && releasePager.getPageCount() > 1) {
                                ThemeManager.getInstance().ensureLoaded();
                                String message = ThemeResources.getString(2624);
                                ToastManager.getInstance().show((byte) 0, message, 1);
                                releasePager.resetPager();
                                releasePager.pageOffset = 0;
                            }
                        }
                        PagerController.setSnapping(true);
                    } else if (pager.horizontalDrag) {
                        PagerController pointPager = pager;
                        float upX = motionEvent.getX();
                        float upY = motionEvent.getY();
                        pointPager.currentPoint.x = upX;
                        pointPager.currentPoint.y = upY;
                        PagerController velocityPager = pager;
                        // Velocity in pixels per second, taken from the tracker that trackTouch
                        // feeds.
                        velocityPager.velocityTracker.computeCurrentVelocity(1000);
                        float xVelocity = velocityPager.velocityTracker.getXVelocity();
                        PagerController snapPager = pager;
                        int currentIndex = snapPager.indexOf(snapPager.getCurrentSprite());
                        SnapScroller snapper = snapPager.snapper;
                        int velocity = (int) xVelocity;
                        snapper.stop();
                        // number of pages the fling covers
                        int pageDelta = (int) (velocity * velocity / snapper.pager.flingFriction / 8.0F) / snapper.getPageSpan();
                        // The fling delta is v squared over flingFriction over 8, divided by the
                        // page span; e.g. v 2000, friction 1000 and span 500 give 4000000/1000/8 =
                        // 500, and 500/500 = 1 page.
                        int dragDistance = (int) Math.abs(snapper.pager.downPoint.x - snapper.pager.currentPoint.x);
                        // A drag that gives no fling pages but moved past the slop and less than
                        // half a page still moves one page, e.g. span 500 with a drag of 100.
                        if (pageDelta == 0 && dragDistance < snapper.getPageSpan() / 2 && dragDistance > snapper.pager.getTouchSlop()) {
                            pageDelta = 1;
                        }
                        int target;
                        // A positive velocity, with the finger moving right, targets an earlier
                        // index; otherwise a later one.
                        if (velocity > 0) {
                            target = currentIndex - pageDelta;
                        } else {
                            target = pageDelta + currentIndex;
                        }
                        // The target is clamped into 0..pageCount-1; e.g. index 0 with a delta of
                        // 2 toward earlier pages gives -2, which clamps to 0.
                        int targetIndex = 0;
                        if (target >= 0) {
                            targetIndex = target;
                        }
                        if (targetIndex > snapper.pager.getPageCount() - 1) {
                            targetIndex = snapper.pager.getPageCount() - 1;
                        }
                        // The scroll distance is the target sprite's current x; the snapper is
                        // then posted to the pager so it can run.
                        snapper.startScroll((int) (snapper.pager.getSprite(targetIndex).x - 0.0F));
                        snapper.pager.post(snapper);
                        PagerController.hapticSnap();
                    } else if (!pager.moved && pager.pressedItem != null && System.currentTimeMillis() - pager.downTime < PagerController.getLongPressTimeout()) {
                        // targetItem makes ExpandState expand this item instead of the current
                        // sprite.
                        pager.targetItem = pager.pressedItem;
                        PagerController.hapticTap();
                        pager.setState(ExpandState.getInstance());
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pager.touchDown) {
                    cancelLongPress();
                    pager.touchDown = false;
                    // On cancel a lock is simply released, while a moved press pans the current
                    // sprite back to x 0.
                    if (pager.locked) {
                        pager.setLocked(false);
                    } else if (pager.moved) {
                        pager.panBy(-pager.getCurrentSprite().x);
                    }
                }
                return true;
            default:
                return true;
        }
        // Reached from ACTION_MOVE and from a consumed ACTION_DOWN, so the down event also goes
        // through this block with zero distance.
        if (pager.touchDown) {
            pager.trackTouch(motionEvent);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            PointF downPoint = pager.downPoint;
            // lastX is read before updateTouch, so the delta below is the step since the previous
            // event.
            float lastX = pager.lastPoint.x;
            pager.updateTouch(x, y);
            float dx = Math.abs(x - downPoint.x);
            float dy = Math.abs(y - downPoint.y);
            int touchSlop = pager.getTouchSlop();
            // Leaving the slop in any direction drops the lock, marks the touch as moved and
            // cancels the long press, so none of them survive a real drag.
            if (dx > ((float) touchSlop) || dy > ((float) touchSlop)) {
                pager.setLocked(false);
                pager.moved = true;
                cancelLongPress();
                if (!pager.horizontalDrag) {
                    // The direction is decided once per gesture. It is horizontal when dx passes
                    // the slop and exceeds dy. Otherwise a vertical move on the current item,
                    // unless pressHandled is set, starts DragTouchState with the direction set by
                    // whether y went down.
                    if (dx > ((float) touchSlop) && dx > dy) {
                        pager.horizontalDrag = true;
                    } else if (!pager.pressHandled && pager.getCurrentSprite() == pager.pressedItem) {
                        PagerController.setDirection(y > downPoint.y);
                        PagerController dragPager = pager;
                        if (DragTouchState.sInstance == null) {
                            DragTouchState.sInstance = new DragTouchState();
                        }
                        dragPager.setState(DragTouchState.sInstance);
                        return true;
                    }
                }
            }
            // At the ends the pan is halved as resistance, that is, moving right with the first
            // sprite at x >= 0 or left with the last sprite at x <= 0; e.g. a 40 px step pans 20.
            if (pager.horizontalDrag) {
                float delta = x - lastX;
                boolean movingRight = delta > 0.0f;
                PagerController edgePager = pager;
                boolean atEdge = false;
                if (movingRight) {
                    if (edgePager.getSprite(0).x >= 0.0f) {
                        atEdge = true;
                    }
                } else {
                    if (edgePager.getSprite(edgePager.getPageCount() - 1).x <= 0.0f) {
                        atEdge = true;
                    }
                }
                if (atEdge) {
                    pager.panBy(delta / 2.0f);
                } else {
                    pager.panBy(delta);
                }
            }
        }
        return true;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onEnter() {
        super.onEnter();
        // With touchDown cleared on entry, up and move events are ignored until a fresh down is
        // consumed.
        pager.touchDown = false;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onHold() {
        super.onHold();
        // Leaving the state removes any pending long-press task so that it cannot fire later.
        cancelLongPress();
    }
}
