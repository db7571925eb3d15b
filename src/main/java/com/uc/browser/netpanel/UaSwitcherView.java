/*
 * Scrollable panel view that lays out the per-host setting items between a headline row and a
 * description block, both inflated from layouts. setData rebuilds the content from a
 * SettingListView. Runs of ordinary items go into vertical groups, while items of type 4 sit
 * directly in the container and split the groups apart. Each grouped item is tagged with a top,
 * middle, bottom or single background selector name. refresh reapplies theme drawables and text
 * colors and updates the item views through the same list.
 */
package com.uc.browser.netpanel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.defaultbrowser.item.SettingListView;
import com.uc.browser.ac.settings.SettingItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.List;

public final class UaSwitcherView extends ScrollView implements com.uc.framework.ToolbarItem {
	private LinearLayout container;
	/**
	 * Every group LinearLayout that setData builds is added here.
	 */
	private List layouts;
	private SettingListView data;
	private String title;
	private TextView descriptionTitle;
	private TextView liteModeText;
	private TextView mobileModeText;
	private TextView desktopModeText;
	private TextView headlineDomainText;
	private TextView headlineVersionText;
	private boolean attached;

	public UaSwitcherView(Context context, String title) {
		super(context);
		this.attached = false;
		this.title = title;
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The same theme dimension pads all four sides of the container.
		final int padding = (int) ThemeManager.getInstance().getTheme()
				.getDimension(R.dimen.setting_item_padding_top_bottom);
		(this.container = new LinearLayout(context))
				.setOrientation(LinearLayout.VERTICAL);
		this.container.setLayoutParams(params);
		this.container.setPadding(padding, padding, padding, padding);
		this.layouts = new ArrayList();
		this.addView(this.container);
		this.setVerticalFadingEdgeEnabled(false);
	}

	public final void setData(SettingListView settingListView) {
		this.data = settingListView;
		// Previous rows are removed first, so calling setData again replaces the content rather
		// than adding to it.
		this.container.removeAllViews();
		List<SettingItem> list = this.data.items;
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) ThemeManager.getInstance().getTheme()
						.getDimension(R.dimen.setting_item_height));
		LinearLayout layout = null;
		View headlineContainer = LayoutInflater.from(this.getContext())
				.inflate(R.layout.addon_ua_switcher_headline, null);
		this.headlineDomainText = (TextView) headlineContainer
				.findViewById(R.id.domainTextOfPageVersionSwitcher);
		this.headlineVersionText = (TextView) headlineContainer
				.findViewById(R.id.versionTextOfPageVersionSwitcher);
		this.headlineDomainText.setText(ThemeResources.getString(1454));
		this.headlineVersionText.setText(ThemeResources.getString(1455));
		this.container.addView(headlineContainer);
		// n counts the items in the open group, with -1 meaning none yet. lastSettingItem is the
		// item to retag when the group closes.
		int n = -1;
		SettingItem lastSettingItem = null;
		for (final SettingItem settingItem : list) {
			// An item of type 4 closes the open group. The group is added before the item so that
			// the on-screen order follows the list, and the group's last item gets its final
			// selector.
			if (settingItem.itemType == 4) {
				if (layout != null) {
					this.container.addView(layout);
				}
				if (lastSettingItem != null) {
					// For example, a one-item group leaves n at 0 and gets the single selector. A
					// three-item group leaves n at 2, so its last item changes from middle to
					// bottom.
					if (n == 0) {
						lastSettingItem.description = "settingitem_bg_single_selector.xml";
					} else if (n > 0) {
						lastSettingItem.description = "settingitem_bg_bottom_selector.xml";
					}
				}
				this.container.addView(settingItem);
				layout = null;
				n = -1;
				lastSettingItem = null;
			} else {
				// Groups are created only when needed, so two type-4 items in a row produce no
				// empty group between them.
				if (layout == null) {
					layout = new LinearLayout(this.getContext());
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setLayoutParams(layoutParams);
					this.layouts.add(layout);
				}
				if (n == -1) {
					settingItem.description = "settingitem_bg_top_selector.xml";
					++n;
				} else if (n >= 0) {
					settingItem.description = "settingitem_bg_middle_selector.xml";
					++n;
				}
				// Grouped items get the fixed item height from the theme, while type-4 items keep
				// their own layout params.
				settingItem.setGravity(Gravity.CENTER_VERTICAL);
				settingItem.setLayoutParams(layoutParams2);
				layout.addView(settingItem);
				lastSettingItem = settingItem;
			}
		}
		// The loop closes a group only when a type-4 item follows it, so the trailing group is
		// added and retagged here.
		if (layout != null) {
			this.container.addView(layout);
		}
		if (lastSettingItem != null) {
			if (n == 0) {
				lastSettingItem.description = "settingitem_bg_single_selector.xml";
			} else if (n > 0) {
				lastSettingItem.description = "settingitem_bg_bottom_selector.xml";
			}
		}
		LinearLayout descriptionContainer = (LinearLayout) LayoutInflater.from(this.getContext())
				.inflate(R.layout.addon_ua_switcher_description, null);
		this.descriptionTitle = (TextView) descriptionContainer.findViewById(R.id.descriptionOfUASwitcher);
		this.liteModeText = (TextView) descriptionContainer.findViewById(R.id.liteModeOfUASwitcher);
		this.mobileModeText = (TextView) descriptionContainer.findViewById(R.id.mobileModeOfUASwitcher);
		this.desktopModeText = (TextView) descriptionContainer.findViewById(R.id.desktopModeOfUASwitcher);
		this.descriptionTitle.setText(ThemeResources.getString(1459));
		this.liteModeText.setText(ThemeResources.getString(1460));
		this.mobileModeText.setText(ThemeResources.getString(1461));
		this.desktopModeText.setText(ThemeResources.getString(1462));
		this.container.addView(descriptionContainer);
		// Called last so that colors and item updates reach the views just created.
		this.refresh();
	}

	@Override
	public final void show() {
		if (!this.attached) {
			this.attached = true;
		}
	}

	@Override
	public final void onItemLongClick(ToolbarItem toolbarItem) {
	}

	@Override
	public final void onItemClick(ToolbarItem toolbarItem) {
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final void setState(byte state) {
	}

	@Override
	public final void setMenuInfo(ToolbarItems toolbarItems) {
	}

	@Override
	public final View getView() {
		return this;
	}

	@Override
	public final void refresh() {
		// The theme scrollbar and overscroll drawables are reapplied on each call so that a theme
		// change takes effect.
		final ThemeResources theme = ThemeManager.getInstance().getTheme();
		ViewHelper2.setVerticalScrollThumb(this, theme.getDrawable("scrollbar_thumb.9.png"));
		ViewHelper2.setScrollViewEdgeGlow(this,
				theme.getDrawable("overscroll_edge.png"),
				theme.getDrawable("overscroll_glow.png"));
		// These fields stay null until setData has run, hence each check.
		if (this.data != null) {
			this.data.updateItemViews();
		}
		if (this.descriptionTitle != null) {
			this.descriptionTitle.setTextColor(ThemeResources
					.getColor("ua_switcher_description_title_color"));
		}
		if (this.liteModeText != null) {
			this.liteModeText.setTextColor(ThemeResources
					.getColor("ua_switcher_description_content_color"));
		}
		if (this.mobileModeText != null) {
			this.mobileModeText.setTextColor(ThemeResources
					.getColor("ua_switcher_description_content_color"));
		}
		if (this.desktopModeText != null) {
			this.desktopModeText.setTextColor(ThemeResources
					.getColor("ua_switcher_description_content_color"));
		}
		if (this.headlineDomainText != null) {
			this.headlineDomainText.setTextColor(ThemeResources
					.getColor("ua_switcher_headline_text_color"));
		}
		if (this.headlineVersionText != null) {
			this.headlineVersionText.setTextColor(ThemeResources
					.getColor("ua_switcher_headline_text_color"));
		}
	}
}
