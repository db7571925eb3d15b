/*
 * Two-tab header and pager for the clipboard panel, all built in the constructor. A fixed-height
 * tab bar sits at the top of contentLayout, with a management icon on the left and a close icon on
 * the right. Between them is the tab strip, with its cursor along the bottom. A themed divider
 * line sits below the bar, and the TabPager fills the rest. The icons report to the
 * ClipboardPanelCallback through ManageClickListener and CloseClickListener. The inherited
 * tabContainer, tabStrip, cursor and pager fields are assigned here, and the pager's tabListener
 * is set to this widget.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.TabCursor;
import com.uc.widget.TabInfo;
import com.uc.widget.TabPager;
import com.uc.widget.TabWidget;

import java.util.ArrayList;

public final class ClipboardTabWidget extends TabWidget {

	private Context context;
	protected RelativeLayout contentLayout;
	protected View divider;
	ClipboardPanelCallback listener;
	protected RelativeLayout tabBarLayout;

	public ClipboardTabWidget(Context context1, ClipboardPanelCallback clipboardpanelcallback) {
		super(context1);
		context = context1;
		listener = clipboardpanelcallback;
		ThemeManager.getInstance().prepare();
		contentLayout = new RelativeLayout(context);
		// contentLayout fills the widget, and every other view is positioned inside it.
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(contentLayout, layoutparams);
		tabBarLayout = new RelativeLayout(context);
		// A generated id lets the divider be placed under the bar with a BELOW rule.
		tabBarLayout.setId(ViewHelper2.nextId());
		int i = (int) ThemeResources
				.getDimension(R.dimen.clipboard_tabbar_height);
		layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i);
		// Rule 10 is ALIGN_PARENT_TOP and -1 is RelativeLayout.TRUE, which pins the bar to the
		// top.
		layoutparams.addRule(10, -1);
		tabBarLayout.setBackgroundDrawable(ThemeResources
				.getDrawable("clipboard_tab_bg.png"));
		contentLayout.addView(tabBarLayout, layoutparams);
		// These params will place the tab container between the two icons. Their horizontal rules
		// are added only after the icons have ids.
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutparams1.leftMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_tabbarContainer_lr_margin);
		layoutparams1.rightMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_tabbarContainer_lr_margin);
		layoutparams1.topMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_tabbarContainer_top_margin);
		layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutparams.leftMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_button_lr_margin);
		layoutparams.topMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_button_top_margin);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Rule 11 is ALIGN_PARENT_RIGHT, so the close icon sits at the right edge, with a right
		// margin that mirrors the left icon's left margin.
		layoutparams2.addRule(11, -1);
		layoutparams2.rightMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_button_lr_margin);
		layoutparams2.topMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_button_top_margin);
		ImageView imageview = new ImageView(context);
		StateListDrawable statelistdrawable = new StateListDrawable();
		// The pressed state must be added before the empty state set. StateListDrawable uses the
		// first matching entry, and the empty set matches every state.
		statelistdrawable.addState(android.view.View.PRESSED_ENABLED_STATE_SET, ThemeResources.getDrawable("icon_management_pressed.png"));
		statelistdrawable.addState(android.view.View.EMPTY_STATE_SET, ThemeResources.getDrawable("icon_management.png"));
		imageview.setBackgroundDrawable(statelistdrawable);
		// The id must be set before addRule(1, ...) below reads it; rule 1 is RIGHT_OF.
		imageview.setId(ViewHelper2.nextId());
		imageview.setOnClickListener(new ManageClickListener(this));
		tabBarLayout.addView(imageview, layoutparams);
		layoutparams1.addRule(1, imageview.getId());
		imageview = new ImageView(context);
		statelistdrawable = new StateListDrawable();
		statelistdrawable.addState(android.view.View.PRESSED_ENABLED_STATE_SET, 
				ThemeResources.getDrawable("icon_close_pressed.png"));
		statelistdrawable.addState(android.view.View.EMPTY_STATE_SET, 
				ThemeResources.getDrawable("icon_close.png"));
		imageview.setBackgroundDrawable(statelistdrawable);
		imageview.setId(ViewHelper2.nextId());
		imageview.setOnClickListener(new CloseClickListener(this));
		tabBarLayout.addView(imageview, layoutparams2);
		// Rule 0 is LEFT_OF, so the container spans the space between the two icons.
		layoutparams1.addRule(0, imageview.getId());
		tabContainer = new RelativeLayout(context);
		tabBarLayout.addView(tabContainer, layoutparams1);
		tabStrip = new LinearLayout(context);
		tabStrip.setId(150863872);
		setTabTextSize((int) ThemeResources
				.getDimension(R.dimen.clipboard_tabbar_text_size));
		layoutparams1 = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tabContainer.addView(tabStrip, layoutparams1);
		cursor = new TabCursor(context);
		layoutparams1 = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ThemeResources
						.getDimension(R.dimen.tabbar_cursor_height));
		// Rule 12 is ALIGN_PARENT_BOTTOM. The cursor runs along the bottom of the tab container,
		// raised by the bottom margin. Its indicator height is set separately from its view
		// height.
		layoutparams1.addRule(12);
		layoutparams1.bottomMargin = (int) ThemeResources
				.getDimension(R.dimen.clipboard_cursor_bottom_margin);
		cursor.indicatorHeight = (int) ThemeResources
				.getDimension(R.dimen.clipboard_curson_height);
		tabContainer.addView(cursor, layoutparams1);
		divider = new View(context);
		divider.setId(ViewHelper2.nextId());
		layoutparams1 = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ThemeResources
						.getDimension(R.dimen.clipboard_divider_height));
		// Rule 3 is BELOW. The divider goes under the tab bar and the pager under the divider,
		// which relies on both ids set earlier.
		layoutparams1.addRule(3, tabBarLayout.getId());
		contentLayout.addView(divider, layoutparams1);
		pager = new TabPager(context);
		pager.tabListener = this;
		layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutparams.addRule(3, divider.getId());
		contentLayout.addView(pager, layoutparams);
		ThemeManager.getInstance().prepare();
		setShadowDrawables(
				ThemeResources.getDrawable("tab_shadow_left.png"), 
				ThemeResources.getDrawable("tab_shadow_left.png"));
		setTabTextColor(0, ThemeResources.getColor("clipboard_tab_item_text_color"));
		setTabTextColor(1, ThemeResources.getColor("clipboard_tab_item_text_color"));
		// Tab indices 0 and 1 both got the same text colour above, matching this count of two.
		setTabCount(2);
		Drawable drawable = ThemeResources.getDrawable("clipboard_tab_selected.png");
		cursor.setIndicatorDrawable(drawable);
		divider.setBackgroundColor(ThemeResources.getColor("clipboard_tabbar_content_divider"));
	}

	@Override
	protected final void init(Context context1) {
		setOrientation(LinearLayout.VERTICAL);
		tabs = new ArrayList<TabInfo>();
	}
}
