/*
 * One tab's stack of WindowViews: the root window passed to the constructor sits at index 0, and
 * windows pushed above it are either child views of this frame or, when isSystemWindow is true,
 * separate windows added through FullScreenController with WindowManager params. pushWindow and
 * popWindow dispatch numbered state codes to the incoming and outgoing windows. In animated mode
 * they post delayed tasks that are kept in pendingRunnables, and the next pop cancels them. Bounds
 * from WindowContainer's layout live in a static Rect shared by all stacks and are applied to
 * system windows on push and in updateBounds. After a first draw, measure and layout are skipped
 * while the stack is INVISIBLE.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.system.SystemUtil;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 子窗口容器
 * 
 */
final class WindowStack extends FrameLayout implements NotifyListener {
    /**
     * Never popped by popWindow, which needs more than one entry, nor by clearBackStack, whose
     * loop stops above index 0.
     */
    WindowView rootWindow;
    /**
     * Raw Stack with the root at index 0 and the visible window last; the manager's getNextWindow
     * walks the same order.
     */
    Stack windowStack = new Stack();
    /**
     * Tasks posted by scheduleAnimation and scheduleRemoval; popWindow cancels and clears all of
     * them before it pops.
     */
    ArrayList pendingRunnables = new ArrayList();
    private ViewGroup.OnHierarchyChangeListener hierarchyListener;
    /**
     * Set only inside pushWindow and popWindow and reset to null at their end.
     */
    private WindowView pendingWindow, currentTop;
    /**
     * Static, so the last bounds given to any stack apply to windows pushed on every stack; zero
     * width or height makes applyLayoutParams fall back to MATCH_PARENT.
     */
    private static final Rect bounds = new Rect();
    /**
     * Set after each draw and cleared by the two registered notifications; while set and
     * INVISIBLE, measure and layout are skipped.
     */
    private boolean hasDrawn = false;
    /**
     * True only while dispatchDraw runs.
     */
    boolean drawing = false;

    public WindowStack(Context context, WindowView rootWindow) {
        super(context);
        assert rootWindow != null;

        this.rootWindow = rootWindow;
        // The root is both a child view and the first stack entry, so the stack starts with size
        // 1.
        pendingWindow = this.rootWindow;
        addView(rootWindow);
        windowStack.push(pendingWindow);

        // Both registered ids are handled in notify by clearing hasDrawn.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_18);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);

        hierarchyListener = new WindowStackChangeListener(this);
        this.setOnHierarchyChangeListener(hierarchyListener);
    }
    
	/**
	 * Index 0 (the root) is skipped; only system windows with params get the new position and
	 * size, and only attached ones are updated in the window manager. Example: left 0, top 48,
	 * 720x1232 gives the rect (0,48,720,1280), so x=0, y=48, width 720, height 1232.
	 */
	final void updateBounds(int left, int top, int width, int height) {
        bounds.set(left, top, left + width, top + height);
        if (windowStack.size() > 1) {
            for (int i = 1; i < windowStack.size(); i++) {
                WindowView window = (WindowView) windowStack.elementAt(i);
                if (window.isSystemWindow()) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.x = bounds.left;
                        layoutParams.y = bounds.top;
                        layoutParams.width = bounds.width();
                        layoutParams.height = bounds.height();
                        if (window.getParent() != null) {
                            FullScreenController.updateViewInWindow(mContext, window, layoutParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stack.peek throws EmptyStackException when the stack is empty.
     */
    final WindowView getTopWindow() {
    	return (WindowView) windowStack.peek();
    }
	
    /**
     * Removes the window from any position; a window not in the stack returns false and nothing
     * else happens.
     */
    public final boolean removeWindow(WindowView window) {
    	boolean rlt = false;
    	boolean wasTop = !windowStack.isEmpty() && windowStack.peek() == window;

        if (this.windowStack.remove(window)) {
            rlt = true;
            // Only removing the top exposes another window, which is made visible.
            if (wasTop && !windowStack.isEmpty()) {
                WindowView below = (WindowView) windowStack.peek();
                if (below.getVisibility() != VISIBLE) {
                    below.setVisibility(VISIBLE);
                }
            }
            // An opaque system window switches to its snapshot and redraws before it is detached.
            if (!window.isTransparentWindow()) {
            	if (window.isSystemWindow()) {
            		window.setUseSnapshot(true);
                	window.invalidate();
    			}
            }
			// Zeroing windowAnimations and updating the attached window makes its removal skip the
			// window animation style.
			ViewGroup.LayoutParams layoutParams = window.getLayoutParams();
			if (layoutParams != null &&
					layoutParams instanceof WindowManager.LayoutParams) {
				((WindowManager.LayoutParams) layoutParams).windowAnimations = 0;
				if ((window.getParent() != null)){
                    FullScreenController.updateViewInWindow(mContext, window, layoutParams);
				}
			}
            // State 5 is sent before detaching, and 13 after it in both branches.
            window.dispatchWindowState((byte) 5);
            window.isSystemWindow();

            if (window.isSystemWindow()) {
                if (window.getParent() != null) {
                    FullScreenController.removeViewFromWindow(mContext, window);
                }
		        window.dispatchWindowState((byte) 13);
            }else {
            	this.removeView(window);
                window.dispatchWindowState((byte) 13);
            }
        }
        return rlt;
    }

    /**
     * Windows that already have a parent are ignored entirely, so pushing an attached window does
     * nothing.
     */
    final void pushWindow(WindowView window, boolean depopulate) {

        if (window.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = window.getLayoutParams();
            WindowManager.LayoutParams lp;

            // Existing WindowManager params are reused, but applyLayoutParams overwrites their
            // type, token, animations, position and size either way.
            if (layoutParams != null && layoutParams instanceof WindowManager.LayoutParams) {
                lp = (WindowManager.LayoutParams) layoutParams;
                applyLayoutParams(lp);
            } else {
                lp = new WindowManager.LayoutParams();
                applyLayoutParams(lp);
            }

            if (window.useRgbaFormat()) {
                lp.format = PixelFormat.RGBA_8888;
            }
            pendingWindow = window;
            // The current top is read before the push, so it is the window being covered.
            currentTop = (WindowView) windowStack.peek();

            // An opaque incoming window uses its snapshot when the push is animated or it is a
            // system window.
            if (!pendingWindow.isTransparentWindow()) {
                if (depopulate || pendingWindow.isSystemWindow()) {
	            	pendingWindow.setUseSnapshot(true);
				}
            }

            if (pendingWindow.getVisibility() != VISIBLE) {
                pendingWindow.setVisibility(VISIBLE);
            }

            // A window type of -1 keeps the type applyLayoutParams chose.
            if (pendingWindow.getWindowType() != -1) {
                lp.type = pendingWindow.getWindowType();
                // 应用窗口类型不使用父窗口的 token
                if (lp.type >= WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW
                        && lp.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
                    // Application window types get no token.
                    lp.token = null;
                }
            }
            
            // Hardware acceleration is requested only when the window wants it, the SDK check
            // passes and DeviceInfo2 reports a large screen for sizeA by sizeB.
            if (pendingWindow.wantsHardwareAcceleration() && DeviceInfo2.isSdkAtLeast(0x0B) && DeviceInfo2.isLargeScreen(DeviceInfo.sizeA, DeviceInfo.sizeB)) {
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            }
            
            // Animated push: the window's own animation style is used, states 0 and 3 go out at
            // once, and delayed tasks with codes 4 and 1 follow 300 ms later. The visibility task
            // for the covered window runs only under an opaque window.
            if (depopulate) {
				lp.windowAnimations = pendingWindow.getWindowAnimations();
                pendingWindow.dispatchWindowState((byte) 0);
                currentTop.dispatchWindowState((byte) 3);

                if (!pendingWindow.isTransparentWindow()) {
                    scheduleRemoval(currentTop);
                }
                scheduleAnimation(currentTop, (byte) 4);

               	scheduleAnimation(pendingWindow, (byte) 1);
            } else {
				// Unanimated push: no window animation, states 2 and 5, and the covered window's
				// visibility task is still scheduled under an opaque window.
				lp.windowAnimations = 0;
				pendingWindow.dispatchWindowState((byte) 2);
				currentTop.dispatchWindowState((byte) 5);
                if (!pendingWindow.isTransparentWindow()) {
                    scheduleRemoval(currentTop);
				}
            }

            // System windows are added through FullScreenController; other windows become child
            // views, and the covered window goes GONE when the new one hides the previous window.
            if (window.isSystemWindow()) {
            	if (window.getParent() == null) {
                    FullScreenController.addViewToWindow(mContext, window, lp);
				}
                window.dispatchWindowState((byte) 12);
			}else {
	            this.addView(window);
	            window.dispatchWindowState((byte) 12);
	            if (window.hidesPreviousWindow()) {
					currentTop.setVisibility(View.GONE);
				}
			}
            // The window is pushed only after it is attached.
            windowStack.push(window);

            pendingWindow = null;
            currentTop = null;
        }
    }
    
    /**
     * Cancelling the pending tasks first stops delayed work from an earlier push or pop acting on
     * windows after this pop.
     */
    final void popWindow(boolean depopulate) {
    	boolean posted = false;
    	if (pendingRunnables.size() > 0) {
			for (int i = 0; i < pendingRunnables.size(); i++) {
				removeCallbacks((Runnable) pendingRunnables.get(i));
			}
			pendingRunnables.clear();
		}
    	
        // With only the root left, nothing is popped.
        if (windowStack.size() > 1) {
            pendingWindow = (WindowView) windowStack.pop();
            currentTop = (WindowView) windowStack.peek();

            if (pendingWindow != rootWindow && pendingWindow != null) {
            	if (!pendingWindow.isTransparentWindow()) {
	                if (depopulate || pendingWindow.isSystemWindow()) {
	                    pendingWindow.setUseSnapshot(true);
					    pendingWindow.invalidate();
	                }
				}
            	// Set when the exposed window had been hidden and has just been made visible.
            	boolean delay = false;
                if (currentTop.getVisibility() != VISIBLE) {
                    currentTop.setVisibility(VISIBLE);
                    delay = true;
                }
                // Animated pop: an attached system window gets its own animation style so its
                // removal animates, states 3 and 0 go out, and delayed tasks with codes 1 and 4
                // follow.
                if (depopulate) {
					if (pendingWindow.isSystemWindow() && pendingWindow.getParent() != null) {
	                	WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) pendingWindow.getLayoutParams();
	                	layoutParams.windowAnimations = pendingWindow.getWindowAnimations();
	                	FullScreenController.updateViewInWindow(mContext, pendingWindow, layoutParams);
	                }
                    pendingWindow.dispatchWindowState((byte) 3);
                    currentTop.dispatchWindowState((byte) 0);

                    scheduleAnimation(currentTop, (byte) 1);

                    scheduleAnimation(pendingWindow, (byte) 4);
                } else {
                	// Unanimated pop: animations are zeroed, and states 5 and 2 are sent.
                	ViewGroup.LayoutParams layoutParams = pendingWindow.getLayoutParams();
					if (layoutParams != null &&
							layoutParams instanceof WindowManager.LayoutParams) {
						((WindowManager.LayoutParams) layoutParams).windowAnimations = 0;
						if ((pendingWindow.getParent() != null)){
		                    FullScreenController.updateViewInWindow(mContext, pendingWindow, layoutParams);
						}
					}
					pendingWindow.dispatchWindowState((byte) 5);
					currentTop.dispatchWindowState((byte) 2);
					if (pendingWindow.isSystemWindow()) {
						// A system window over a window that has just been made visible is
						// detached 20 ms later by WindowRemoveTask. That task is not put in
						// pendingRunnables, and posted skips the immediate removal below.
						if (delay) {
							// 下层窗口刚变为可见,延迟移除系统窗口
							final WindowView removeWindow = pendingWindow;
							postDelayed(new WindowRemoveTask(this, removeWindow), 20);
							posted = true;
						}
					}
				}
                // Without a posted task, the window is detached now and gets state 13.
                if (pendingWindow.isSystemWindow()) {
					if (!posted) {
						if (pendingWindow.getParent() != null) {
	                        FullScreenController.removeViewFromWindow(mContext, pendingWindow);
	                	}
	                	pendingWindow.dispatchWindowState((byte) 13);
					}
				}else {
					removeView(pendingWindow);
					pendingWindow.dispatchWindowState((byte) 13);
				}
                // Postpones SystemUtil's idle work by 400 ms after each pop.
                SystemUtil.postponeIdle(400L);
                pendingWindow = null;
                currentTop = null;
            }
        }
    }
	
	/**
	 * Posts the state code 300 ms later and records the task so popWindow can cancel it.
	 */
	private void scheduleAnimation(WindowView window, byte action) {
		WindowByteTask runnable = new WindowByteTask(this, window, action);
		pendingRunnables.add(runnable);
		postDelayed(runnable, 300);
	}

	/**
	 * Same 300 ms delay and bookkeeping as scheduleAnimation, but with a WindowVisibilityTask.
	 */
	private void scheduleRemoval(WindowView window) {
		WindowVisibilityTask runnable = new WindowVisibilityTask(this, window);
		pendingRunnables.add(runnable);
        postDelayed(runnable, 300);
    }
	
    /**
     * Removes entries from size-2 down to 1, then pops the top without animation. Example:
     * [root,a,b,c] loses b, then a, giving [root,c], and the pop leaves [root]. The middle windows
     * get no state codes; a stack of size 1 is left alone.
     */
    final void clearBackStack() {
        int stackCount = windowStack.size();
    	if (stackCount != 1) {
			for (int i = stackCount - 2; i > 0; i--) {
				WindowView window = (WindowView) this.windowStack.remove(i);
	            if (window.isSystemWindow()) {
		            if (window.getParent() != null) {
	                    FullScreenController.removeViewFromWindow(mContext, window);
	            	}
	            }else {
	            	this.removeView(window);
	            }
			}
			popWindow(false);
		}
    }

    /**
     * Only attached, non-root system windows are touched: animations are zeroed and the params
     * re-applied so the change does not animate.
     */
    final void refreshWindowLayout(WindowView window) {
		if ((window != null && window.getParent() != null)) {
			if (window != rootWindow && window.isSystemWindow()) {
				WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) window.getLayoutParams();
				layoutParams.windowAnimations = 0;
				if (window.getParent() != null) {
                    FullScreenController.updateViewInWindow(mContext, window, layoutParams);
				}
			}
		}
    }
    
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An INVISIBLE stack that has drawn keeps its last measured size and does not measure its
        // children.
        if (hasDrawn && getVisibility() == INVISIBLE) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout follows the same rule as onMeasure: skipped only when drawn and INVISIBLE.
        if (!hasDrawn || getVisibility() != INVISIBLE) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        hasDrawn = true;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        drawing = true;
        super.dispatchDraw(canvas);
        hasDrawn = true;
        drawing = false;
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_18) {
            // Clearing hasDrawn lets the next measure and layout run in full even while the stack
            // is INVISIBLE.
            hasDrawn = false;
        } else if (event.type == NotificationCenter.NOTIFY_ID_1) {
            hasDrawn = false;
        }
    }

    /**
     * Fills params for a pushed window.
     */
    private void applyLayoutParams(WindowManager.LayoutParams lp) {
        lp.format = PixelFormat.RGBA_8888;
        lp.type = SystemUtil.useApplicationWindow() ? WindowManager.LayoutParams.TYPE_APPLICATION
                : WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The token comes from the root's window, so the root should be attached when a window is
        // pushed.
        lp.token = rootWindow.getWindowToken();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.softInputMode = 32;
        lp.windowAnimations = R.style.WindowAnim_Slide;        
        lp.x = bounds.left;
        lp.y = bounds.top;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, taken from the
        // shared bounds.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        if (bounds.width() != 0) {
            lp.width = bounds.width();
        }else {
        	lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (bounds.height() != 0) {
			lp.height = bounds.height();
        }else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
    
	/**
	 * Visibility goes to every window in the stack, root included; the params of system windows
	 * are refreshed first, without animation.
	 */
	@Override
	public final void setVisibility(int i) {
		super.setVisibility(i);
		for (int j = 0; j < windowStack.size(); j++) {
			this.refreshWindowLayout((WindowView)this.windowStack.get(j));
			((WindowView)this.windowStack.get(j)).setVisibility(i);
		}
	}
}
