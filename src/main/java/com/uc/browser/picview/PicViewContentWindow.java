/*
 * Full-screen picture viewer window with a black content view. It holds a tab pager of
 * PicViewContainer pages, a title bar, an optional toolbar obtained from the PicViewWindow
 * callback, and a centered spinner with hint text. Each page's view id is its BitmapScaler's mode,
 * and its pager position is stored in the container's state, so setImage, updateItem, selectItem
 * and getItemIndex all find pages by that id. resetWithNewItem clears every child and starts over
 * with one placeholder page showing a spinner, which the next setImage fills. Bars are built
 * lazily and reused until reset drops them.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.BarLayoutParams;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class PicViewContentWindow extends WindowView implements Animation.AnimationListener {
	
	/**
	 * Null until late in the constructor; the pager, bars and pages all receive this same object
	 * as their listener.
	 */
	PicViewWindow callback;
	PicViewToolbar toolbar;
	PicViewTabPager tabBar;
	ProgressBar loadingBar;
	TextView hintText;
	private PicViewController controller;
	private PicViewTitleBar titleBar;
	/**
	 * Placeholder page made by resetWithNewItem; cleared once setImage binds an image into it.
	 */
	private PicViewContainer newItem;
	/**
	 * Page last chosen by selectItem; the guide and timer methods act only on it.
	 */
	private PicViewContainer focusedItem;
	private PicViewContainer recycledItem;
	private PicViewNavigation navigation;
	/**
	 * Only the end of this particular animation posts a ControllerRefreshTask.
	 */
	Animation animation;
	
	public PicViewContentWindow(Context context, PicViewWindow callback, boolean titleBarVisible) {
		super(context, callback);
		toolbar = null;
		tabBar = null;
		titleBar = null;
		controller = null;
		this.callback = null;
		newItem = null;
		recycledItem = null;
		focusedItem = null;
		navigation = null;
		animation = null;
		setTranslucent(false);
		initWindow();
		setTitleBarVisible(titleBarVisible);
		setSwipeEnabled(false);
		// Set only after initWindow and setTitleBarVisible, so those run with a null callback. It
		// must be set before the init methods below, which hand it to the pager and bars.
		this.callback = callback;
		// At this point toolbar and titleBar are still null, so this call only paints the
		// background.
		onThemeChange();
		initTabBar();
		initTitleBar();
		initToolbar();
		if (loadingBar == null) {
			loadingBar = new ProgressBar(mContext);
			loadingBar.setMinimumHeight((int) mContext.getResources().getDimension(R.dimen.media_controller_progressbar_height_width));
			loadingBar.setMinimumWidth((int) mContext.getResources().getDimension(R.dimen.media_controller_progressbar_height_width));
			ThemeManager tm = ThemeManager.getInstance();
			tm.getThemeResources();
			loadingBar.setBackgroundDrawable(ThemeResources.getDrawable("media_center_block_bg.9.png"));
			loadingBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.videoplayer_loading_progress));
			int padding = (int) mContext.getResources().getDimension(R.dimen.media_controller_progressbar_padding);
			loadingBar.setPadding(padding, padding, padding, padding);
		}
		loadingBar.setVisibility(View.INVISIBLE);
		// The same square dimension sizes the spinner's slot, which is centered in a full-content
		// layer that also centers the hint text.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.media_controller_progressbar_height_width), (int) mContext.getResources().getDimension(R.dimen.media_controller_progressbar_height_width));
		params.gravity = Gravity.CENTER;
		FrameLayout loadingLayout = new FrameLayout(mContext);
		loadingLayout.addView(loadingBar, params);
		if (hintText == null) {
			hintText = new TextView(mContext);
		}
		hintText.setVisibility(View.INVISIBLE);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		loadingLayout.addView(hintText, params);
		// Added after the pager and bars, so with default child order this layer draws over the
		// pages.
		contentView.addView(loadingLayout, getContentLayoutParams());
	}
	
	@Override
	public final void onThemeChange() {
		// -16777216 is 0xFF000000, opaque black in ARGB.
		contentView.setBackgroundColor(-16777216);
		// Bars may be absent before the constructor builds them or after reset, hence the null
		// checks.
		if (toolbar != null)
			toolbar.refreshIcons();
		if (titleBar != null)
			titleBar.applyTheme();
	}
	
	private void initTabBar() {
		ThemeManager tm = ThemeManager.getInstance();
		tm.getThemeResources();
		if (tabBar == null) {
			tabBar = new PicViewTabPager(mContext);
			// The callback is already set here, because the constructor assigns it before calling
			// initTabBar.
			tabBar.tabListener = callback;
			tabBar.scrollListener = callback;
			tabBar.setShadowDrawables(ThemeResources.getDrawable("tab_shadow_left.png"), ThemeResources.getDrawable("tab_shadow_right.png"));
			tabBar.shadowEnabled = true;
			contentView.addView(tabBar, getContentLayoutParams());
		}
	}
	
	/**
	 * Rebuilds any bar that reset dropped before making both visible; a null toolbar from
	 * createMenuBar leaves only the title bar shown.
	 */
	public final void show() {
		initTitleBar();
		initToolbar();
		if (toolbar != null)
			toolbar.setVisibility(View.VISIBLE);
		if (titleBar != null)
			titleBar.setVisibility(View.VISIBLE);
	}
	
	public final int getTitleBarVisibility() {
		if (titleBar != null)
			return titleBar.getVisibility();
		// With no title bar, GONE is reported, so callers treat it as hidden.
		return View.GONE;
	}
	
	/**
	 * After hide, getTitleBarVisibility reports INVISIBLE, whereas a newly built title bar reports
	 * GONE until show runs.
	 */
	public final void hide() {
		if (toolbar != null)
			toolbar.setVisibility(View.GONE);
		if (titleBar != null)
			titleBar.setVisibility(View.INVISIBLE);
	}
	
	public final int getCurrentTabIndex() {
		if (tabBar != null)
			return tabBar.getCurrentIndex();
		// -1 means no pager exists, for example after reset.
		return -1;
	}
	
	private void initTitleBar() {
		if (titleBar == null) {
			Context context = mContext;
			PicViewWindow callback = this.callback;
			titleBar = new PicViewTitleBar(context, callback);
			ThemeManager tm = ThemeManager.getInstance();
			tm.getThemeResources();
			int titleBarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
			BarLayoutParams params = new BarLayoutParams(titleBarHeight);
			// The title bar and toolbar differ only in slot, 2 versus 3; both use the
			// toolbar_height dimension.
			params.slot = 2;
			titleBar.setVisibility(View.GONE);
			contentView.addView(titleBar, params);
		}
	}
	
	private void initToolbar() {
		if (toolbar == null) {
			// createMenuBar may return null, in which case toolbar stays null and each later call
			// asks again. This needs callback to be non-null.
			toolbar = callback.createMenuBar();
			if (toolbar != null) {
				toolbar.setVisibility(View.GONE);
				ViewGroup container = contentView;
				PicViewToolbar toolbar2 = toolbar;
				ThemeManager tm = ThemeManager.getInstance();
				tm.getThemeResources();
				int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
				BarLayoutParams params = new BarLayoutParams(toolbarHeight);
				params.slot = 3;
				container.addView(toolbar2, params);
			}
		}
	}
	
	/**
	 * Detaches every child of contentView, including the spinner layer; loadingBar and hintText
	 * stay referenced but are no longer attached.
	 */
	public final void reset() {
		newItem = null;
		recycledItem = null;
		focusedItem = null;
		controller = null;
		navigation = null;
		toolbar = null;
		titleBar = null;
		tabBar = null;
		contentView.removeAllViews();
	}
	
	public final void releaseItemImage(int itemId) {
		// Requires tabBar, so after reset the pager must be rebuilt first. The page is found by
		// its view id, which is the scaler's mode.
		PicViewContainer item = (PicViewContainer) tabBar.findViewById(itemId);
		if (item != null) {
			item.hideGuide();
			item.hideLoading();
			PicImageView picView = item.contentView;
			if (picView.mZoomHelper != null) {
				ItemImageBinding itemImage = picView.mZoomHelper;
				// The image view is reached through imageViewRef and may come back null; only a
				// live view has its drawables cleared.
				if (itemImage.imageViewRef != null) {
					ImageView imageView = itemImage.imageViewRef.get();
					if (imageView != null) {
						imageView.setBackgroundDrawable(null);
						imageView.setImageDrawable(null);
					}
				}
			}
		}
	}
	
	/**
	 * The pager is re-added first, then the bars. The placeholder gets state 0 and is shown at
	 * once, but it reaches addTab only when setImage binds it.
	 */
	public final void resetWithNewItem() {
		reset();
		initTabBar();
		initToolbar();
		initTitleBar();
		newItem = new PicViewContainer(mContext, callback);
		newItem.setState(0);
		tabBar.addView(newItem);
		newItem.showLoading();
		tabBar.snapToTab(0, true);
	}
	
	public final void setImage(BitmapScaler scaler) {
		if (scaler == null)
			return;
		// The first image after resetWithNewItem fills the placeholder page, which keeps state 0.
		if (newItem != null) {
			bindItem(newItem, scaler);
			newItem = null;
		} else if (recycledItem != null) {
			View item = recycledItem.customView;
			recycledItem.setCustomView(null);
			bindItem(recycledItem, scaler);
			recycledItem = null;
			if (recycledItem == null) {
				recycledItem = new PicViewContainer(mContext, callback);
				recycledItem.setState(tabBar.getChildCount());
				tabBar.addView(recycledItem);
			}
			recycledItem.setCustomView(item);
		} else {
			// The new page's state is the child count before adding; for example, three existing
			// pages give state 3.
			PicViewContainer newItem = new PicViewContainer(mContext, callback);
			newItem.setState(tabBar.getChildCount());
			tabBar.addView(newItem);
			bindItem(newItem, scaler);
		}
	}
	
	private void bindItem(PicViewContainer item, BitmapScaler scaler) {
		if (item == null || scaler == null)
			return;
		// Using mode as the view id lets findViewById(mode) locate this page later; ImageItem
		// gives every instance a distinct mode.
		item.setId(scaler.mode);
		item.setImage(scaler);
		PicViewWindow callback = this.callback;
		if (item.contentView != null) {
			item.contentView.mZoomHelper.callback = callback;
		}
		tabBar.addTab(item);
	}
	
	public final void updateItem(BitmapScaler scaler) {
		if (scaler == null)
			return;
		// With a bitmap the page is redrawn; without one, index 1 leaves it alone and any other
		// index shows the spinner.
		View item = tabBar.findViewById(scaler.mode);
		if (item instanceof PicViewContainer) {
			PicViewContainer pic = (PicViewContainer) item;
			if (scaler.bitmap != null) {
				pic.setImage(scaler);
			} else if (scaler.index != 1) {
				pic.showLoading();
			}
		}
	}
	
	public final void selectItem(BitmapScaler scaler) {
		if (tabBar == null || scaler == null)
			return;
		// state holds the page's position, so snapping to it brings this page into view.
		focusedItem = (PicViewContainer) tabBar.findViewById(scaler.mode);
		tabBar.snapToTab(focusedItem.state, false);
	}
	
	public final int getItemIndex(BitmapScaler scaler) {
		if (tabBar == null || scaler == null)
			return -1;
		// -1 covers a missing pager, a null scaler, or no page with that id.
		PicViewContainer container = (PicViewContainer) tabBar.findViewById(scaler.mode);
		if (container == null)
			return -1;
		return container.state;
	}
	
	public final void pauseCurrentItem() {
		if (focusedItem != null)
			focusedItem.hideGuide();
	}
	
	/**
	 * pause hides the focused page's guides, start shows its left guide and resume shows its right
	 * guide.
	 */
	public final void startCurrentItem() {
		if (focusedItem != null)
			focusedItem.showLeftGuide();
	}
	
	public final void resumeCurrentItem() {
		if (focusedItem != null)
			focusedItem.showRightGuide();
	}
	
	public final void setTitle(String title) {
		if (titleBar != null)
			titleBar.titleText.setText(title);
	}
	
	/** When the show timer runs out, the focused page's swipe guides go away. */
	public final void onShowTimerElapsed() {
		if (focusedItem != null)
			focusedItem.hideGuide();
	}

	/** A loaded image document ends the placeholder page's spinner. */
	public final void onDocumentLoaded() {
		if (newItem != null)
			newItem.hideLoading();
	}

	public final void onAnimationStart(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {
		// Every ending animation is cleared from the view. Only the one held in this.animation
		// also loses its listener and posts ControllerRefreshTask, so callback.resume runs after
		// this callback has returned.
		setAnimation(null);
		Runnable task = null;
		if (animation == this.animation) {
			if (this.animation != null) {
				this.animation.setAnimationListener(null);
				this.animation = null;
			}
			task = new ControllerRefreshTask(this);
		}
		if (task != null)
			post(task);
	}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void draw(Canvas canvas) {
		// Every draw, measure, layout and key dispatch sets interactionState to 1.
		interactionState = 1;
		super.draw(canvas);
	}
	
	protected final void dispatchDraw(Canvas canvas) {
		interactionState = 1;
		super.dispatchDraw(canvas);
	}
	
	public final boolean dispatchKeyEvent(KeyEvent event) {
		interactionState = 1;
		return super.dispatchKeyEvent(event);
	}
	
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		interactionState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		interactionState = 1;
		super.onLayout(changed, l, t, r, b);
	}

}
