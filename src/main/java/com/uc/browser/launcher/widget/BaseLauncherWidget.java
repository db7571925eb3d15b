/*
 * Base frame for launcher items that draws and handles a close button in its top-left corner while
 * the item's model is editable. loadDimensions reads shared static sizes once, and the constructor
 * applies the paddings. Each instance registers with NotificationCenter, so theme events reload
 * the close icon and edit-state events reach onEditStateChanged. loadCloseIcon and onLayout
 * recompute the icon's drawn bounds and a larger touch area, dispatchDraw paints the icon over the
 * children, and dispatchTouchEvent turns a tap on that area into an OnDeleteClickListener call.
 * animateScale runs short scale animations that repaint the widget on every frame.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget2.DragSource;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.RectTracker;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseLauncherWidget extends FrameLayout implements NotifyListener {
    /**
     * Shared by all instances: portrait* hold values read from resources and current* start equal
     * to them, while -1 marks values loadDimensions has not loaded yet.
     */
    public static int portraitIconMarginTop;
    public static int portraitHeight;
    public static int portraitWidth;
    /**
     * Scratch rect shared by all instances; getPageIndex reads it only right after getIconBounds
     * fills it.
     */
    private static Rect tempRect;
    public static int currentWidth;
    private static int paddingTop;
    private static int paddingRight;
    private static int paddingLeft;
    public static int currentIconWidth;
    private static int paddingBottom;
    public static int portraitTitleMarginBottom;
    public static int portraitTitleTextSize;
    public static int currentHeight;
    public static int portraitIconHeight;
    public static int portraitIconWidth;
    public static int currentTitleMarginBottom;
    public static int iconHighlightExtend;
    public static int currentIconHeight;
    public static int currentIconMarginTop;
    public static int currentTitleTextSize;
    /**
     * Stays null until loadCloseIcon runs; dispatchDraw, getPageIndex and reloadCloseIcon do
     * nothing while it is null.
     */
    Drawable closeDrawable;
    private boolean shown;
    /**
     * True from an ACTION_DOWN inside closeTouchRect until the next UP or CANCEL, or a move of
     * more than 10 px.
     */
    public boolean closeButtonPressed;
    /**
     * Where the close icon is drawn, in this view's coordinates, set by getPageIndex to start at
     * (0,0) with the drawable's intrinsic size.
     */
    @IField("mDeleteButtonVisibleRect")
    private Rect closeRect;
    private int touchDownX;
    public OnDeleteClickListener clickListener;
    /**
     * Raw list of the Animators started by animateScale, created lazily by getAnimators.
     */
    ArrayList animators;
    public RectTracker closeBoundsHelper;
    private int touchDownY;
    private boolean closeButtonVisible;
    /**
     * closeRect grown by closeHitMargin on every side, used only for hit testing touches.
     */
    private Rect closeTouchRect;
    boolean drawingCacheDisabled;
    /**
     * Starts at 3 px; getPageIndex replaces it with 6% of the icon width when this is a DragSource
     * that reports icon bounds.
     */
    private int closeHitMargin;
    /**
     * When true, draw skips the normal View pass and paints only the children and the close icon.
     */
    boolean useCustomDraw;
    public OnItemActionListener listener;
    /**
     * Model read by isEditable; while it is null the close button neither draws nor takes touches.
     */
    public LauncherItem launcherModel;

    static {
        // -1 is the not-loaded marker; loadDimensions tests only portraitWidth for it.
        BaseLauncherWidget.portraitWidth = -1;
        BaseLauncherWidget.portraitHeight = -1;
        BaseLauncherWidget.currentWidth = -1;
        BaseLauncherWidget.currentHeight = -1;
        BaseLauncherWidget.portraitIconWidth = -1;
        BaseLauncherWidget.portraitIconHeight = -1;
        BaseLauncherWidget.currentIconWidth = -1;
        BaseLauncherWidget.currentIconHeight = -1;
        BaseLauncherWidget.portraitIconMarginTop = -1;
        BaseLauncherWidget.currentIconMarginTop = -1;
        BaseLauncherWidget.iconHighlightExtend = -1;
        BaseLauncherWidget.portraitTitleMarginBottom = -1;
        BaseLauncherWidget.currentTitleMarginBottom = -1;
        BaseLauncherWidget.portraitTitleTextSize = -1;
        BaseLauncherWidget.currentTitleTextSize = -1;
        BaseLauncherWidget.tempRect = new Rect();
    }

    /**
     * Padding comes from the static fields set by loadDimensions; if that has not run yet they
     * still hold their default 0.
     */
    public BaseLauncherWidget(final Context context, final OnItemActionListener listener) {
        super(context);
        this.closeRect = new Rect();
        this.closeTouchRect = new Rect();
        this.shown = true;
        this.closeHitMargin = 3;
        this.listener = listener;
        this.setSoundEffectsEnabled(false);
        this.setPadding(BaseLauncherWidget.paddingLeft, BaseLauncherWidget.paddingTop, BaseLauncherWidget.paddingRight, BaseLauncherWidget.paddingBottom);
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.EDIT_STATE_CHANGED);
    }

    /**
     * Loads every dimension once: the guard on portraitWidth being -1 turns later calls into
     * no-ops. Values are truncated to int, so 12.7 px becomes 12.
     */
    public static void loadDimensions() {
        if (BaseLauncherWidget.portraitWidth == -1) {
            ThemeManager.getInstance().ensureLoaded();
            BaseLauncherWidget.paddingLeft = (int)ThemeResources.getDimension(R.dimen.launcher_widget_paddingleft);
            BaseLauncherWidget.paddingTop = (int)ThemeResources.getDimension(R.dimen.launcher_widget_paddingtop);
            BaseLauncherWidget.paddingRight = (int)ThemeResources.getDimension(R.dimen.launcher_widget_paddingright);
            BaseLauncherWidget.paddingBottom = (int)ThemeResources.getDimension(R.dimen.launcher_widget_paddingbottom);
            BaseLauncherWidget.portraitWidth = (int)ThemeResources.getDimension(R.dimen.launcher_widget_width_portrait);
            BaseLauncherWidget.portraitHeight = (int)ThemeResources.getDimension(R.dimen.launcher_widget_height_portrait);
            BaseLauncherWidget.currentWidth = BaseLauncherWidget.portraitWidth;
            BaseLauncherWidget.currentHeight = BaseLauncherWidget.portraitHeight;
            BaseLauncherWidget.portraitIconWidth = (int)ThemeResources.getDimension(R.dimen.launcher_widget_iconview_width_portrait);
            BaseLauncherWidget.portraitIconHeight = (int)ThemeResources.getDimension(R.dimen.launcher_widget_iconview_height_portrait);
            BaseLauncherWidget.currentIconWidth = BaseLauncherWidget.portraitIconWidth;
            BaseLauncherWidget.currentIconHeight = BaseLauncherWidget.portraitIconHeight;
            // The chained assignment sets the portrait and current values to the same resource
            // value.
            BaseLauncherWidget.currentIconMarginTop = (BaseLauncherWidget.portraitIconMarginTop = (int)ThemeResources.getDimension(R.dimen.launcher_widget_icon_margin_top_portrait));
            BaseLauncherWidget.iconHighlightExtend = (int)ThemeResources.getDimension(R.dimen.launcher_widget_icon_background_highlight_extend);
            BaseLauncherWidget.currentTitleMarginBottom = (BaseLauncherWidget.portraitTitleMarginBottom = (int)ThemeResources.getDimension(R.dimen.launcher_widget_title_margin_bottom_portrait));
            BaseLauncherWidget.currentTitleTextSize = (BaseLauncherWidget.portraitTitleTextSize = (int)ThemeResources.getDimension(R.dimen.launcher_widget_title_textsize_portrait));
        }
    }

    /**
     * Runs on THEME_CHANGED and forces a fresh drawable, but only when an icon was already loaded.
     */
    protected void reloadCloseIcon() {
        if (this.closeDrawable != null) {
            this.loadCloseIcon(true);
        }
    }

    @Override
    protected void onVisibilityChanged(final View view, final int n) {
        super.onVisibilityChanged(view, n);
        // 0 is View.VISIBLE; INVISIBLE or GONE clears shown.
        if (n == 0) {
            this.shown = true;
        }
        else {
            this.shown = false;
        }
    }

    /**
     * With b true the icon is always reloaded; otherwise only when none is loaded yet. The bounds
     * are then recomputed so closeRect matches the new drawable's size.
     */
    public final void loadCloseIcon(final boolean b) {
        if (b || this.closeDrawable == null) {
            ThemeManager.getInstance().ensureLoaded();
            this.closeDrawable = ThemeResources.getDrawable("widget_close.png");
            this.getPageIndex();
        }
    }

    /**
     * Hook for subclasses, called from notify with the event's Boolean; the default does nothing.
     */
    protected void onEditStateChanged(final boolean b) {
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // The icon is drawn after the children so it sits on top, and only while it is visible,
        // editable and loaded.
        super.dispatchDraw(canvas);
        if (this.closeButtonVisible && this.isEditable() && this.closeDrawable != null) {
            this.closeDrawable.setBounds(this.closeRect);
            this.closeDrawable.draw(canvas);
        }
    }

    public final void copyCloseBounds(final Rect rect) {
        // Copies the values, so the caller cannot change this widget's closeRect.
        rect.set(this.closeRect);
    }

    @Override
    public void draw(final Canvas canvas) {
        if (this.useCustomDraw) {
            this.dispatchDraw(canvas);
        }
        else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // The close button intercepts touches only when it is editable and visible; otherwise
        // every event goes straight to normal dispatch.
        final boolean editable = this.isEditable();
        boolean b = false;
        if (editable && this.closeButtonVisible) {
            final int n = (int)motionEvent.getX();
            final int n2 = (int)motionEvent.getY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A down outside the touch area is not consumed here and falls through to
                    // super.
                    if (!this.closeTouchRect.contains(n, n2)) {
                        this.closeButtonPressed = false;
                        b = false;
                        break;
                    }
                    // A down inside is consumed: returning true without calling super means the
                    // children never see it. The start point is kept for the move check.
                    b = true;
                    this.touchDownX = n;
                    this.touchDownY = n2;
                    this.closeButtonPressed = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    b = false;
                    // The delete fires only if the press survived and the item is still editable
                    // at release. b stays false, so the UP is still passed to super.
                    if (this.closeButtonPressed) {
                        b = false;
                        if (this.isEditable()) {
                            b = false;
                            if (this.clickListener != null) {
                                this.clickListener.onDeleteClick(this);
                            }
                        }
                    }
                    this.closeButtonPressed = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    b = false;
                    // Moving more than 10 px on either axis drops the press, e.g. down at (20,20)
                    // and a move to (31,22) gives dx 11.
                    if (Math.abs(n - this.touchDownX) > 10 || Math.abs(n2 - this.touchDownY) > 10) {
                        this.closeButtonPressed = false;
                        b = false;
                        break;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    b = false;
                    this.closeButtonPressed = false;
                    break;
                }
            }
            // Every event not consumed above goes through normal dispatch.
            if (!b) {
                b = super.dispatchTouchEvent(motionEvent);
            }
        }
        else {
            b = super.dispatchTouchEvent(motionEvent);
        }
        return b;
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        // The close bounds are recomputed after every layout.
        this.getPageIndex();
    }

    /**
     * Computes closeRect and closeTouchRect and does nothing without a drawable. Example: icon
     * width 100 gives a margin of 6, so a 40x40 drawable gives closeRect (0,0,40,40) and touch
     * rect (-6,-6,46,46).
     */
    private void getPageIndex() {
        if (this.closeDrawable != null) {
            if (this instanceof DragSource && ((DragSource)this).getIconBounds(BaseLauncherWidget.tempRect)) {
                this.closeHitMargin = (int)(BaseLauncherWidget.tempRect.width() * 0.06f);
            }
            this.closeRect.set(0, 0, this.closeDrawable.getIntrinsicWidth() + 0, this.closeDrawable.getIntrinsicHeight() + 0);
            final int n = this.closeRect.left - this.closeHitMargin;
            final int n2 = this.closeRect.top - this.closeHitMargin;
            final int n3 = this.closeRect.right + this.closeHitMargin;
            final int n4 = this.closeRect.bottom + this.closeHitMargin;
            this.closeTouchRect.set(n, n2, n3, n4);
            // Created on the first computation; after that it only receives updates.
            if (this.closeBoundsHelper == null) {
                this.closeBoundsHelper = new RectTracker(this.closeRect);
            }
            this.closeBoundsHelper.update(this.closeRect);
        }
    }

    public final void hideCloseButton() {
        // Only toggles the flag and repaints; drawing still also depends on isEditable.
        this.closeButtonVisible = false;
        this.invalidate();
    }

    public final void showCloseButton() {
        this.closeButtonVisible = true;
        this.invalidate();
    }

    public final boolean isEditable() {
        // Editable means a model is set and it carries flag 16.
        return this.launcherModel != null && this.launcherModel.hasFlag(16);
    }

    private ArrayList getAnimators() {
        if (this.animators == null) {
            this.animators = new ArrayList();
        }
        return this.animators;
    }

    /**
     * Ends every running scale animator first, which jumps it to its final value, then starts a
     * 120 ms animator on target's "scale" property from n to n2. ObjectAnimator reaches that
     * property through a setScale(float) setter on target.
     */
    public final void animateScale(final Object target, final float n, final float n2) {
        if (this.animators != null) {
            final Iterator<Animator> iterator = this.animators.iterator();
            while (iterator.hasNext()) {
                iterator.next().end();
            }
            this.animators.clear();
        }
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(target, "scale", new float[] { n, n2 });
        ofFloat.setDuration(120L);
        ofFloat.addUpdateListener(new InvalidateOnUpdateListener(this));
        ofFloat.addListener(new ChildAnimationListener(this));
        ofFloat.start();
        // Added after start, so the next call ends it.
        this.getAnimators().add(ofFloat);
    }

    @Override
    public Bitmap getDrawingCache(final boolean b) {
        Bitmap drawingCache;
        // A null cache makes callers fall back to drawing the view themselves.
        if (this.drawingCacheDisabled) {
            drawingCache = null;
        }
        else {
            drawingCache = super.getDrawingCache(b);
        }
        return drawingCache;
    }

    @Override
    public void notify(final NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.EDIT_STATE_CHANGED) {
            // The cast unboxes, so data must be a non-null Boolean.
            this.onEditStateChanged((boolean)notifyEvent.data);
        }
        else if (notifyEvent.type == NotificationCenter.THEME_CHANGED) {
            this.reloadCloseIcon();
        }
    }

    public final void notifyRemove() {
        // Requires the listener from the constructor to be non-null; passes a fixed action code
        // and no payload.
        this.listener.onItemAction(this, -268435453, null);
    }

    public final void notifyAction(final String s) {
        // Same as notifyRemove, but with a different code and s as the payload.
        this.listener.onItemAction(this, -268435452, s);
    }
}
