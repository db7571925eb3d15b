/*
 * Horizontal bottom bar of the menu with three equal cells: a bookmark cell on the left, an image
 * cell in the center and a divider-style cell on the right. Each cell's click goes to a listener
 * that forwards to menu.listener. The child views are lazily created and shared with the cells
 * through the getters. applyTheme sets the colors and drawables and runs again on each NOTIFY_ID_3
 * event. The center cell starts disabled, so it shows no press mask and does not fire its click.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

public final class BottomBar extends LinearLayout implements NotifyListener {
	final MainMenuPanel menu;

	private BarItem centerItem;

	private BookmarkButton bookmarkItem;
	private BottomBlockImageView imageItem;
	private View dividerView;
    private BarItem leftItem;

	public BottomBar(MainMenuPanel menu, Context context) {
		super(context);
		this.menu = menu;
		setOrientation(HORIZONTAL);
		
		this.leftItem = new LeftButton(this, getContext(), menu);
		leftItem.setOnClickListener(new LeftButtonClickListener(this, menu));
		addView(leftItem, BottomBar.createWeightParams());

		this.centerItem = new CenterButton(this, getContext(), menu);
		centerItem.setOnClickListener(new CenterButtonClickListener(this, menu));
		addView(centerItem, BottomBar.createWeightParams());
		
		View dividerView = new RightButton(this, getContext(), menu);
		dividerView.setOnClickListener(new RightButtonClickListener(this, menu));
		addView(dividerView, BottomBar.createWeightParams());
		
		this.getImageItem().setVisibility(View.GONE);
		
		if (centerItem != null) {
		    centerItem.setEnabled(false);
		}

		applyTheme();
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
	
	/**
	 * All cells get FILL_PARENT width with weight 1, so the negative excess splits evenly. For a
	 * 720 px bar, each child measures 720, the excess is -1440, and each ends at 720 - 480 = 240.
	 */
	private static LayoutParams createWeightParams() {
		LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		p.weight = 1f;
		return p;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		menu.getIconPaint().setColor(MainMenuPanel.getThemeColor("mainmenu_divider_color"));
		canvas.drawRect(0.0f, 0.0f, this.getWidth(), 1.0f, menu.getIconPaint());
	}

	final BookmarkButton getBookmarkItem() {
		if (this.bookmarkItem == null) {
			this.bookmarkItem = new BookmarkButton(menu, getContext());
			// These three fixed ids, 100001 to 100003, tell the shared child views apart.
			this.bookmarkItem.setId(100001);
		}
		return this.bookmarkItem;
	}

	final BottomBlockImageView getImageItem() {
		if (this.imageItem == null) {
			this.imageItem = new BottomBlockImageView(menu, getContext());
			this.imageItem.setId(100002);
			this.imageItem.setVisibility(View.GONE);
		}
		return this.imageItem;
	}

	final View getDividerView() {
		if (this.dividerView == null) {
			this.dividerView = new View(getContext());
			this.dividerView.setId(100003);
		}
		return this.dividerView;
	}

	private void applyTheme() {
		setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_background_color"));
		getBookmarkItem().getIconView().setImageDrawable(DrawableUtils.loadDrawable("mainmenu_addbookmark_icon.png"));
		getDividerView().setBackgroundDrawable(DrawableUtils.loadDrawable("controlbar_share_in_landscape.png"));
	}

	@Override
	public final void notify(NotifyEvent n) {
		if (NotificationCenter.NOTIFY_ID_3 == n.type) {
			applyTheme();
		}
	}

	/**
	 * The bookmark icon dims to alpha 64 of 255 when disabled. The left cell is enabled or
	 * disabled with it, which controls its press mask and click.
	 */
	public final void setBookmarkEnabled(boolean enabled) {
		if (enabled) {
			getBookmarkItem().getIconView().setAlpha(255);
		} else {
			getBookmarkItem().getIconView().setAlpha(64);
		}
		if (leftItem != null) {
		    leftItem.setEnabled(enabled);
		}
	}
}
