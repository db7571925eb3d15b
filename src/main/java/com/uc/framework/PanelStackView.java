/*
 * Manages tabs, each an AnimatedWindowStack holding a root window plus windows pushed over it,
 * inside a TabContainerLayout that also carries a title view and an overlay layer. The constructor
 * needs an Activity, installs the container as its content view and registers itself through
 * PanelContainer.setHost. Pushes run on the current tab, animated or immediate, while pops,
 * removals and tab selection go to the container and its tabs. handleTouch routes each gesture to
 * the current tab's top window or to the TouchFilter set by handleAction.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.uc.util.device.DeviceInfo;
import com.uc.util.system.SystemUtil;

import java.util.Stack;

/**
 * The implementation of PanelView
 */
public final class PanelStackView extends FloatWindow {

    /**
     * Root content view
     */
    private TabContainerLayout container;

    /**
     * Whether or not the touch stream is intercepted by touchInterceptor
     */
    private boolean interceptingTouch;

    private boolean hasPendingState = false;

    /**
     * Interceptor of the user touch stream; while it intercepts, the touch
     * stream is not delivered to the current window.
     */
    private TouchFilter touchInterceptor;

    /**
     * Current touch target view
     */
    private View touchTarget;

    /**
     * The cast of context to Activity below fails with ClassCastException for any other Context.
     */
    public PanelStackView(Context context) {
        super(context);
        if (container == null) {
            container = new TabContainerLayout(context);
            container.setFocusable(true);
        }
        restoreWindowState();
        ((Activity)context).setContentView(container);
        contentView = container.bottomBar;
        contentView.mDispatchKeys = false;
        PanelContainer.setHost(this);
    }

    @Override
    public void pushWindow(final WindowView view, final boolean smooth) {
        // Does nothing when there is no current tab or when the view already has a parent, so an
        // attached window can't be pushed twice.
        if (container.currentTab != null) {
            AnimatedWindowStack stack = container.currentTab;
            if (view.getParent() == null) {

                // Pending tasks are cleared before topWindow and previousWindow are overwritten
                // with the new pair.
                stack.clearPendingTasks();
                stack.topWindow = view;
                // The covered window is the current stack top; Stack.peek throws
                // EmptyStackException on an empty stack, so a push needs the tab to hold at least
                // one window.
                stack.previousWindow = (WindowView) stack.windowStack.peek();

                // An animated push forces the new window translucent; an immediate push keeps its
                // own setting, which decides below whether the covered window is hidden.
                if (!stack.topWindow.isTranslucent() && smooth) {
                    stack.topWindow.setTranslucent(true);
                }

                // Make sure the WindowView is visible
                if (stack.topWindow.getVisibility() != View.VISIBLE) {
                    stack.topWindow.setVisibility(View.VISIBLE);
                }

                // Attach the WindowView
                stack.addView(view);

                // Animated path: states are set and the window is pushed before the animation
                // starts, so the stack already reports it as the top while it moves in.
                if (smooth) {
                    stack.topWindow.setWindowState((byte)0);
                    stack.previousWindow.setWindowState((byte)3);

                    // Push the WindowView into stack
                    stack.windowStack.push(stack.topWindow);

                    stack.topWindow.setWindowState((byte)12);

                    Animation animation = stack.topWindow.getShowAnimation();

                    // A window's own show animation takes precedence; only without one does the
                    // default slide run.
                    if (animation != null) {
                        animation.setAnimationListener(new TransitionListener(stack));
                        stack.hasPendingFinish = true;
                        stack.topWindow.startAnimation(animation);
                    } else {
                        // Slide the new window in from the right
                        ViewPropertyAnimator translate = stack.topWindow.animate();
                        translate.cancel();

                        // Example: on a stack 1000 px wide the window starts 800 px to the right
                        // and decelerates to 0 over 300 ms.
                        stack.topWindow.setTranslationX(stack.getWidth() * 0.8f);
                        translate.translationX(0);
                        translate.setDuration(300);
                        translate.setInterpolator(new DecelerateInterpolator());
                        translate.setListener(new PopAnimationListener(stack));

                        stack.hasPendingFinish = true;
                        DeviceInfo.setLayerType(stack.topWindow, View.LAYER_TYPE_HARDWARE);
                        DeviceInfo.buildViewLayer(stack.topWindow);
                        translate.start();
                    }
                } else {
                    // Immediate path: the covered window becomes INVISIBLE when the new window is
                    // opaque, or GONE when the new window reports itself destroyed, and both
                    // references are cleared afterwards since no animation uses them.
                    stack.topWindow.setWindowState((byte)2);
                    stack.previousWindow.setWindowState((byte)5);

                    if (!stack.topWindow.isTranslucent()) {
                        stack.previousWindow.setVisibility(View.INVISIBLE);
                    }

                    if (stack.topWindow.isDestroyed()) {
                        stack.previousWindow.setVisibility(View.GONE);
                    }

                    // Push the WindowView into stack
                    stack.windowStack.push(stack.topWindow);

                    stack.topWindow.setWindowState((byte)12);
                    stack.topWindow = null;
                    stack.previousWindow = null;
                }
            }
        }
    }

    @Override
    public void popWindow(final boolean flag) {
        if (container.currentTab != null) {
            container.currentTab.popWindow(flag);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        setInputEnabled(fullscreen);
    }

    /**
     * Removes the window from every tab.
     * @return whether it was removed from any tab's window stack
     */
    @Override
    public boolean addWindow(final WindowView view) {
        // The result is OR'ed over all tabs, so it is true if any tab's stack held the view, and
        // the loop keeps going after a match so every tab drops it.
        boolean result = false;
        InterceptFrameLayout tabContainer = container.tabContainer;
        AnimatedWindowStack tab;
        for (int i = 0; i < tabContainer.getChildCount(); i ++) {
            tab = container.getTab(i);
            if (tab != null) {
                tab.removeView(view);
                result |= tab.windowStack.remove(view);
            }
        }
        return result;
    }

    @Override
    public boolean containsWindow(final WindowView view) {
        // Delegates to addWindowAt with tab index -1, so the window is wrapped in a new tab and
        // true is returned.
        return this.addWindowAt(view, -1);
    }

    @Override
    public boolean addWindowAt(final WindowView window, final int tabIndex) {
        AnimatedWindowStack tab = new AnimatedWindowStack(this.context,
                                                          window);
        // The window becomes the root of a fresh tab, which is selected only when no tab is
        // current yet; true is returned either way.
        if (container.currentTab == null) {
            container.addTab(tab, tabIndex, true);
        } else {
            container.addTab(tab, tabIndex, false);
        }
        return true;
    }

    @Override
    public boolean switchWindow(final WindowView window, final int tabIndex) {
        AnimatedWindowStack tab = new AnimatedWindowStack(this.context,
                                                          window);
        container.addTab(tab, tabIndex, true);
        return true;
    }

    @Override
    public void removeWindow(final WindowView view) {

    }

    /**
     * Removes the tab at the given index unless it is the only one; the
     * previous tab is selected if the removed tab was current.
     */
    @Override
    public boolean hasWindowAt(final int tabIndex) {
        if (container.isValidIndex(tabIndex)) {
            // The tab is popped to its root even when it is the only tab and stays in place.
            container.getTab(tabIndex).popToRootWindow();
            if (container.tabContainer.getChildCount() != 1) {
                container.getTab(tabIndex).rootWindow.setWindowState((byte)15);
                if (container.currentTab == container.getTab(tabIndex)) {
                    // Example: removing the current tab at index 2 selects index 1; removing the
                    // current tab at index 0 selects 0, which after removal is the tab that was at
                    // index 1.
                    int newIndex = tabIndex > 0 ? tabIndex - 1 : tabIndex;
                    container.tabContainer.removeViewAt(tabIndex);
                    container.selectTab(newIndex);
                } else {
                    container.tabContainer.removeViewAt(tabIndex);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public WindowView getWindowAt(final int tabIndex) {
        // Gives the tab's root window, the bottom of its stack; peekWindow gives the top one.
        AnimatedWindowStack tab = container.getTab(tabIndex);
        return tab == null ? null : tab.rootWindow;
    }

    @Override
    public WindowView peekWindow(final int tabIndex) {
        AnimatedWindowStack tab = container.getTab(tabIndex);
        return tab == null ? null : tab.peekWindow();
    }

    @Override
    public int getCurrentIndex() {
        return container.indexOfTab(container.currentTab);
    }

    @Override
    public void setCurrentIndex(final int index) {
        container.selectTab(index);
    }

    @Override
    public void setTitleView(final View v) {
        if (v != null) {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // Inserted as the container's first child and kept as contentView, the view that
            // setTitleVisible, onResume and onPause show and hide.
            container.addView(v, 0, container.childLayoutParams);
            container.contentView = v;
        }
    }

    @Override
    public void addContentView(final View v) {
        if (v != null) {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.overlayLayer.addView(v);
        }
    }

    /** The overlay views live in the overlay layer: it is shown or hidden with them. */
    @Override
    public void setOverlayVisible(boolean visible) {
        container.overlayLayer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void removeContentView(View v) {
        // Only a view whose parent is the overlay layer is removed; other views are left where
        // they are.
        if (v != null && v.getParent() != null && v.getParent() == container.overlayLayer) {
            container.overlayLayer.removeView(v);
        }
    }

    /**
     * While hidden, the title's visibility is saved and restored when shown again.
     */
    @Override
    public void setTitleVisible(boolean hidden) {
        // Repeating the current value does nothing, so mode is not overwritten by INVISIBLE.
        // Example: a VISIBLE title hidden with true saves VISIBLE in mode and goes INVISIBLE;
        // false then restores VISIBLE. Without a title view, mode resets to VISIBLE.
        if (container.ready != hidden) {
            container.ready = hidden;
            if (container.contentView != null) {
                if (hidden) {
                    container.mode = container.contentView.getVisibility();
                    container.setContentVisibility(View.INVISIBLE);
                } else {
                    container.setContentVisibility(container.mode);
                }
            } else {
                container.mode = View.VISIBLE;
            }
        }
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        InterceptFrameLayout tabContainer = container.tabContainer;
        // The flag is copied to suppressDraw and the tab container is invalidated only when it
        // changes, so repeated calls cause no redraw.
        if (tabContainer.suppressDraw != visible) {
            tabContainer.suppressDraw = visible;
            tabContainer.invalidate();
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
    }

    @Override
    public int indexOfWindow(final WindowView view) {
        // Matches only tab root windows, scanning tabs in order; a window pushed above a root
        // gives -1. Example: with roots A and B, B gives 1.
        int result = -1;
        int windowCount = getWindowCount();
        for (int i = 0; i < windowCount; i ++) {
            if (getWindowAt(i) == view) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the window below the target in the current tab's stack.
     */
    @Override
    public WindowView getNextWindow(WindowView target) {
        WindowView result = null;
        if (container.currentTab != null) {
            AnimatedWindowStack tab = container.currentTab;
            Stack stack = tab.windowStack;
            // Scans from the top down and stops before index 0, so the bottom window has no next.
            // Example: stack A, B, C with target C gives B; A or an absent window gives null.
            for (int i = stack.size() - 1; i > 0; i --) {
                WindowView view = (WindowView)stack.get(i);
                if (view == target) {
                    result = (WindowView)stack.get(i - 1);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public WindowView getTopWindow() {
        // Returns the current tab's root window, whereas getCurrentWindow returns its topmost one.
        AnimatedWindowStack tab = container.currentTab;
        return tab == null ? null : tab.rootWindow;
    }

    @Override
    public WindowView getCurrentWindow() {
        AnimatedWindowStack tab = container.currentTab;
        return tab == null ? null : tab.peekWindow();
    }

    @Override
    public int getWindowCount() {
        return container.tabContainer.getChildCount();
    }

    @Override
    public void handleAction(TouchFilter observer) {
        // The same filter is shared by the tab container and handleTouch here.
        container.tabContainer.touchInterceptor = observer;
        touchInterceptor = observer;
    }

    @Override
    public boolean handleTouch(final MotionEvent event) {
        boolean result = false;
        int action = event.getAction();

        // Once the filter claims a gesture, interceptingTouch stays true and the filter is not
        // asked again until UP or CANCEL resets it.
        if (!interceptingTouch && touchInterceptor != null) {
            // Do not intercept yet, check with interceptor
            interceptingTouch = touchInterceptor.filterTouch(event);
        }

        if (action == MotionEvent.ACTION_DOWN) {

            // Initialize up touch status
            if (touchTarget != null) {
                touchTarget = null;
            }

            // Check motion event is not delivered to view
            if (!interceptingTouch && container.currentTab != null) {

                // On DOWN, the current tab's top window becomes the target only if the touch point
                // falls inside its hit rectangle; touches outside reach no window.
                WindowView view = container.currentTab.peekWindow();

                // Check to lock the view as a touch target if hit
                if (view != null) {
                    Rect rect = new Rect();
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    view.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        touchTarget = view;
                    }
                }
            }
        }

        // Pass event through, or cancel previous events
        if (interceptingTouch) {

            // touch target is ready to cancel event
            if (touchTarget != null) {
                // If interception starts mid-gesture, the target receives this event as CANCEL to
                // end its own gesture; the action is then restored so the filter sees the original
                // event.
                event.setAction(MotionEvent.ACTION_CANCEL);
                touchTarget.dispatchTouchEvent(event);
                touchTarget = null;
                event.setAction(action);
            }

            // touchInterceptor is set to consume the event
            if (touchInterceptor != null) {
                result = touchInterceptor.consumeTouch(event);
            }

        } else if (touchTarget != null) {
            // Pass event through to touch target
            result = touchTarget.dispatchTouchEvent(event);
        }

        // Release intercepted status on up touch
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
            interceptingTouch = false;
        }
        return result;
    }

    @Override
    public void onCreate() {
        AnimatedWindowStack currentTab = container.currentTab;
        if (currentTab != null) {
            currentTab.popToRootWindow();
        }
    }

    @Override
    public void onResume() {
        // While the title is hidden (ready), only the saved mode changes, so the title comes back
        // INVISIBLE when shown again; otherwise it is hidden at once.
        if (container.ready) {
            container.mode = View.INVISIBLE;
        } else {
            container.setContentVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Mirror of onResume: the title is made VISIBLE now, or on its next showing if it is
        // hidden.
        if (container.ready) {
            container.mode = View.VISIBLE;
        } else {
            container.setContentVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        // When a layout is already requested, the request is passed to a parent that lacks one;
        // otherwise forceLayout only marks the container so the next layout pass reaches it.
        if (container.isLayoutRequested()) {
            ViewParent parent = container.getParent();
            if (parent != null && !parent.isLayoutRequested()) {
                parent.requestLayout();
            }
        } else {
            container.forceLayout();
        }
    }

    @Override
    public void onStart() {
        container.tabContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        container.tabContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStatusChange(int tabIndex) {
        // Pops the tab at the given index to its root; when getTab gives null, nothing happens.
        AnimatedWindowStack windowStack = container.getTab(tabIndex);
        if (windowStack != null) {
            windowStack.popToRootWindow();
        }
    }

    @Override
    public boolean handleBackKey() {
        return SystemUtil.dispatchBack(container);
    }

    public boolean isHardwareAccelerated() {
        return SystemUtil.isHardwareAccelerated(container);
    }
}
