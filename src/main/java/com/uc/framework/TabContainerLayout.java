/*
 * Stacks three full-size children in a FrameLayout: a tab container holding AnimatedWindowStack
 * tabs, a panel container, and an overlay layer, added in that order so later ones draw on top.
 * addTab and selectTab keep currentTab as the one visible tab. They send state 11 to the old tab's
 * root and top windows and state 8 to the new tab's, then hide every other tab. getTab, indexOfTab
 * and isValidIndex map between tab stacks and child positions. A changed layout records display
 * and view sizes into DeviceInfo and posts a task, and size changes reach the web kit once
 * AppFlags.initialized is set.
 */
package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.AppFlags;
import com.uc.browser.WebKitProvider;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

final class TabContainerLayout extends FrameLayout {
    
	/**
	 * Shared by all instances; onLayout refills it from the display each time instead of
	 * allocating a new one.
	 */
	private static final DisplayMetrics displayMetrics = new DisplayMetrics();
    boolean ready;
    
    int mode;
    
    /**
     * Posted from onLayout after each changed layout.
     */
    private Runnable layoutRunnable = new LayoutHideTask(this);

    FrameLayout overlayLayer;
 
    AnimatedWindowStack currentTab;


    InterceptFrameLayout tabContainer;
    PanelContainer bottomBar;
    /**
     * One fill-parent params object, reused for all three children added in the constructor.
     */
    FrameLayout.LayoutParams childLayoutParams = new LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    
    View contentView;

    // Refreshes the bottom bar of the given layout, if it has one.
    static void refreshBottomBar(TabContainerLayout layout) {
        // Refreshing here means dismissing the panel container's panels.
        if (layout.bottomBar != null) {
            layout.bottomBar.dismissPanels();
        }
    }
	
	public TabContainerLayout(Context context) {
        super(context);
        // The order of addView sets the z-order: tabs at the bottom, panels above them, the
        // overlay on top.
        this.tabContainer = new InterceptFrameLayout(context);
        addView(tabContainer,childLayoutParams);
        this.bottomBar = new PanelContainer(context);
        addView(bottomBar,childLayoutParams);
        
        this.overlayLayer = new FrameLayout(context);
        addView(this.overlayLayer,childLayoutParams);

        ViewHelper2.setEnabledFlag(false);
    }

    /**
     * Inserts a tab stack following ViewGroup.addView index rules. When visible is false, the tab
     * is hidden before insertion so it never shows and currentTab is unchanged.
     */
    final void addTab(AnimatedWindowStack tabWindowStack, int index, boolean visible) {
        // Every added tab's root window gets state 14 first, whether or not it is shown.
        tabWindowStack.rootWindow.notifyState((byte) 14);
   
        if (visible) {
			this.tabContainer.addView(tabWindowStack, index);
			int count = this.tabContainer.getChildCount();
			// Finds the inserted view by identity rather than trusting index, since addView with
			// -1 appends at the end.
			for (int i = 0; i < count; ++i) {
				if (tabWindowStack == this.tabContainer.getChildAt(i)) {
					if (this.currentTab != null) {
						this.currentTab.rootWindow.clearAnimation();
						this.currentTab.rootWindow.notifyState((byte) 11);
						// The top window is notified separately only when a window sits above the
						// root, so the root is not told twice.
						if (this.currentTab.peekWindow() != this.currentTab.rootWindow) {
							this.currentTab.peekWindow().clearAnimation();
							this.currentTab.peekWindow().notifyState((byte) 11);
						}
					}
					this.currentTab = tabWindowStack;
					this.currentTab.rootWindow.notifyState((byte) 8);
					if (this.currentTab.rootWindow != this.currentTab.peekWindow()) {
						this.currentTab.peekWindow().notifyState((byte) 8);
					}
					this.currentTab.setVisibility(View.VISIBLE);
				}
			}
			// This second pass hides all other children, leaving only the new tab visible.
			for (int i = 0; i < count; i++) {
				View visibleView = this.tabContainer.getChildAt(i);
				if (visibleView != null && tabWindowStack != visibleView) {
					visibleView.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			tabWindowStack.setVisibility(View.INVISIBLE);
			this.tabContainer.addView(tabWindowStack, index);
		}
        
    }

    /**
     * Valid range is 0 to childCount - 1; with 3 tabs, index 3 is rejected, and on an empty
     * container no index is valid.
     */
    final boolean isValidIndex(int index) {
        return (index >= 0 && index <= this.tabContainer.getChildCount() - 1);
    }

    /**
     * Does nothing when index is already current or out of range. Otherwise currentTab must
     * already be set, because its windows are cleared and notified before the tab at index takes
     * its place. That tab is then shown and re-laid out, and every other tab is hidden.
     */
    final void selectTab(int index) {
        if (index != this.indexOfTab(this.currentTab) && this.isValidIndex(index)) {
        	int count = this.tabContainer.getChildCount();

            for (int i = 0; i < count; ++i) {
				if (i == index) {
					this.currentTab.rootWindow.clearAnimation();
					this.currentTab.rootWindow
							.notifyState((byte) 11);
					if (this.currentTab.rootWindow != this.currentTab
							.peekWindow()) {
						this.currentTab.peekWindow().clearAnimation();
						this.currentTab.peekWindow().notifyState(
								(byte) 11);
					}

					currentTab = getTab(i);

					this.currentTab.rootWindow
							.notifyState((byte) 8);
					if (this.currentTab.rootWindow != this.currentTab
							.peekWindow()) {
						this.currentTab.peekWindow().notifyState(
								(byte) 8);

					}

					this.currentTab.setVisibility(View.VISIBLE);
					this.currentTab.requestLayout();
				}
			}
            for (int i = 0; i < count; i++) {
                if (i != index) {
                    View visibleView = this.tabContainer.getChildAt(i);
                    
                    visibleView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    final AnimatedWindowStack getTab(int index) {
        // Returns null for an out-of-range index.
        return isValidIndex(index) ?(AnimatedWindowStack) this.tabContainer.getChildAt(index) : null;
    }

    /**
     * Linear search by identity; returns -1 for null or for a stack that is not a child.
     */
    final int indexOfTab(AnimatedWindowStack viewStack) {
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            if (viewStack == this.getTab(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Skips the call when contentView is unset or already has that visibility.
     */
    final void setContentVisibility(int visibility) {
        if (this.contentView != null && this.contentView.getVisibility() != visibility) {
            this.contentView.setVisibility(visibility);
        }
    }
    


    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only a changed layout refreshes the stored sizes.
		boolean active = changed;
        super.onLayout(changed, l, t, r, b);
		if (active) {
			// The context must be an Activity, or this cast throws.
			Display display = ((Activity) this.getContext()).getWindowManager()
					.getDefaultDisplay();
			// sizeA and sizeB take the display width and height; sizeC and sizeD take this view's
			// width and height from its bounds.
			DeviceInfo.sizeA = display.getWidth();
			DeviceInfo.sizeB = display.getHeight();
			DeviceInfo.sizeC = r - l;
			DeviceInfo.sizeD = b - t;
			display.getMetrics(displayMetrics);
			DeviceInfo.density = displayMetrics.density;
			// Display height minus view height, e.g. 1280 - 1230 = 50 pixels of the display not
			// covered by this view.
			ViewHelper2.unsetValue = DeviceInfo.sizeB - DeviceInfo.sizeD;
			// The task runs later on the UI thread, after this layout pass ends.
			this.post(this.layoutRunnable);
		}
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Early size changes are skipped until AppFlags.initialized is set.
        if (AppFlags.initialized) {
        	WebKitProvider.getWebKit().onWindowSizeChanged();
		}
    }


    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}
