/*
 * Builds a horizontal bar of clickable text items, one per MenuItem, with divider images between
 * neighbours. The constructor runs applyTheme first, loading text size, colours, pressed
 * background, padding, divider margins and two three-piece frames into fields. setItems reads
 * those fields when it creates children, so the theme must be loaded before items are set. Running
 * applyTheme again restyles existing children's backgrounds and text colour, but new padding and
 * margins reach only items built by a later setItems call. applyBackground picks the upward or
 * downward frame and copies its padding onto the bar.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.MenuStateListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;

public class FreeMenuView extends LinearLayout {

	public FreeMenuView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		applyTheme();
	}

	public ArrayList items = null;

	/**
	 * Needs a non-null list whose elements are all MenuItem, or size() or the cast throws; each
	 * call discards earlier children and rebuilds.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		// Starts with the downward frame, since any value but 0 picks it; the upward frame needs a
		// later applyBackground(0).
		applyBackground(1);
		removeAllViews();
		int size = this.items.size();
		for (int cursor = 0; cursor < size; ++cursor) {
			TextView textView = new TextView(getContext());
			MenuItem item = (MenuItem) this.items.get(cursor);
			textView.setText(item.title);
			textView.setId(item.id);
			textView.setClickable(true);
			textView.setTextColor(textColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			StateListDrawable bg = new StateListDrawable();	
			// Only the pressed state has a drawable, so an item draws no background while not
			// pressed.
			bg.addState( new int[]{ android.R.attr.state_pressed }, focusedBackground);
			textView.setBackgroundDrawable(bg);
			// Each item gets its own listener bound to this bar; the view id carries the MenuItem
			// id.
			textView.setOnClickListener(new MenuItemClickListener(this));
			addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Dividers go only between items, so n items get n-1 dividers, and none when the theme
			// has no divider drawable.
			if (cursor != size - 1 && dividerDrawable != null) {
				ImageView divider = new ImageView(getContext());
				divider.setImageDrawable(dividerDrawable);
				// Dividers are 2 px wide and stretch to the bar's height.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						2, LinearLayout.LayoutParams.FILL_PARENT);
				lp.setMargins(dividerMarginLeft, dividerMarginTop, dividerMarginRight, dividerMarginBottom);
				addView(divider, lp);
			}
		}
	}

	public MenuItemListener itemListener;

	/* 菜单是否是可见的 */
	public final boolean isVisible() {
		return getVisibility() == VISIBLE;
	}

	public MenuStateListener stateListener = null;

	/**
	 * Pixel size, applied with COMPLEX_UNIT_PX; replaced by the theme dimension in the
	 * constructor.
	 */
	private int textSize = 18;

	private int textColor = 0xffffffff;

	/**
	 * Stores the colour for items built later and repaints only TextView children, skipping
	 * divider images.
	 */
	private void applyTextColor(int textColorId) {
		textColor = textColorId;
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			if (child != null) {
				if (child instanceof TextView) {
					((TextView) child).setTextColor(textColor);
				}
			}
		}
	}

	private ThreePieceDrawable upwardBackground = null;

	private ThreePieceDrawable downwardBackground = null;

	/**
	 * 0 selects the upward frame and any other value the downward one; if the chosen frame was
	 * never built, background and padding stay unchanged.
	 */
	public final void applyBackground(int background) {
		Drawable bg = downwardBackground;
		if (background == 0) {
			bg = upwardBackground;
		}
		if (bg != null) {
			setBackgroundDrawable(bg);
			Rect rect = new Rect();
			bg.getPadding(rect);
			setPadding(rect.left, rect.top, rect.right, rect.bottom);
		}
	}

	private Drawable focusedBackground = null;

	protected int paddingLeft;

	protected int paddingTop;

	protected int paddingRight;

	protected int paddingBottom;

	private Drawable dividerDrawable = null;

	protected int dividerMarginLeft;

	protected int dividerMarginTop;

	protected int dividerMarginRight;

	protected int dividerMarginBottom;

	public final void applyTheme() {
		ThemeManager manager = ThemeManager.getInstance();
		manager.loadTheme();
		textSize = (int) ThemeResources.getDimension(R.dimen.freemenu_text_size_interversion);
		dividerDrawable = ThemeResources.getDrawable("freemenu_item_divider.xml");
		focusedBackground = ThemeResources.getDrawable("freemenu_item_bg_focused.xml");
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			// The pressed-state background goes on every child, divider images included.
			if (child != null) {
				StateListDrawable bg = new StateListDrawable();	
				bg.addState( new int[]{ android.R.attr.state_pressed }, focusedBackground);
				child.setBackgroundDrawable(bg);
			}
		}
		int textColor = ThemeResources.getColor("freecopymenu_textcolor");
		applyTextColor(textColor);

		paddingLeft = (int) getResources().getDimension(R.dimen.freemenu_item_padding_left);
		paddingTop = (int) getResources().getDimension(R.dimen.freemenu_item_padding_top);
		paddingRight = (int) getResources().getDimension(R.dimen.freemenu_item_padding_right);
		paddingBottom = (int) getResources().getDimension(R.dimen.freemenu_item_padding_bottom);
		dividerMarginLeft = (int) getResources().getDimension(R.dimen.freemenu_divider_margin_left);
		dividerMarginTop = (int) getResources().getDimension(R.dimen.freemenu_divider_margin_top);
		dividerMarginRight = (int) getResources().getDimension(R.dimen.freemenu_divider_margin_right);
		dividerMarginBottom = (int) getResources().getDimension(R.dimen.freemenu_divider_margin_bottom);
		
		
		// Each frame is rebuilt only when all three pieces load; otherwise its field keeps the
		// earlier value, which is null on the first run.
		Drawable upLeft = ThemeResources.getDrawable("freemenu_upward_bg_left.9.png");
		Drawable upMiddle = ThemeResources.getDrawable("freemenu_upward_bg_middle.9.png");
		Drawable upRight = ThemeResources.getDrawable("freemenu_upward_bg_right.9.png");
		if (upLeft != null && upMiddle != null && upRight != null) {
			Drawable[] background = new Drawable[3];
			background[0] = upLeft;
			background[1] = upMiddle;
			background[2] = upRight;
			upwardBackground = new ThreePieceDrawable(background);
		}

		Drawable downLeft = ThemeResources.getDrawable("freemenu_downward_bg_left.9.png");
		Drawable downMiddle = ThemeResources.getDrawable("freemenu_downward_bg_middle.9.png");
		Drawable downRight = ThemeResources.getDrawable("freemenu_downward_bg_right.9.png");
		if (downLeft != null && downMiddle != null && downRight != null) {
			Drawable[] background = new Drawable[3];
			background[0] = downLeft;
			background[1] = downMiddle;
			background[2] = downRight;
			downwardBackground = new ThreePieceDrawable(background);
		}
	}
}
