/*
 * Manages tabs as WindowStacks in WindowContainer's window frame. The windowStack field is the
 * current tab, the other stacks are INVISIBLE, and a stack's child index is its tab index. The
 * constructor sets the container as the activity content and picks the panel layer: the
 * container's bottom bar in system-window mode, or a separate PanelContainer whose mDispatchKeys
 * is set. Push and pop go to the current stack, and switching tabs sends state 11 to the old root
 * and top and 8 to the new ones. Overlay views go to separate windows or into the container,
 * depending on ViewHelper2's enabled flag; most later public methods are aliases.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.uc.lowmem.LowMemoryHelper;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 使用堆栈方式管理Window
 */
public final class WindowStackManager extends FloatWindow {

	//子窗口容器
	WindowStack windowStack;
	//管理所有窗口的容器
	private WindowContainer container;
	private boolean isDirty = false;
	
	/**
	 * Overlay views placed in separate windows; each addContentView call with the flag on appends,
	 * even for a view already listed.
	 */
	private ArrayList overlayViews = new ArrayList();
	
	/**
	 * The last overlay view added into the container while the flag was off; onResume, onPause and
	 * setOverlayVisible change its visibility.
	 */
	private View overlayView;
	/**
	 * Chosen on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; every event in between goes
	 * to it.
	 */
	private View touchTarget;

	public WindowStackManager(Context context) {
		super(context);
		
		if(container==null)
		{
			container = new WindowContainer(this, context);
			container.setFocusable(true);
		}
		
		restoreWindowState();
		((Activity)context).setContentView(this.container);
		// In system-window mode the bottom bar built by WindowContainer is the panel layer and
		// does not dispatch keys; otherwise a new PanelContainer does.
		if (useSystemWindows()) {
			this.contentView = this.container.bottomBar;
			this.contentView.mDispatchKeys = false;
		}else {
			this.contentView = new PanelContainer(context);
			this.contentView.mDispatchKeys = true;
		}
		PanelContainer.setHost(this);
	}

    static boolean useSystemWindows() {
        // True in compat mode or when LowMemoryHelper reports low memory.
        return SystemUtil.isCompatMode() || LowMemoryHelper.getInstance().isLowMemory();
    }
	
	/**
	 * 切换悬浮视图的全屏标志,true 时设为全屏
	 */
	@Override
	public final void setInputEnabled(boolean b) {
		// Overlay windows are changed only when the flag is set and the container has already
		// built its params after the first draw.
		if(ViewHelper2.isEnabledFlag())
		{
			if(container!=null&&container.overlayLayoutParams!=null)
			{
				// FULLSCREEN and FORCE_NOT_FULLSCREEN are kept mutually exclusive: true sets the
				// first and clears the second, false does the reverse.
				if (b) {
					container.overlayLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
					container.overlayLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				} else {
					container.overlayLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					container.overlayLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
				}
				Iterator iterator = overlayViews.iterator();
				while (iterator.hasNext()) {
					View overlayview = (View) iterator.next();
					if(overlayview!=null)
					{
						 FullScreenController.updateViewInWindow(this.context, overlayview, this.container.overlayLayoutParams);
					}
					
				}
			}
		}
		// On API 21 and up, the panels' own window (mDispatchKeys) gets the same flag flip.
		if (Build.VERSION.SDK_INT >= 21) {
			if(this.contentView.mDispatchKeys)
			{
				if (b) {
					layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
					layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				} else {
					layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					layoutParams.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
				}
				FullScreenController.updateViewInWindow(this.context, this.contentView, this.layoutParams);
			}
		}
	}

	@Override
	public final boolean handleBackKey() {
		boolean rlt = false;
		// True only when SystemUtil.dispatchBack on the container reports that the back key was
		// handled.
		if(SystemUtil.dispatchBack(this.container))
		{
			rlt=true;
		}
		return rlt;
	}

	/**
	 * 处理Touch事件
	 */
	@Override
	public final boolean handleTouch(MotionEvent me) {

		// On ACTION_DOWN the current stack's top window becomes the target only if its hit rect
		// holds the point. The event is passed on without changing its coordinates. Example: hit
		// rect (0,48,720,1280) and a down at (100,20) give no target, so the whole gesture returns
		// false.
		boolean rlt = false;
		int action = me.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			if (this.touchTarget != null) {
				this.touchTarget = null;
			}
			if (this.windowStack != null) {
				Rect hitRect = new Rect();
				int x = (int) me.getX();
				int y = (int) me.getY();
				WindowView subWindow = this.windowStack.getTopWindow();
				if (null != subWindow) {
					subWindow.getHitRect(hitRect);
					if (hitRect.contains(x, y)) {
						this.touchTarget = subWindow;
					}
				}
			}
		}
		if (this.touchTarget != null) {
			if (this.touchTarget.dispatchTouchEvent(me)) {
				rlt = true;
			}
		}
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			this.touchTarget = null;
		}
		return rlt;
	}

	/**
	 * 在末尾添加子窗口
	 */
	@Override
	public final boolean containsWindow(WindowView subWindow) {
		// Adds the window as the root of a new stack appended at the end, and returns true.
		return this.addWindowAt(subWindow, -1);
	}

	/**
	 * Always returns true.
	 */
	@Override
	public final boolean addWindowAt(WindowView subWindow,int index) {
		//首次添加窗口
		if (this.windowStack == null) {
			WindowStack container = new WindowStack(this.context, subWindow);
			container.rootWindow.dispatchWindowState((byte) 14);
			this.container.windowContainer.addView(container, -1);

			int count = this.container.windowContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				View windowNow = this.container.windowContainer.getChildAt(i);
				if (container == windowNow) {
					windowNow.setVisibility(View.VISIBLE);
					if (this.windowStack != null) {
						this.windowStack.rootWindow.clearAnimation();
						this.windowStack.rootWindow
								.dispatchWindowState((byte) 11);
						if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
							this.windowStack.getTopWindow().clearAnimation();
							this.windowStack.getTopWindow()
									.dispatchWindowState((byte) 11);
						}
					}
					this.windowStack = container;
					this.windowStack.rootWindow.dispatchWindowState((byte) 8);
					if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
						this.windowStack.getTopWindow()
								.dispatchWindowState((byte) 8);
					}
				} else {
					this.container.windowContainer.getChildAt(i).setVisibility(
							View.INVISIBLE);
				}
			}
		} else {
			// 已经存在窗口
			WindowStack container = new WindowStack(this.context, subWindow);
			container.rootWindow.dispatchWindowState((byte) 14);
			container.setVisibility(View.INVISIBLE);
			this.container.windowContainer.addView(container, index);
		}
		return true;
	}

	/**
	 * 在指定位置添加窗口并切换到该窗口.
	 */
	@Override
	public final boolean switchWindow(WindowView subWindow, int index) {
			// Inserts a new stack at the index (-1 appends), makes it current, and makes the rest
			// INVISIBLE; always returns true.
			WindowStack container = new WindowStack(this.context, subWindow);
			container.rootWindow.dispatchWindowState((byte) 14);
			this.container.windowContainer.addView(container, index);

			int count = this.container.windowContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				View windowNow = this.container.windowContainer.getChildAt(i);
				if (container == windowNow) {
					windowNow.setVisibility(View.VISIBLE);
					// The old stack's root and, if different, its top get their animations cleared
					// and state 11 before the switch.
					if (this.windowStack != null) {
						this.windowStack.rootWindow.clearAnimation();
						this.windowStack.rootWindow
								.dispatchWindowState((byte) 11);
						if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
							this.windowStack.getTopWindow().clearAnimation();
							this.windowStack.getTopWindow()
									.dispatchWindowState((byte) 11);
						}
					}
					this.windowStack = container;
					this.windowStack.rootWindow.dispatchWindowState((byte) 8);
					if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
						this.windowStack.getTopWindow()
								.dispatchWindowState((byte) 8);
					}
				} else {
					this.container.windowContainer.getChildAt(i).setVisibility(
							View.INVISIBLE);
				}
			}
		return true;
	}

	/**
	 * 关闭指定位置的窗口,只剩一个窗口时不关闭
	 */
	@Override
	public final boolean hasWindowAt(int index) {
		// The stack's back stack is cleared even when it is the only tab; removal and state 15
		// need at least two tabs. Returns false for an invalid index or a sole tab.
		if(this.container.isValidIndex(index))
		{
			this.container.getWindowAt(index).clearBackStack();
			if (this.container.windowContainer.getChildCount() != 1) {
				this.getWindowContainer(index).rootWindow.dispatchWindowState((byte) 15);
				if (this.windowStack == this.getWindowContainer(index)) {
					// Closing the current tab selects the one before it, or index 0 when the first
					// is closed. Example: tabs 0..2 with 1 current; closing 1 selects 0. After
					// removeViewAt, getCurrentIndex returns -1, so setCurrentIndex does not skip.
					int nextIndex = (index > 0) ? index - 1 : index;
					this.container.windowContainer.removeViewAt(index);
					this.setCurrentIndex(nextIndex);
				} else {
					this.container.windowContainer.removeViewAt(index);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setCurrentIndex(int index) {
		// Does nothing for the current index or an invalid one. The target stack and its windows
		// are made VISIBLE and relaid, and every other stack is made INVISIBLE.
		if (index != this.getCurrentIndex() && container.isValidIndex(index)) {
			final int count = this.container.windowContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				if (i == index) {
					View windowBelow = this.container.windowContainer
							.getChildAt(index);
					windowBelow.setVisibility(View.VISIBLE);
					container.getWindowAt(index).setVisibility(
							View.VISIBLE);
					windowBelow.requestLayout();
					this.windowStack.rootWindow
							.clearAnimation();
					this.windowStack.rootWindow
							.dispatchWindowState((byte) 11);
					if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
						this.windowStack.getTopWindow()
								.clearAnimation();
						this.windowStack
								.getTopWindow()
								.dispatchWindowState((byte) 11);
					}
					// The new current stack's root and top get state 8 after the old ones got 11.
					this.windowStack = container.getWindowAt(index);
					this.windowStack.rootWindow
							.dispatchWindowState((byte) 8);
					if (this.windowStack.getTopWindow() != this.windowStack.rootWindow) {
						this.windowStack.getTopWindow()
								.dispatchWindowState((byte) 8);
					}
				} else {
					this.getWindowContainer(i).setVisibility(
							View.INVISIBLE);
					this.container.windowContainer.getChildAt(i).setVisibility(
							View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public final void setTitleVisible(boolean visibility) {
	}

	@Override
	public final void setToolbarVisible(boolean visibility) {
	}

	@Override
	public final void handleAction(TouchFilter filter) {
	}
	
	@Override
	public final int getCurrentIndex() {
		// Returns -1 when the current stack is null or no longer in the frame.
		for (int i = 0; i < this.container.windowContainer.getChildCount(); i++) {
			if (this.windowStack == this.container.getWindowAt(i)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final int getWindowCount() {
		return this.container.windowContainer.getChildCount();
	}
	
	public final WindowStack getWindowContainer(int index) {
		return this.container.getWindowAt(index);
	}

	@Override
	public final WindowView getCurrentWindow() {
		// The top of the current stack; getTopWindow below returns its root instead.
		return (this.windowStack == null) ? null : this.windowStack
				.getTopWindow();
	}
	
	/**
	 * Returns the window just below the given one in the current stack. The loop stops above index
	 * 0, so the root, an absent window or a missing stack gives null. Example: [root,a,b] with b
	 * gives a, and with a gives root.
	 */
	@Override
	public final WindowView getNextWindow(WindowView window) {
		WindowView rlt = null;
		if (this.windowStack != null) {
			WindowStack stack = this.windowStack;
			for (int i = stack.windowStack.size() - 1; i > 0; i--) {
				if (stack.windowStack.get(i) == window) {
					rlt = (WindowView) stack.windowStack.get(i - 1);
					break;
				}
			}
		}
		return rlt;
	}

	@Override
	public final WindowView getTopWindow() {
		return (this.windowStack == null) ? null : this.windowStack.rootWindow;
	}

	/**
	 * Compares against each stack's root only, so windows pushed above a root give -1.
	 */
	@Override
	public final int indexOfWindow(WindowView window) {
		final int count = this.container.windowContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			if (this.getWindowAt(i) == window) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final WindowView getWindowAt(int i) {
		return (this.container.getWindowAt(i) == null) ? null : this.container
				.getWindowAt(i).rootWindow;
	}

	/**
	 * The visible window of the stack at the index, or null for an invalid index.
	 */
	@Override
	public final WindowView peekWindow(int index) {
		return (this.container.getWindowAt(index) == null) ? null
				: this.container.getWindowAt(index).getTopWindow();
	}

	@Override
	public final void pushWindow(WindowView window, boolean animate) {
		if (this.windowStack != null) {
			// The push animates only when asked and the window allows animation; a null window
			// keeps the requested flag. With no current stack the call is dropped.
			this.windowStack.pushWindow(window, animate && (window == null || window.isAnimationEnabled()));
		}
	}

	@Override
	public final void popWindow(boolean animate) {
		if (this.windowStack != null) {
			WindowView top = this.windowStack.getTopWindow();
			this.windowStack.popWindow(animate && (top == null || top.isAnimationEnabled()));
		}
	}

	/**
	 * Removes the window from every stack that holds it and returns true if any did; the stacks
	 * themselves stay.
	 */
	@Override
	public final boolean addWindow(WindowView window) {
		boolean rlt = false;
		final int count = this.container.windowContainer.getChildCount();
		WindowStack container;
		for (int i = 0; i < count; i++) {
			container = this.container.getWindowAt(i);
			if (null != container) {
				if (container.removeWindow(window)) {
					rlt = true;
				}
			}
		}
		return rlt;
	}

	@Override
	public final void onCreate() {
		// Reduces the current stack to its root.
		if (this.windowStack != null) {
			this.windowStack.clearBackStack();
		}
	}

	@Override
	public final void onStatusChange(int phoneStatus) {
		// The argument is used as a tab index; that stack is reduced to its root.
		if (this.container.getWindowAt(phoneStatus) != null) {
			this.container.getWindowAt(phoneStatus).clearBackStack();
		}
	}

	/**
	 * 添加悬浮视图
	 */
	@Override
	public final void addContentView(View content) {
		// The view is recorded, detached from its old place, then attached again. Any exception is
		// reported to ErrorReporter and swallowed. With the flag on it goes to a separate window
		// with overlayLayoutParams; otherwise it goes to index 0 of the container, under the
		// window frame, with contentLayoutParams.
		if (ViewHelper2.isEnabledFlag()) {
			this.overlayViews.add(content);
		}else {
			this.overlayView = content;
		}
		try {
            if (ViewHelper2.isEnabledFlag()) {
                FullScreenController.removeViewFromWindow(container.getContext(), content);
            }else {
            	this.container.removeView(content);
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
	    try {
	        if (ViewHelper2.isEnabledFlag()) {
	        	FullScreenController.addViewToWindow(this.context, content, this.container.overlayLayoutParams);	        	
	        }else {
	        	this.container.addView(content, 0, this.container.contentLayoutParams);
	        }
	    } catch (Exception e) {
	        ErrorReporter.report();
	    }
	}

	@Override
	public final void onResume()
	{
		// Hides the container overlay view; onPause below shows it again.
		if(overlayView != null&&overlayView.getVisibility()==View.VISIBLE)
		{
			overlayView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onPause()
	{
		if(overlayView != null&&overlayView.getVisibility()!=View.VISIBLE)
		{
			overlayView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void setTitleView(View titlebar)
	{
		// The title bar goes into the float frame above the windows.
		this.container.floatContainer.addView(titlebar);
	}

	/**
	 * 删除悬浮视图
	 */
	@Override
	public final void removeContentView(View content) {
		this.container.floatContainer.removeView(content);
	}
	
	@Override
	public final void onStop()
	{
        // If the container already has a pending layout, its parent is asked to lay out too;
        // otherwise forceLayout marks it for the next pass.
        if (this.container.isLayoutRequested()) {
            ViewParent parent = this.container.getParent();
            if (parent != null && !parent.isLayoutRequested()) {
                parent.requestLayout();
            }
        } else {
        	this.container.forceLayout();
        }
	}

	@Override
	public final void onStart()
	{
		// onStart and onDestroy toggle the window frame; getAwakeState reads this visibility.
		this.container.windowContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onDestroy()
	{
		this.container.windowContainer.setVisibility(View.GONE);
	}
	
	@Override
	public final void removeWindow(WindowView wv)
	{
		// A window that is a stack's root (the licence or splash window) goes with its stack.
		int index = indexOfWindow(wv);
		// Windows that are not a root are not removed here; the current stack only re-applies
		// their system-window params without animation.
		if (index >= 0) {
			hasWindowAt(index);
			return;
		}
		if(this.windowStack != null)
		{
			this.windowStack.refreshWindowLayout(wv);
		}
	}
	
	/**
	 * Shared metrics that WindowContainer refills on each changed layout.
	 */
	static final DisplayMetrics displayMetrics = new DisplayMetrics();

	// ---- the names the controllers call the stack calls by

	/** Pushes the window on the current stack; with no stack yet, the window starts the first one. */
	public final void showWindow(WindowView window, boolean animate) {
		// With no stack yet, the window becomes the first stack's root; otherwise it is pushed.
		if (this.windowStack == null) {
			addWindowAt(window, -1);
		} else {
			pushWindow(window, animate);
		}
	}

	public final void exitWindow(boolean animate) {
		popWindow(animate);
	}

	public final WindowView getWindow(int index) {
		return getWindowAt(index);
	}

	/** The root window of the current stack. */
	public final WindowView getRootWindow() {
		return getTopWindow();
	}

	/** The window just below the given one in the current stack. */
	public final WindowView getPreviousWindow(WindowView window) {
		return getNextWindow(window);
	}

	/** Pops the current stack down to its root window. */
	public final void popToRootWindow() {
		// Pops without animation until the root is on top. The loop stops if a pop leaves the top
		// unchanged, for example when the pop did nothing. Example: [root,a,b] takes two pops.
		WindowView root = getTopWindow();
		WindowView top = getCurrentWindow();
		while (top != null && top != root) {
			popWindow(false);
			WindowView next = getCurrentWindow();
			if (next == top) {
				break;
			}
			top = next;
		}
	}

	public final int indexOf(WindowView window) {
		return indexOfWindow(window);
	}

	// ---- the names the window host calls the same things by

	/** Sets the overlay views' and the panel window's fullscreen flags, as setInputEnabled does. */
	@Override
	public final void setFullscreen(boolean fullscreen) {
		setInputEnabled(fullscreen);
	}

	public final void setFullScreen(boolean fullscreen) {
		setInputEnabled(fullscreen);
	}

	public final void popWindow() {
		popWindow(true);
	}

	public final WindowView getAt(int index) {
		return getWindowAt(index);
	}

	public final WindowView findWindow(int index) {
		return getWindowAt(index);
	}

	public final void setCurrent(int index) {
		setCurrentIndex(index);
	}

	public final void switchToWindow(int index) {
		setCurrentIndex(index);
	}

	/** The window on top of the current stack. */
	public final WindowView current() {
		return getCurrentWindow();
	}

	public final WindowView getActiveWindow() {
		return getCurrentWindow();
	}

	/** The selected tab's window: the current stack's root when it is a web window, else null. */
	public final WindowView getSelectedWindow() {
		WindowView root = getTopWindow();
		// Only the root is checked; a web window pushed above another root is not returned.
		return root instanceof com.uc.browser.webwindow.WebWindow ? root : null;
	}

	public final WindowView getTopView() {
		return getCurrentWindow();
	}

	public final int getWindowIndex(WindowView window) {
		return indexOfWindow(window);
	}

	public final void popToWebWindow() {
		popToRootWindow();
	}

	/** Adds the window at the index without showing it (unless it is the first). */
	public final boolean addInBackground(WindowView window, int index) {
		// The existing comment's exception is the first stack: with no current stack, addWindowAt
		// appends and shows it whatever the index.
		return addWindowAt(window, index);
	}

	/** Adds the window at the index and shows it. */
	public final boolean addAndShow(WindowView window, int index) {
		return switchWindow(window, index);
	}

	/** Closes the window at the index (never the last one). */
	public final boolean destroyAt(int index) {
		return hasWindowAt(index);
	}

	/** The panel layer: the panels' own window, or the bottom bar in system-window mode. */
	public final PanelContainer getPanelContainer() {
		return this.contentView;
	}

	public final void addOverlayView(View view) {
		addContentView(view);
	}

	/** Whether the activity's window hides the status bar. */
	public final boolean isFullScreenMode() {
		return FullScreenController.hasWindowFlag(((Activity) this.context).getWindow(),
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** The panel shown now in the panel layer; null when none is. */
	public final PopupPanel getActivePanel() {
		if (this.contentView != null) {
			// Returns the first child, in child order, that is a PopupPanel with shown set.
			for (int i = 0, n = this.contentView.getChildCount(); i < n; i++) {
				View child = this.contentView.getChildAt(i);
				if (child instanceof PopupPanel && ((PopupPanel) child).shown) {
					return (PopupPanel) child;
				}
			}
		}
		return null;
	}

	/** Hides every panel that is shown (animated); true when one was. */
	public final boolean hideAllPanels() {
		// False when there is no panel layer.
		return this.contentView != null && this.contentView.dismissOpenPanels();
	}

	/** The layer over all the windows (the float container), where a controller shows a view over the pages. */
	public final FrameLayout getOverlayLayer() {
		return this.container.floatContainer;
	}

	/** Keeps the overlay layer above the windows. */
	public final void ensureOverlayLayer() {
		// bringToFront makes the float frame the container's last child, so it draws above
		// siblings added since.
		this.container.floatContainer.bringToFront();
	}

	public final void setOverlayLayerVisibility(int visibility) {
		this.container.floatContainer.setVisibility(visibility);
	}

	/** The view that holds all the windows. */
	public final View getContainerView() {
		return this.container;
	}

	// ---- the window host's and controllers' other calls

	/** Set between beginWindowSwitch and endWindowSwitch (the window switcher is showing). */
	private boolean switching;

	public final void beginWindowSwitch() {
		switching = true;
	}

	public final void endWindowSwitch() {
		switching = false;
	}

	/** Whether a window switch or a panel animation is under way. */
	public final boolean isBusy() {
		// True while the switcher flag is set or AnimationView reports an animation.
		return switching || AnimationView.isAnimating();
	}

	/** The activity was re-created: the windows now belong to this context. */
	public final void onContextChanged(Context context) {
		// Views that already exist keep their own context; stacks created later use the new one.
		this.context = context;
		this.container.requestLayout();
	}

	public final boolean closePopupWindows() {
		return hideAllPanels();
	}

	/** Whether the windows are awake: shown, with a current window. */
	public final Boolean getAwakeState() {
		// False when no current stack exists or the window frame is not VISIBLE (onDestroy sets it
		// GONE).
		return Boolean.valueOf(this.windowStack != null
				&& this.container.windowContainer.getVisibility() == View.VISIBLE);
	}

	/** Shows the current stack's root (the page window with its home page). */
	public final void showHomePage(boolean animate) {
		// Same loop as popToRootWindow, but each pop uses the given animation flag.
		WindowView root = getTopWindow();
		WindowView top = getCurrentWindow();
		while (top != null && top != root) {
			popWindow(animate);
			WindowView next = getCurrentWindow();
			if (next == top) {
				break;
			}
			top = next;
		}
	}

	public final boolean isWindowLimitReached() {
		return isFull();
	}

	/** Whether the root window of some stack shows the home page. */
	public final boolean hasHomePageWindow() {
		// Checks only each stack's root window.
		for (int i = 0, n = getWindowCount(); i < n; i++) {
			WindowView root = getWindowAt(i);
			if (root != null && root.isHomePageShowing()) {
				return true;
			}
		}
		return false;
	}

	/** Closes the window on top of the current stack (never its root). */
	public final void dismissTop() {
		if (getCurrentWindow() != getTopWindow()) {
			popWindow(false);
		}
	}

	/** Closes the window on top of the current stack, animated (never its root). */
	public final void dismissWindow(int reason) {
		// The reason argument is not used.
		if (getCurrentWindow() != getTopWindow()) {
			popWindow(true);
		}
	}

	/** Lays out the stack at the index again. */
	public final void refreshWindow(int index) {
		// An invalid index gives a null stack and nothing happens.
		WindowStack stack = getWindowContainer(index);
		if (stack != null) {
			stack.requestLayout();
			stack.invalidate();
		}
	}

	public final void relayoutWindows() {
		for (int i = 0, n = getWindowCount(); i < n; i++) {
			refreshWindow(i);
		}
		this.container.requestLayout();
	}

	/** The device state (orientation, screen size) changed: every stack is laid out again. */
	public final void onDeviceStateChanged(int state) {
		relayoutWindows();
	}

	/** On exit: each stack's root gets the closed state (15) and all the stacks go. */
	public final void releaseAll() {
		// Walks from the last stack to the first. The current field is then null, so the next
		// showWindow starts a new first stack.
		for (int i = getWindowCount() - 1; i >= 0; i--) {
			WindowStack stack = getWindowContainer(i);
			if (stack != null) {
				stack.clearBackStack();
				stack.rootWindow.dispatchWindowState((byte) 15);
			}
		}
		this.container.windowContainer.removeAllViews();
		this.windowStack = null;
	}

	/** Shows the overlay views (over a visible page). */
	public final void enableOverlay() {
		setOverlayVisible(true);
	}

	public final void disableOverlay() {
		setOverlayVisible(false);
	}

	@Override
	public final void setOverlayVisible(boolean visible) {
		// INVISIBLE rather than GONE, so the overlay views keep their layout space.
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		if (this.overlayView != null) {
			this.overlayView.setVisibility(visibility);
		}
		for (Object view : this.overlayViews) {
			if (view != null) {
				((View) view).setVisibility(visibility);
			}
		}
	}

	/** Puts the view behind all the windows (the wallpaper preview). */
	public final void addWallpaperLayer(View layer) {
		// A view that already has a parent is left where it is; otherwise it goes to index 0,
		// behind the window frame.
		if (layer.getParent() == null) {
			this.container.addView(layer, 0, WindowView.DEFAULT_LAYOUT_PARAMS);
		}
	}

	/** Puts the activity window's soft-input mode back to the default. */
	public final void restoreWindow() {
		// Requires the context to be an Activity, as setWindowMode casts it.
		setWindowMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
	}

	/** Sets the activity window's soft-input mode. */
	public final void setWindowMode(int mode) {
		((Activity) this.context).getWindow().setSoftInputMode(mode);
	}
}
