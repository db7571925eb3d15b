package com.uc.browser.webwindow.multiwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.MelvaLor.internet.org.R;
import com.uc.browser.webwindow.WebWindowList;
import com.uc.browser.webwindow.WindowTab;
import com.uc.framework.FloatWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.BitmapUtil;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;

/**
 * The card layer of the window list: one ThumbnailSprite per window, laid out side by side at
 * 0.632 of the view's width, driven by the WindowState machine that shares this pager through
 * WindowState.pager. States move on by setState; an animation started with playAnimation hands
 * back to the state's onReset when it ends.
 */
public final class PagerController extends View implements ThumbnailListener {
    /** Scale of a card while the list is shown. */
    static final float CARD_SCALE = 0.632F;

    /** Set after a card is closed by its corner, until its slide ends. */
    private static boolean snapping;
    /** Direction of the last vertical drag: true for downward. */
    private static boolean dragDown;

    final FloatWindow host;
    WebWindowList tabs;
    final ArrayList sprites = new ArrayList();
    WindowState state = HiddenState.getInstance();
    Animator animator;

    CardRenderer renderer;
    final WindowItemRenderer itemRenderer = new WindowItemRenderer();
    CardDrawer cardDrawer = new CardDrawer();
    final SnapScroller snapper = new SnapScroller(this);
    PagerListener pagerListener;
    WindowScrollListener scrollListener;
    GuideOverlayListener guideLayout;
    MultiWindowView toolLayer;

    final PointF downPoint = new PointF();
    final PointF lastPoint = new PointF();
    final PointF currentPoint = new PointF();
    final VelocityTracker velocityTracker = VelocityTracker.obtain();
    final RectF scratchRect = new RectF();
    long downTime;
    boolean touchDown;
    boolean moved;
    boolean horizontalDrag;
    boolean pressHandled;
    boolean locked;
    ThumbnailSprite pressedItem;
    ThumbnailSprite targetItem;
    ThumbnailSprite draggedSprite;
    private ThumbnailSprite focusedSprite;

    final int pageGap;
    final int itemGap;
    /** Deceleration of a fling in pixels per second squared. */
    final float flingFriction;
    private int touchSlop = -1;

    int swipeCount;
    int switchCount;
    int pageOffset;
    int hoverState;
    int transitionDuration;
    boolean transitioning;
    boolean animating;
    boolean indexChanged;
    boolean interactive = true;
    boolean editMode;

    public PagerController(Context context, FloatWindow host) {
        super(context);
        this.host = host;
        WindowState.pager = this;
        ThemeManager.getInstance().ensureLoaded();
        pageGap = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_shrink_gap);
        itemGap = pageGap;
        flingFriction = ViewConfiguration.getScrollFriction() * 9.80665F * 39.37F * 160.0F
                * context.getResources().getDisplayMetrics().density;
        setVisibility(View.INVISIBLE);
    }

    // ------------------------------ states ------------------------------

    final void setState(WindowState next) {
        if (state != null) {
            state.onHold();
        }
        state = next;
        state.onEnter();
    }

    /** Plays an animation for the current state; its end hands over to the state's onReset. */
    final void playAnimation(Animator next) {
        if (animator != null) {
            animator.cancel();
        }
        animator = next;
        next.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == a) {
                    animator = null;
                }
                snapping = false;
                if (!cancelled && state != null) {
                    state.onReset();
                }
            }
        });
        next.start();
    }

    final boolean isLayerShowing() {
        return !(state instanceof HiddenState);
    }

    /** Drops a touch or drag left half-way, before the layer is hidden at once. */
    final void restoreState() {
        snapper.stop();
        touchDown = false;
        moved = false;
        locked = false;
        transitioning = false;
        animating = false;
        pressedItem = null;
        targetItem = null;
        draggedSprite = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return state != null && state.handleTouch(event);
    }

    // ------------------------------ windows and cards ------------------------------

    final void setWindowList(WebWindowList list) {
        tabs = list;
        sprites.clear();
        int size = list.windows.size();
        for (int i = 0; i < size; i++) {
            addWindow(list.getWindow(i), i);
        }
    }

    final void addWindow(WindowTab tab, int index) {
        if (tab == null) {
            return;
        }
        ThumbnailSprite sprite = new ThumbnailSprite();
        sprite.listener = this;
        sprite.title = tab.title;
        sprite.url = tab.url == null ? "" : tab.url;
        sprite.visible = tab.visible;
        sprite.setSize(getWidth(), getHeight());
        sprite.setScale(CARD_SCALE);
        sprites.add(index, sprite);
        sprite.setSelected(tab.current);
        invalidate();
    }

    /** Frees the sprite's bitmap; the caller takes it out of the list. */
    final void removeSprite(ThumbnailSprite sprite) {
        if (sprite != null) {
            sprite.listener = null;
            if (sprite.bitmap != null) {
                sprite.bitmap.recycle();
                sprite.bitmap = null;
            }
            if (focusedSprite == sprite) {
                focusedSprite = null;
            }
        }
    }

    final void releaseResources() {
        snapper.stop();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        for (int i = 0; i < sprites.size(); i++) {
            removeSprite(getSprite(i));
        }
        itemRenderer.recycleBitmaps();
        velocityTracker.clear();
    }

    final int getPageCount() {
        return sprites.size();
    }

    final ThumbnailSprite getSprite(int index) {
        return index >= 0 && index < sprites.size() ? (ThumbnailSprite) sprites.get(index) : null;
    }

    final int indexOf(ThumbnailSprite sprite) {
        return sprites.indexOf(sprite);
    }

    final ThumbnailSprite getCurrentSprite() {
        return getSprite(host.getCurrentIndex());
    }

    final ThumbnailSprite getFocusedSprite() {
        return focusedSprite;
    }

    /** The list opens on the sprite: it takes the middle and the other cards their slots beside it. */
    final void focusSprite(ThumbnailSprite sprite) {
        focusedSprite = sprite;
        resetLayout();
        if (sprite != null && indexOf(sprite) >= 0) {
            panBy(-sprite.x);
        }
    }

    final void setSelectedAt(int index, boolean animate) {
        for (int i = 0; i < sprites.size(); i++) {
            getSprite(i).setSelected(i == index);
        }
        if (animate) {
            invalidate();
        }
    }

    /** Draws the window's card into the sprite's bitmap, half the view's size. */
    final void loadSprite(int index) {
        ThumbnailSprite sprite = getSprite(index);
        if (sprite == null || renderer == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (sprite.bitmap == null) {
            sprite.bitmap = BitmapUtil.createBitmap(getWidth() / 2, getHeight() / 2, Bitmap.Config.RGB_565);
        }
        if (sprite.bitmap != null) {
            Canvas canvas = new Canvas(sprite.bitmap);
            canvas.scale(0.5F, 0.5F);
            renderer.drawCard(index, canvas);
            invalidate();
        }
    }

    /** Slides a card up or down by dy; the end of the slide goes to the state's onReset. */
    final void moveSprite(final ThumbnailSprite sprite, float dy) {
        if (sprite == null) {
            state.onReset();
            return;
        }
        ValueAnimator slide = ValueAnimator.ofFloat(sprite.y, sprite.y + dy);
        slide.setDuration(computeDuration((int) dy));
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                sprite.setY((Float) a.getAnimatedValue());
            }
        });
        playAnimation(slide);
    }

    /** Slides every card to y; the end of the slide goes to the state's onReset. */
    final void setOffsetY(float y) {
        ValueAnimator slide = ValueAnimator.ofFloat(0.0F, y);
        slide.setDuration(computeDuration((int) y));
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float offset = (Float) a.getAnimatedValue();
                for (int i = 0; i < sprites.size(); i++) {
                    getSprite(i).setY(offset);
                }
            }
        });
        playAnimation(slide);
    }

    /** Leaves the edit mode a dismissal entered: the cards come back and take touches again. */
    final void exitEditMode() {
        editMode = false;
        interactive = true;
        for (int i = 0; i < sprites.size(); i++) {
            getSprite(i).setY(0.0F);
        }
        setState(PressState.getInstance());
    }

    // ------------------------------ touch ------------------------------

    static int getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    static void setSnapping(boolean value) {
        snapping = value;
    }

    static void setDirection(boolean down) {
        dragDown = down;
    }

    static void hapticSnap() {
        if (WindowState.pager != null) {
            WindowState.pager.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    static void hapticTap() {
        if (WindowState.pager != null) {
            WindowState.pager.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    final int getTouchSlop() {
        if (touchSlop == -1) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return touchSlop;
    }

    /** Whether the point is on a card or the gap after it; elsewhere the bars under the cards take it. */
    final boolean hitTest(float x, float y) {
        for (int i = 0; interactive && i < sprites.size(); i++) {
            getSprite(i).computeBounds(scratchRect);
            scratchRect.right += itemGap;
            if (scratchRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    final void trackTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    final void setDownPoint(float x, float y) {
        downPoint.set(x, y);
    }

    final void updateTouch(float x, float y) {
        lastPoint.set(x, y);
    }

    final boolean isLockedOnEdge() {
        return snapping || snapper.isScrolling();
    }

    /** Corner lock: the pressed card's close corner is held and the card is the one to close. */
    final void setLocked(boolean lock) {
        locked = lock;
        if (lock && pressedItem != null) {
            draggedSprite = pressedItem;
        }
        if (draggedSprite != null) {
            draggedSprite.closeHighlighted = lock;
        }
        invalidate();
    }

    final void resetPager() {
        swipeCount = 0;
    }

    /** Moves the pressed card up or down. */
    final void dragBy(float dy) {
        if (pressedItem != null && dy != 0.0F) {
            pressedItem.setY(pressedItem.y + dy);
        }
    }

    /** A card only follows a downward drag a third of the way: it is dismissed upward. */
    final float constrainOffset(float dy) {
        if (pressedItem != null && pressedItem.y + dy > 0.0F) {
            return dragDown ? dy / 3.0F : dy;
        }
        return dy;
    }

    final float getThreshold() {
        return getHeight() / 5.0F;
    }

    final boolean isPastThreshold(ThumbnailSprite item, float threshold) {
        return item != null && Math.abs(item.y) > threshold;
    }

    /** Animates the pressed card to y; the end goes to the state's onReset. */
    final void animateTo(float y) {
        moveSprite(pressedItem, pressedItem == null ? 0.0F : y - pressedItem.y);
    }

    /** The pressed card is the one to close: ShowState slides it out. */
    final void removeDraggedCard() {
        draggedSprite = pressedItem;
    }

    // ------------------------------ scrolling ------------------------------

    /** Width of one card slot: a scaled card and the gap after it. */
    final int getPageSpan() {
        return (int) (getWidth() * CARD_SCALE + pageGap);
    }

    final void panBy(float dx) {
        if (dx == 0.0F) {
            return;
        }
        for (int i = 0; i < sprites.size(); i++) {
            ThumbnailSprite sprite = getSprite(i);
            sprite.setX(sprite.x + dx);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollProgress());
        }
    }

    /** Position of the cards from 0 (first card centred) to 1 (last card centred). */
    final float getScrollProgress() {
        int count = getPageCount();
        int span = getPageSpan();
        if (count <= 1 || span <= 0) {
            return 0.0F;
        }
        float position = -getSprite(0).x / span;
        return Math.max(0.0F, Math.min(1.0F, position / (count - 1)));
    }

    /** The indicator is dragged: index is the card position to centre, release snaps to it. */
    final void onDrag(float progress, float index, boolean moving) {
        ThumbnailSprite first = getSprite(0);
        if (first == null) {
            return;
        }
        snapper.stop();
        panBy(-index * getPageSpan() - first.x);
        if (!moving) {
            startFling();
        }
    }

    /** Snaps the cards to the nearest slot. */
    final void startFling() {
        ThumbnailSprite first = getSprite(0);
        int span = getPageSpan();
        if (first == null || span <= 0) {
            return;
        }
        int target = Math.round(-first.x / span);
        target = Math.max(0, Math.min(getPageCount() - 1, target));
        snapper.stop();
        snapper.startScroll((int) getSprite(target).x);
        post(snapper);
    }

    /** Sizes every card to the view again, keeping positions. */
    final void relayout() {
        snapping = false;
        for (int i = 0; i < sprites.size(); i++) {
            getSprite(i).setSize(getWidth(), getHeight());
        }
        itemRenderer.setSize(getWidth(), getHeight());
        invalidate();
    }

    /** Puts the cards in their slots around the current window. */
    final void resetLayout() {
        snapper.stop();
        int current = host.getCurrentIndex();
        int span = getPageSpan();
        for (int i = 0; i < sprites.size(); i++) {
            getSprite(i).setTransform((i - current) * span, 0.0F, Float.MIN_VALUE);
        }
        relayout();
    }

    /** The dragged card was not current and at an end: its window closes, no gap to close. */
    final void resetSwipe() {
        int index = indexOf(draggedSprite);
        draggedSprite = null;
        if (renderer != null && index >= 0) {
            renderer.onWindowDeleted(index);
        }
    }

    final void prepareSwitch() {
        snapper.stop();
        ThumbnailSprite current = getCurrentSprite();
        if (current != null) {
            loadSprite(indexOf(current) + 1);
        }
    }

    /** 200 ms plus up to 300 ms more for a distance of one view width. */
    final int computeDuration(int distance) {
        int width = Math.max(1, getWidth());
        return 200 + Math.min(300, Math.abs(distance) * 300 / width);
    }

    // ------------------------------ drawing ------------------------------

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        for (int i = 0; i < sprites.size(); i++) {
            ThumbnailSprite sprite = getSprite(i);
            if (sprite.visible) {
                if (cardDrawer != null) {
                    cardDrawer.drawFrame(canvas, sprite);
                }
                itemRenderer.drawItem(canvas, sprite, i, host);
            }
        }
    }

    @Override
    public final void onSpriteSelected(ThumbnailSprite sprite, boolean selected) {
        invalidate();
    }

    @Override
    public final void onSpriteMoved() {
        invalidate();
    }

    @Override
    public final void onSpriteInvalidated() {
        invalidate();
    }
}
