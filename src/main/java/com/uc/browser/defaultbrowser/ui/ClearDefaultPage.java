/*
 * Settings page that lists every app able to handle browsable links, each row with a button.
 * Pressing a row's button records that app's package on DefaultBrowserHelper and posts message
 * 1351. The panel builds the page by calling addHeader, buildItems, addFooter and applyTheme in
 * that order, so two message texts sit above the rows and a tip sits below them. Rows live in one
 * container that is created lazily and that refresh rebuilds in place.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.defaultbrowser2.DefaultBrowserHelper;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.List;

/**
 * “清除默认浏览器”的设置页面
 */
final class ClearDefaultPage extends SettingPageBase implements OnClickListener {
	/**
	 * Created by the first buildItems call and kept afterwards. It is null until then, which
	 * applyTheme checks for.
	 */
	private LinearLayout itemContainer;

	public ClearDefaultPage(Context contetx) {
		super(contetx);
	}

	@Override
	final void applyTheme() {
		super.applyTheme();

		ThemeResources themeResources = ThemeManager.getInstance().getTheme();
		if (itemContainer != null) {
			itemContainer
					.setBackgroundDrawable(themeResources
							.getDrawable("default_browser_setting_content_background.9.png"));

			// Only ResolverItemView children are recoloured. The dotted lines between rows keep
			// the colour they got when created.
			int count = itemContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = itemContainer.getChildAt(i);
				if (child instanceof ResolverItemView) {
					((ResolverItemView) child).applyTextColor();
				}
			}
		}
	}

	@Override
	final String getTitle() {
		return ThemeResources
				.getString(875);
	}

	@Override
	final void refresh(ThemeResources themeResources) {
		// Reuses buildItems, which empties and refills the existing container, so the rows follow
		// the current browsable app list.
		buildItems(themeResources);
	}

	@Override
	final void addHeader() {
		Resources resources = getContext().getResources();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_content_margin);
		params.bottomMargin = margin;
		params.rightMargin = margin;
		params.leftMargin = margin;

		String text1 = ThemeResources
				.getString(1599);
		int textSize = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_message_text_size);
		int text1Color = ThemeResources
				.getColor("default_browser_setting_clear_message_1_text_color");
		addTextView(text1, textSize, text1Color, params);

		String text2 = ThemeResources
				.getString(1600);
		int text2Color = ThemeResources
				.getColor("default_browser_setting_clear_message_2_text_color");
		// The second text gets its own copy of the margins, so the two views do not share one
		// layout params object.
		addTextView(text2, textSize, text2Color, new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) params));
	}

	@Override
	final void buildItems(ThemeResources themeResources) {
		Context context = getContext();
		Resources resources = context.getResources();

		// The first call creates and attaches the container. Later calls only empty it, so a
		// rebuild never adds a second container or duplicate rows.
		if (itemContainer == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = resources
					.getDimensionPixelSize(R.dimen.default_browser_setting_content_margin);
			params.leftMargin = margin;
			params.rightMargin = margin;
			params.bottomMargin = margin;
			itemContainer = new LinearLayout(context);
			itemContainer.setOrientation(LinearLayout.VERTICAL);

			contentLayout.addView(itemContainer, params);
		} else {
			itemContainer.removeAllViews();
		}

		int lrpadding = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_content_padding);
		List<ResolveInfo> browsableApps = DefaultBrowserHelper
				.getBrowsableApps(context);
		// An empty list leaves no rows. A dotted line follows every row except the last. For three
		// apps the order is row, line, row, line, row, and a single app gets one row and no line.
		if (browsableApps.size() > 0) {
			PackageManager pm = context.getPackageManager();
			int size = browsableApps.size();

			if (size == 1) {
				addItem(pm, browsableApps.get(0),
						themeResources);
			} else {
				for (int i = 0; i < size; i++) {
					ResolveInfo item = browsableApps.get(i);
					if (i == 0) {
						addItem(pm, item, themeResources);
						createDottedLine(itemContainer).setPadding(
								lrpadding, 0, lrpadding, 0);
					} else if (i == size - 1) {
						addItem(pm, item, themeResources);
					} else {
						addItem(pm, item, themeResources);
						createDottedLine(itemContainer).setPadding(
								lrpadding, 0, lrpadding, 0);
					}
				}
			}
		}
	}

	@Override
	final void addFooter(ThemeResources themeResources) {
		Resources resources = getContext().getResources();
		String text = ThemeResources
				.getString(1601);
		float textSize = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_message_text_size);
		int textColor = ThemeResources
				.getColor("default_browser_setting_tip_text_color");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_content_margin);
		addTextView(text, textSize, textColor, params);
	}

	private ResolverItemView addItem(PackageManager pm, ResolveInfo info,
			ThemeResources themeResources) {
		ResolverItemView item = ResolverItemView.create(getContext(), pm, info,
				themeResources);
		// The button's tag is the ResolveInfo that onClick reads back, so this page handles the
		// button in every row.
		item.actionButton.setOnClickListener(this);
		itemContainer.addView(item);

		return item;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		// A view without a ResolveInfo tag, or an app with a null package name, is ignored, and
		// nothing is recorded or sent.
		if ((tag instanceof ResolveInfo)) {
			ResolveInfo info = (ResolveInfo) tag;

			DefaultBrowserHelper helper = DefaultBrowserHelper.getInstance();
			String packageName = info.activityInfo.packageName;
			if (packageName != null) {
				// Logs the stat and sets the helper's flags and package before posting message
				// 1351 with no delay.
				StatsModel.addCustomStats("default_clear");

				helper.confirmed = true;
				helper.checked = true;
				helper.resolvedPackage = packageName;

				MessageDispatcher
						.sendEmptyMessageDelayed(
								1351,
								0L);
			}
		}
	}
}
