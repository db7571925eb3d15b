/*
 * Hosts the launcher's grid pages in a horizontally paged view, passes grid and drag events on to
 * a TabPagerCallback, and draws an animated highlight around a drop target. Each CellGridLayout
 * that is added gets a TabPagerListener, which reports back through listener. showDropHighlight
 * works out the source icon's bounds in pager coordinates and starts a scale-in animator.
 * hideDropHighlight either clears the highlight at once or starts a scale-out animator whose end
 * listener clears highlighting, and draw paints the highlight behind the pages while that flag is
 * set. Running animators are tracked in animators, and scrollBy and snapToPage obey the lockLeft
 * and lockRight flags.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.MelvaLor.model.FirstActionStatistics;
import com.uc.browser.launcher.home.DragDropHandler;
import com.uc.browser.launcher.home.LauncherCallbacks;
import com.uc.browser.launcher.widget2.DragSource;
import com.nineoldandroids.animation.ObjectAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.RectTracker;
import com.uc.widget.TabPager;

import java.util.ArrayList;

public final class LauncherTabPager extends TabPager implements LauncherCallbacks {
    /**
     * Holds the animators started for the drop highlight. The scale listener classes remove each
     * one when it ends or is cancelled, and isAnimating reports whether any remain. The list is
     * created on first use.
     */
    ArrayList animators;
    private LinearInterpolator interpolator;
    DragDropHandler controller;
    /**
     * Receives scroll, drop and placement callbacks. Several forwards below are skipped while it
     * is null, but onItemAdded and onDragMoved call it directly.
     */
    public TabPagerCallback listener;
    /**
     * Set after the first dispatched touch event, so the tab shadow is force-loaded only once,
     * whether or not that load succeeded.
     */
    private boolean shadowLoaded;
    private Drawable folderHighlight;
    private Drawable tabShadow;
    /**
     * Set when a scale-in highlight starts, and cleared either at once on a rejected drop or when
     * the scale-out animation ends. draw paints the highlight only while it is set.
     */
    boolean highlighting;
    /**
     * When set, horizontal scrolling on page 0 is dropped and snapToPage accepts only page 0.
     */
    public boolean lockLeft;
    /**
     * Two-element scratch array for convertIndexToCell output, shared with TabPagerListener.
     */
    int[] tempPosition;
    public boolean locked;
    private Rect paddingRect;
    /**
     * Icon bounds of the drag source, shifted into pager coordinates. The highlight animators act
     * on it, and draw grows it by the drawable's padding.
     */
    private Rect startBounds;
    /**
     * The drag source's rectangle relative to the pager, taken from the difference of their window
     * locations.
     */
    private Rect targetBounds;
    /**
     * Scratch array for getLocationInWindow, filled first for the pager and then for the source.
     */
    private int[] windowLocation;
    /**
     * When set, on page 1 a scroll is held back from passing left of that page's start, and
     * snapToPage refuses page 0.
     */
    boolean lockRight;
    /** The launcher view the pager is the workspace of. */
    public LauncherView owner;
    /** Whether the pages take part (drawn as usable) right now. */
    public boolean workspaceEnabled = true;
    /** Set while the launcher's state hands the touches of a gesture to the pager. */
    public boolean touchForwarded;
    /** Set while a gesture that began in the launcher's bottom band goes on. */
    public boolean bottomTouching;
    /** 0 idle, 1 dragged by a finger, 2 settling on a page. */
    public int scrollState;

    public final void loadFolderHighlight(boolean force) {
        // Loads the drawable when forced, or reloads it when one is already held, so an unforced
        // call never loads it for the first time. Nothing happens while there is no current theme.
        if ((force || (!force && folderHighlight != null))
                && ThemeManager.getInstance().getTheme() != null) {
            folderHighlight =
                    ThemeResources.getDrawable("folder_highlight.fixed.9.png");
        }
    }

    public final void loadTabShadow(boolean force) {
        // Uses the same load rule as the folder highlight. The one drawable serves as both the
        // left and the right shadow, and any failure is reported instead of thrown.
        if ((force
                || (!force
                        && tabShadow != null))
                && ThemeManager.getInstance().getTheme() != null) {
            try {
                tabShadow =
                        ThemeResources.getDrawable("tab_shadow_left.png");
                setShadowDrawables(tabShadow, tabShadow);
            } catch (Throwable th) {
                ErrorReporter.report();
            }
        }
    }

    public LauncherTabPager(Context context) {
        super(context);
        highlighting = false;
        lockLeft = false;
        tempPosition = new int[2];
        locked = false;
        paddingRect = new Rect();
        startBounds = new Rect();
        targetBounds = new Rect();
        windowLocation = new int[2];
        lockRight = false;
    }

    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Force-loads the tab shadow once, on the first touch event the pager receives.
        if (!shadowLoaded) {
            loadTabShadow(true);
            shadowLoaded = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void invalidate() {
        super.invalidate();
    }

    public final void addView(View child) {
        super.addView(child);
        // Gives each grid page a listener that sends its events back through this pager to
        // listener.
        if (child instanceof CellGridLayout) {
            CellGridLayout tab = (CellGridLayout) child;
            tab.listener = new TabPagerListener(this);
        }
    }

    @Override
    public final CellGridLayout getCurrentGrid() {
        View current = getCurrentView();
        // Returns null when the current page is not a grid.
        return current instanceof CellGridLayout ? (CellGridLayout) current : null;
    }

    @Override
    public final void getPagerBounds(Rect rect) {
        rect.left = getLeft();
        rect.top = getTop();
        rect.right = getRight();
        rect.bottom = getBottom();
    }

    @Override
    protected final void onPageAction() {
        // Records a first-action statistic each time the base pager reports a page action.
        FirstActionStatistics.addAction("r11");
    }

    /** A gesture that began in the bottom band is under way. */
    public final void onDragStarted() {
        bottomTouching = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A move marks a finger drag (state 1). Lifting or cancelling marks settling (state 2)
        // until computeScroll sees that the page has been reached.
        if (action == MotionEvent.ACTION_MOVE) {
            scrollState = 1;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollState = 2;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // Settling ends only when the scroll offset lands exactly on the current page, which
        // resets the state to idle. For example, page 2 with a width of 720 settles at scrollX
        // 1440.
        if (scrollState == 2 && getScrollX() == getCurrentPage() * getWidth()) {
            scrollState = 0;
        }
    }

    @Override
    protected final void onPageChanged(int oldPage, int newPage) {
        if (listener != null) {
            listener.onScrollChanged(oldPage, newPage);
        }
    }

    public final void removeTab(CellGridLayout tab) {
        int targetIndex = indexOfChild(tab);
        int currentIndex = getCurrentIndex();
        // Removing a page at or before the current one moves the current index down by one. For
        // example, current page 3 with page 1 removed gives 2.
        if (targetIndex <= currentIndex) {
            currentIndex--;
        } else if (targetIndex <= currentIndex) {
            currentIndex = 0;
        }
        // Snaps without animation before the view is removed, with index 0 replaced by 1. The snap
        // still goes through the lock checks in snapToPage.
        snapToPage(currentIndex == 0 ? 1 : currentIndex, false);
        removeView(tab);
        invalidate();
    }

    public final CellGridLayout getTabAt(int index) {
        View tab = getPageAt(index);
        return tab instanceof CellGridLayout ? (CellGridLayout) tab : null;
    }

    @Override
    public final int indexOfGrid(CellGridLayout cellGrid) {
        // Returns -1 for a null grid.
        return cellGrid != null ? indexOfChild(cellGrid) : -1;
    }

    public final void draw(Canvas canvas) {
        // The highlight is drawn before super.draw, so the pages paint over it.
        if (highlighting) {
            if (folderHighlight == null) {
                loadFolderHighlight(true);
            }
            if (folderHighlight != null) {
                folderHighlight.getPadding(paddingRect);
                int scrollX = getScrollX();
                int scrollY = getScrollY();
                // Grows the icon bounds by the nine-patch padding and shifts them by the scroll
                // offset, because the canvas uses scrolled content coordinates. For example,
                // startBounds.left 100, padding 8 and scrollX 720 give left 812.
                int left = (startBounds.left
                        - paddingRect.left)
                        + scrollX;
                int top = (startBounds.top
                        - paddingRect.top)
                        + scrollY;
                int right = scrollX
                        + (startBounds.right
                                + paddingRect.right);
                int bottom = scrollY
                        + (startBounds.bottom
                                + paddingRect.bottom);
                folderHighlight.setBounds(left, top, right, bottom);
                folderHighlight.draw(canvas);
            }
        }
        super.draw(canvas);
    }

    public static void release() {
    }

    @Override
    public final void showDropHighlight(View view) {
        if (view instanceof BaseLauncherWidget) {
            BaseLauncherWidget source = (BaseLauncherWidget) view;
            // Only a drag source that writes its icon bounds into startBounds gets a highlight.
            // Otherwise nothing changes.
            if (source != null
                    && (source instanceof DragSource)
                    && ((DragSource) source).getIconBounds(startBounds)) {
                Rect rect = targetBounds;
                getLocationInWindow(windowLocation);
                int left = windowLocation[0];
                int top = windowLocation[1];
                source.getLocationInWindow(windowLocation);
                int sourceLeft = windowLocation[0];
                int sourceTop = windowLocation[1];
                // The window locations give the source's offset inside the pager. For example, a
                // pager at (0,100) and a source at (120,340) give (120,240).
                int offsetX = sourceLeft - left;
                int offsetY = sourceTop - top;
                rect.set(offsetX,
                        offsetY,
                        offsetX + source.getMeasuredWidth(),
                        offsetY + source.getMeasuredHeight());
                // The icon bounds, taken relative to the source, are moved by that offset into
                // pager coordinates.
                startBounds.offset(targetBounds.left,
                        (targetBounds.top));
                // Scales the tracked bounds from 0.7 to 1.0 over 180 ms using the shared linear
                // interpolator. Every frame invalidates the pager, and the animator stays tracked
                // until it ends.
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(new RectTracker(startBounds),
                                "scale", new float[]{0.7f, 1.0f});
                animator.setDuration(180);
                animator.setInterpolator(getInterpolator());
                animator.addUpdateListener(new ScaleInUpdateListener(this));
                animator.addListener(new ScaleInAnimatorListener(this));
                animator.start();
                getAnimators().add(animator);
                highlighting = true;
            }
        }
    }

    @Override
    public final void hideDropHighlight(boolean accepted) {
        if (!accepted) {
            // A rejected drop removes the highlight at once, with no animation.
            highlighting = false;
            invalidate();
            return;
        }
        // An accepted drop shrinks the highlight from full size over 180 ms.
        // ScaleOutAnimatorListener clears highlighting when the animation ends, but not when it is
        // cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                new RectTracker(startBounds),
                "scale", new float[]{1.0f, 0.8474576f});
        animator.setDuration(180);
        animator.setInterpolator(getInterpolator());
        animator.addUpdateListener(new ScaleOutUpdateListener(this));
        animator.addListener(new ScaleOutAnimatorListener(this));
        animator.start();
        getAnimators().add(animator);
    }

    private ArrayList getAnimators() {
        if (animators == null) {
            animators = new ArrayList();
        }
        return animators;
    }

    private Interpolator getInterpolator() {
        // One linear interpolator is created on first use and shared by all highlight animators.
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }
        return interpolator;
    }

    @Override
    public final boolean isAnimating() {
        // True while any tracked animator has not yet ended or been cancelled.
        return animators != null && animators.size() != 0;
    }

    @Override
    public final boolean isHighlighting() {
        return highlighting;
    }

    @Override
    public final boolean canAcceptDragItem(View view, DragInfo dragInfo) {
        // With no listener set, nothing is accepted.
        if (listener != null) {
            return listener.canAcceptDragItem(view, dragInfo);
        }
        return false;
    }

    @Override
    public final void onItemPlaced(CellGridLayout destLayout, View currentView, int targetX,
            int targetY) {
        if (listener != null) {
            // For a grid with orientation 2, the two target values go through convertIndexToCell
            // and are replaced by its results. They are then forwarded along with the grid's page
            // index.
            if (destLayout.orientation == 2) {
                destLayout.convertIndexToCell(targetX, targetY, tempPosition);
                targetX = tempPosition[0];
                targetY = tempPosition[1];
            }
            listener.onItemPlaced(currentView, indexOfChild(destLayout), targetX, targetY);
        }
    }

    @Override
    public final void onItemAdded(CellGridLayout cellGrid) {
        // Forwarded without a null check, so listener must be set before any grid reports an added
        // item.
        listener.onItemAdded(cellGrid);
    }

    @Override
    public final void onDragMoved(DragInfo dragInfo) {
        listener.onDragMoved(dragInfo);
    }

    @Override
    public final boolean canAcceptDrop(View view) {
        if (listener != null) {
            return listener.canAcceptDrop(view);
        }
        return false;
    }

    public final void scrollBy(int x, int y) {
        // With lockLeft on page 0, the horizontal part of every scroll is dropped, while vertical
        // scrolling still passes through.
        if (lockLeft && getCurrentIndex() == 0) {
            x = 0;
        }
        if (lockRight && getCurrentIndex() == 1) {
            int scrollX = getScrollX() + x;
            int width = getMeasuredWidth();
            // With lockRight on page 1, a scroll that would put scrollX below the measured width
            // is cut back. For example, width 720, scrollX 720 and x of -50 give 670 and a
            // leftover of 50, so x becomes 0.
            if (scrollX < width) {
                int leftover = Math.abs(scrollX - width);
                if (x > 0) {
                    x -= leftover;
                } else {
                    x += leftover;
                }
            }
        }
        super.scrollBy(x, y);
    }

    @Override
    public final void snapToPage(int index, boolean smooth) {
        // With lockLeft only page 0 may be chosen, and with lockRight any page except 0. With
        // neither lock every request reaches the base pager, and a refused request is silently
        // ignored.
        if ((!lockLeft || index == 0) && (!lockRight || index != 0)) {
            super.snapToPage(index, smooth);
        }
    }
}
