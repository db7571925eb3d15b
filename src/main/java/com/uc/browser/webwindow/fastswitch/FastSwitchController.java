/*
 * Coordinates switching between browser windows by swiping across the top toolbar. It keeps one
 * ThumbnailSprite per window in cards, index-aligned with the WebWindowList through
 * onWindowChanged. filterTouch and consumeTouch pass touches to the current SwitchState, and the
 * cards are drawn through SwitcherView's drawContent callback. The constructor stores itself in
 * the static SwitchState.controller, which every state reads. Thumbnails are half-scale RGB_565
 * bitmaps moved between cards and bitmapPool; the pool is recycled by cacheCleanTask on the shared
 * handler or at once on a layout change.
 */
package com.uc.browser.webwindow.fastswitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WindowTab;
import com.uc.browser.webwindow.WebWindowList;
import com.uc.browser.webwindow.WindowListener;
import com.uc.browser.webwindow.multiwindow.CardRenderer;
import com.uc.browser.webwindow.multiwindow.ThumbnailListener;
import com.uc.browser.webwindow.multiwindow.ThumbnailSprite;
import com.uc.framework.FloatWindow;
import com.uc.framework.NamedHandler;
import com.uc.framework.TouchFilter;
import com.uc.framework.WindowView;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.BitmapUtil;
import com.uc.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public final class FastSwitchController implements SwitchRenderer, ThumbnailListener,
        WindowListener, TouchFilter {
    /** The switch parameter the device supports (SystemUtil.getFastSwitchParam). */
    public int switchParam;
    /**
     * RGB_565 stores two bytes per pixel and no alpha; card transparency comes from the paint when
     * the thumbnail is drawn.
     */
    private static final Bitmap.Config thumbConfig = Bitmap.Config.RGB_565;

    public CardRenderer thumbnailer;
    public boolean enabled = true;
    FloatWindow windowManager;
    SwitcherView switcherView;
    ValueAnimator fadeAnimator;

    private Handler handler;
    /**
     * One sprite per window, at the same index as that window in the model and in the FloatWindow.
     */
    private final List cards = new ArrayList(10);
    /**
     * Bitmaps detached from cards, kept for reuse by renderThumbnail until recycleBitmaps recycles
     * them.
     */
    private final List bitmapPool = new ArrayList(10);
    final FlingRunnable flinger = new FlingRunnable(this);

    /**
     * -1 means the value has not yet been read from ViewConfiguration.
     */
    private int touchSlop = -1;

    SwitchState touchState;
    PointF downPoint = new PointF();
    PointF lastPoint = new PointF();
    VelocityTracker velocityTracker;

    final int cardGap;
    final int fastSwitchOffset;

    Rect hitRect = new Rect();
    /**
     * Set by IdleState on ACTION_DOWN when the touch starts inside the current window's visible
     * top toolbar; only then can a move start a drag.
     */
    boolean touchOnToolbar;

    /**
     * True between thumbnailer.onLayerAnimationStart and onLayerAnimationEnd; IdleState.onEnter
     * checks it before reporting the end.
     */
    boolean switchActive;
    private WebWindowList model;

    final Runnable cacheCleanTask = new CacheCleaner(this);

    Context context;

    public FastSwitchController(Context context, FloatWindow windowManager, WebWindowList model) {
        this.context = context;
        this.windowManager = windowManager;
        this.model = model;
        velocityTracker = VelocityTracker.obtain();
        // Every state reads this static field, so a second controller would take over the touch
        // states from the first.
        SwitchState.controller = this;
        touchState = IdleState.getInstance();

        loadCards(this.model);
        this.model.addListener(this);
        // The theme is loaded before the two dimension reads that follow.
        ThemeManager.getInstance().ensureLoaded();
        cardGap = (int) ThemeResources
                .getDimension(R.dimen.multi_window_mgmt_card_fs_gap);
        fastSwitchOffset = (int) ThemeResources
                .getDimension(R.dimen.multi_window_mgmt_fast_switch_required_offset);
    }

    /**
     * The old state's onExit always runs before the new state's onEnter. IdleState.onExit builds
     * the switcher view and lays out the cards, and IdleState.onEnter tears that down, so skipping
     * either hook leaves the view or the thumbnails out of step. Passing the current state again
     * runs both hooks again.
     */
    final void setTouchState(final SwitchState nextState) {
        touchState.onExit();
        touchState = nextState;
        touchState.onEnter();
    }

    @Override
    public final boolean filterTouch(MotionEvent event) {
        // When switching is disabled, both touch entry points return false and leave the event to
        // other handlers.
        return enabled ? touchState.onInterceptTouch(event) : false;
    }

    @Override
    public final boolean consumeTouch(MotionEvent event) {
        return enabled ? touchState.onHandleTouch(event) : false;
    }

    // ------------------------------ sprite manipulation ------------------------------
    private void addCard(WindowTab webWindow, int index) {
        // A null window adds no sprite.
        if (webWindow != null) {
            final ThumbnailSprite sprite = new ThumbnailSprite();
            sprite.listener = this;
            cards.add(index, sprite);
        }
    }

    private void loadCards(WebWindowList windows) {
        // Rebuilds the list from scratch; each sprite reports back to this controller as its
        // listener.
        cards.clear();
        int size = windows.windows.size();
        for (int i = 0; i < size; i++) {
            final WindowTab w = windows.getWindow(i);
            addCard(w, i);
        }
    }

    // ------------------------------ window hierarchy change callback ------------------------------
    @Override
    public final void onWindowChanged(int action, int index, WindowTab win) {
        // Keeps cards index-aligned with the model: code 0 inserts a sprite at the window's index,
        // code 1 removes the sprite at that index, and other codes change nothing.
        switch (action) {
            case 0: // window added
                addCard(win, index);
                break;
            case 1: // window removed
                // List.remove(int) removes by position here, not by value.
                cards.remove(index);
                break;
            default:
                break;
        }
    }

    // ------------------------------ sprite callback ------------------------------
    @Override
    public final void onSpriteSelected(ThumbnailSprite s, boolean selected) {
    }

    @Override
    public final void onSpriteMoved() {
        // Redraws the switcher view whenever a sprite reports a move.
        if (switcherView != null) {
            switcherView.invalidate();
        }
    }

    @Override
    public final void onSpriteInvalidated() {
    }

    // ------------------------------ renderer callbacks ------------------------------
    @Override
    public final void drawContent(Canvas canvas) {
        // Nothing is drawn until IdleState.onExit has created the switcher view.
        if (switcherView != null) {
            int range = getCardCount();
            for (int i = 0; i < range; i++) {
                SwitcherView view = switcherView;
                FloatWindow windows = windowManager;
                ThumbnailSprite card = getCard(i);
                if (canvas != null && card != null && windows != null) {
                    // The card's rectangle is the view's full size placed at the card's position,
                    // and cards that don't overlap the view are skipped: on a 1080-wide view, a
                    // card at x = -300 spans -300..780 and is drawn, while one at x = 1100 is not.
                    view.itemRect.set(card.x, card.y, card.x + view.getWidth(), card.y + view.getHeight());
                    if (view.itemRect.intersects(0.0F, 0.0F, view.getWidth(), view.getHeight())) {
                        Bitmap bitmap = card.bitmap;
                        if (bitmap != null) {
                            // draw the cached thumbnail
                            view.paint.setAlpha(card.alpha);
                            view.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            canvas.drawBitmap(bitmap, view.srcRect, view.itemRect, view.paint);
                        } else {
                            // no thumbnail yet, draw the window itself
                            WindowView window = windows.getWindowAt(i);
                            if (window != null) {
                                canvas.translate(card.x, card.y);
                                window.draw(canvas);
                                canvas.translate(-card.x, -card.y);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLayoutChanged() {
        // During a fling, layout changes are ignored. Otherwise every thumbnail is detached and
        // the pool recycled at once, cancelling the delayed cleanup, so cards draw their live
        // windows until they are rendered again.
        if (!flinger.isScrolling()) {
            getHandler().removeCallbacks(cacheCleanTask);
            releaseAllThumbnails();
            recycleBitmaps();
        }
    }

    // ------------------------------ data ------------------------------
    final ThumbnailSprite getCurrentCard() {
        // Null when the current index has no card.
        final int cur = windowManager.getCurrentIndex();
        return getCard(cur);
    }

    final int getCardCount() {
        return cards.size();
    }

    final ThumbnailSprite getCard(int index) {
        return isValidIndex(index) ? (ThumbnailSprite) cards.get(index) : null;
    }

    final int indexOfCard(ThumbnailSprite card) {
        return cards.indexOf(card);
    }

    private boolean isValidIndex(int index) {
        // With no cards the upper bound is -1, so every index is invalid.
        return index >= 0 && index <= (cards.size() - 1);
    }

    /**
     * Only pooled bitmaps are recycled; bitmaps still attached to cards are untouched.
     */
    final void recycleBitmaps() {
        for (int i = 0, size = bitmapPool.size(); i < size; i++) {
            Bitmap bitmap = (Bitmap) bitmapPool.get(i);
            if (bitmap != null) {
                bitmap.recycle();
                bitmapPool.set(i, null);
            }
        }
        bitmapPool.clear();
    }

    // ------------------------------ simple accessor ------------------------------
    final int getTouchSlop() {
        // Read once from ViewConfiguration and then cached.
        if (touchSlop == -1) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
        return touchSlop;
    }

    final Handler getHandler() {
        if (handler == null) {
            // Created on first use and shared by the fling steps and the cleanup task.
            handler = new NamedHandler(getClass().getName());
        }
        return handler;
    }

    final void setLastPoint(float x, float y) {
        lastPoint.set(x, y);
    }

    final void trackVelocity(MotionEvent event) {
        if (event != null) {
            // ACTION_DOWN clears the tracker and then falls through to add itself, so each
            // gesture's velocity starts from its own down event; actions other than down, move and
            // up are not recorded.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker.clear();
                case MotionEvent.ACTION_UP:
                    velocityTracker.addMovement(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    velocityTracker.addMovement(event);
                    break;
            }
        }
    }

    final void setCardHighlight(int at, boolean active) {
        // Does nothing when there is no window at the index.
        WindowView window = windowManager.getWindowAt(at);
        if (window != null) {
            window.setHighlight(active);
            window.invalidate();
        }
    }

    // from left to right, from beginning to end
    final void scrollBy(float interval) {
        final int last = getCardCount() - 1;
        // Shifts every card by the same amount, with positive values moving right; it does nothing
        // when there are no cards or the interval is zero.
        if (isValidIndex(0) && isValidIndex(last) && last >= 0 && interval != 0) {
            for (int i = 0; i <= last; i++) {
                final ThumbnailSprite card = getCard(i);
                if (card != null) {
                    card.setX(card.x + interval);
                }
            }
        }
    }

    final void renderThumbnail(int index) {
        final ThumbnailSprite card = getCard(index);
        if (card != null) {
            Bitmap bitmap = card.bitmap;
            // A card keeps its bitmap between renders. Otherwise the most recently pooled bitmap
            // is reused, and only an empty pool allocates a new half-screen bitmap, e.g. 540x960
            // on a 1080x1920 screen.
            if (bitmap == null) {
                int size = bitmapPool.size();
                if (size > 0) {
                    int last = size - 1;
                    bitmap = (Bitmap) bitmapPool.remove(last);
                } else {
                    final int width = (int) (DeviceInfo.screenWidth * 0.5F);
                    final int height = (int) (DeviceInfo.screenHeight * 0.5F);
                    bitmap = BitmapUtil.createBitmap(width, height, thumbConfig);
                }
                card.bitmap = bitmap;
            }
            CardRenderer renderer = thumbnailer;
            if (bitmap != null && renderer != null) {
                // The half scale lets the renderer draw in full-size window coordinates into the
                // half-size bitmap. Each call redraws the card, even one that already had a
                // bitmap; with no renderer, the bitmap is attached but left undrawn.
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(0.5F, 0.5F);
                renderer.drawCard(index, canvas);
            }
        }
    }

    final void releaseThumbnail(final ThumbnailSprite card) {
        if (card != null && card.bitmap != null) {
            Bitmap bitmap = card.bitmap;
            // The contains check keeps one bitmap from entering the pool twice, where two cards
            // could take it or it could be recycled twice.
            if (bitmap != null && !bitmapPool.contains(bitmap)) {
                bitmapPool.add(bitmap);
            }
            // The bitmap is only detached, not recycled; recycling waits for recycleBitmaps.
            card.bitmap = null;
        }
    }

    final void releaseAllThumbnails() {
        // Returns every card's bitmap to the pool, so the cards fall back to drawing their live
        // windows.
        int range = getCardCount();
        for (int i = 0; i < range; i++) {
            releaseThumbnail(getCard(i));
        }
    }

    static void trackSwitchStat() {
        // Records a custom stat event under a fixed key.
        StatsModel.addCustomStats("kly29");
    }
}
