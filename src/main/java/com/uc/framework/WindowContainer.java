/*
 * Root view that WindowStackManager sets as the activity content: a FrameLayout whose children
 * are, in order, a frame holding one WindowStack per tab, a bottom-bar PanelContainer in
 * system-window mode, and a float frame drawn above both. When a layout changes its size, it
 * copies the display size and its own size into DeviceInfo's static fields. It then gives the new
 * bounds to the manager's current stack and dismisses panels. On its first draw it builds either
 * overlayLayoutParams or contentLayoutParams, which stay null until then and which the manager's
 * overlay code reads.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.uc.AppFlags;
import com.uc.browser.WebKitProvider;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;

final class WindowContainer extends FrameLayout {
	/**
	 * Set once the current stack has received bounds; an unchanged layout passes bounds to the
	 * stack only while this is still false.
	 */
	private boolean layoutDone;
	final WindowStackManager owner;

	/**
	 * Child index here is the tab index that isValidIndex, getWindowAt and the manager use.
	 */
	FrameLayout windowContainer;
	FrameLayout floatContainer;
	PanelContainer bottomBar;
	
	/**
	 * Built on first draw only when ViewHelper2's enabled flag is set: overlay windows get no
	 * focus or touches and are laid out in screen; setInputEnabled later flips its fullscreen
	 * bits.
	 */
	WindowManager.LayoutParams overlayLayoutParams;
	FrameLayout.LayoutParams contentLayoutParams;

	/**
	 * The order of addView calls fixes the z-order: window stacks at the bottom, then the bottom
	 * bar if any, and the float frame last so it draws on top.
	 */
	public WindowContainer(WindowStackManager owner, Context context) {
		super(context);
		this.owner = owner;
		this.windowContainer = new FrameLayout(context);
		addView(windowContainer, WindowView.DEFAULT_LAYOUT_PARAMS);
		if (WindowStackManager.useSystemWindows()) {
			this.bottomBar = new PanelContainer(context);
			addView(bottomBar, WindowView.DEFAULT_LAYOUT_PARAMS);
		}
		this.floatContainer = new FrameLayout(context);
		addView(floatContainer, WindowView.DEFAULT_LAYOUT_PARAMS);
		if (SystemUtil.isCompatMode()) {
			this.floatContainer.setBackgroundColor(Color.TRANSPARENT + (1 << 24));
		}
	}
	
	/**
	 * Valid range is 0..childCount-1; with 3 stacks, 0 to 2 pass and -1 or 3 fail, and with no
	 * stacks every index fails.
	 */
	final boolean isValidIndex(int index) {
		if (index >= 0 && index <= this.windowContainer.getChildCount() - 1) {
			return true;
		}
		return false;
	}

	/**
	 * Out-of-range indexes give null; the cast relies on the manager adding only WindowStacks to
	 * this frame.
	 */
	final WindowStack getWindowAt(int index) {
		return this.isValidIndex(index) ? (WindowStack) this.windowContainer
				.getChildAt(index) : null;
	}

	@Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
	
	@Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
        	// The cast requires this view's context to be an Activity.
        	Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            DeviceInfo.sizeA = display.getWidth();
            DeviceInfo.sizeB = display.getHeight();
            // sizeA/sizeB hold the display size, sizeC/sizeD this view's own width and height.
            DeviceInfo.sizeC = right - left;
            DeviceInfo.sizeD = bottom - top;
            DeviceInfo.maxSize = Math.max(DeviceInfo.sizeA, DeviceInfo.sizeB);
            DeviceInfo.screenWidth = DeviceInfo.displayWidth = DeviceInfo.sizeA;
            DeviceInfo.screenHeight = DeviceInfo.displayHeight = DeviceInfo.screenSize = DeviceInfo.sizeB;
            DeviceInfo.contentHeight = DeviceInfo.availableHeight = DeviceInfo.windowHeight = DeviceInfo.sizeD;
            // Filled from the first layout whose display height is nonzero and kept after that.
            if (DeviceInfo.initialScreenHeight == 0) {
                DeviceInfo.initialScreenHeight = DeviceInfo.sizeB;
            }
            // Refills the manager's shared static DisplayMetrics so density follows the display.
            display.getMetrics(WindowStackManager.displayMetrics);
            DeviceInfo.density = WindowStackManager.displayMetrics.density;
            ViewHelper2.updateTabletFlag();
            // The top offset given to stacks is display height minus view height; a 1280-pixel
            // display with a 1232-pixel view gives 48.
            ViewHelper2.unsetValue = DeviceInfo.sizeB - DeviceInfo.sizeD;
    		if (this.owner.windowStack != null) {
    			if (!layoutDone) {
    				layoutDone = true;
    			}
    			this.owner.windowStack.updateBounds(left, ViewHelper2.unsetValue, (right - left), (bottom - top));
    		}
    		// When the panels have their own window (mDispatchKeys), that window's bounds follow
    		// this layout too.
    		if (this.owner.contentView != null && this.owner.contentView.mDispatchKeys) {
    			this.owner.updateBounds(left, ViewHelper2.unsetValue, (right - left), (bottom - top));
    		}
            // With the bottom-bar panel layer, dismissal is posted to run after this layout pass;
            // otherwise, including when contentView is null, layoutContainer runs at once.
            if (this.owner.contentView != null && !this.owner.contentView.mDispatchKeys) {
            	this.post(layoutRunnable);
            }else {
            	layoutContainer();
            }
        }else if(!layoutDone){
        	// An unchanged layout still passes bounds once to a stack that was made current since
        	// the last changed layout.
        	if (this.owner.windowStack != null) {
    			layoutDone = true;
    			this.owner.windowStack.updateBounds(left, ViewHelper2.unsetValue, (right - left), (bottom - top));
    		}
        }
    }
	
	/**
	 * Runs after a size change, directly or through LayoutTask, and hides the open panels.
	 */
	final void layoutContainer() {
		if (this.owner.contentView != null) {
			this.owner.contentView.dismissPanels();
		}
	}
	
	@Override
    public final void requestLayout() {
        super.requestLayout();
    }
	
	@Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size change reaches the WebKit provider only when AppFlags.webKitLoaded is set.
        if (AppFlags.webKitLoaded) {
        	WebKitProvider.getWebKit().onWindowSizeChanged();
        }
    }
	
	private boolean firstDraw = true;
    
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Runs once per instance. In compat mode with a fullscreen canvas, ViewHelper2's enabled
        // flag is cleared; in every other case, fullscreen is turned off and the flag is set.
        if (firstDraw) {
            firstDraw = false;
            boolean fullscreen = SystemUtil.isFullScreen(canvas);
            if (SystemUtil.isCompatMode() && fullscreen) {
            	ViewHelper2.setEnabledFlag(false);
            }else {
                SystemUtil.setFullScreen(false);
                ViewHelper2.setEnabledFlag(true);
            }

            Context context = this.mContext;
            // The flag picks where overlay views go: separate windows using overlayLayoutParams,
            // or this frame using match-parent contentLayoutParams.
            if (ViewHelper2.isEnabledFlag()) {
                overlayLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                overlayLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                overlayLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                overlayLayoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }else {
            	contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // A fullscreen canvas outside compat mode switches this view to a software layer.
            if (fullscreen && !SystemUtil.isCompatMode()) {
            	DeviceInfo.setLayerType(this, View.LAYER_TYPE_SOFTWARE);
            }
        }
        super.dispatchDraw(canvas);
    }
    
    /**
     * One LayoutTask per container, reused by every changed layout that posts it.
     */
    private Runnable layoutRunnable = new LayoutTask(this);
}
