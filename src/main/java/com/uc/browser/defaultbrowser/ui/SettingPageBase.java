/*
 * Base for the default-browser settings pages: a ScrollView whose single child is a vertical
 * contentLayout that subclasses fill. Subclasses supply the title and the addHeader, buildItems,
 * addFooter and refresh steps. The panel calls the build steps in that order, and views appear in
 * the order they are added. Shared helpers add themed text views and dotted separator lines.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

/**
 * 设置 默认浏览器 的基础页面，建议子类实现要严格遵循方法的调用顺序
 */
abstract class SettingPageBase extends ScrollView {
	/**
	 * The ScrollView's only child. Every header, row container and footer view goes here, stacked
	 * vertically and centred horizontally.
	 */
	protected LinearLayout contentLayout;

	public SettingPageBase(Context contetx) {
		super(contetx);
		setVerticalFadingEdgeEnabled(false);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ThemeManager.getInstance().getTheme();
		int padding = (int) ThemeResources
				.getDimension(R.dimen.setting_item_padding_top_bottom);
		contentLayout = new LinearLayout(contetx);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(params);
		// The same padding on all four sides, read from the setting item padding dimension.
		contentLayout.setPadding(padding, padding, padding, padding);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(contentLayout);
	}

	/**
	 * Overrides such as ClearDefaultPage's call this first, so the background, scroll thumb and
	 * overscroll images come from the current theme.
	 */
	void applyTheme() {
		ThemeResources themeResources = ThemeManager.getInstance().getTheme();
		setBackgroundColor(themeResources
				.getColor("default_browser_setting_background_color"));

		ViewHelper2.setVerticalScrollThumb(this,
				themeResources.getDrawable("scrollbar_thumb.9.png"));
		ViewHelper2.setScrollViewEdgeGlow(this,
				themeResources.getDrawable("overscroll_edge.png"),
				themeResources.getDrawable("overscroll_glow.png"));
	}

	abstract String getTitle();

	abstract void refresh(final ThemeResources themeResources);

	abstract void addHeader();

	abstract void buildItems(final ThemeResources themeResources);

	abstract void addFooter(final ThemeResources themeResources);

	final TextView addTextView(String text, float textSize, int color,
			LinearLayout.LayoutParams params) {
		return createTextView(contentLayout, text, textSize, color, null,
				params);
	}

	final TextView addTextViewWithTypeface(String text, float textSize,
			int color, Typeface typeface, LinearLayout.LayoutParams params) {
		return createTextView(contentLayout, text, textSize, color, typeface,
				params);
	}

	/**
	 * Text size is in pixels, to match the pixel dimensions callers pass. A null typeface keeps
	 * the default, and null params fall back to the parent's default layout params.
	 */
	private TextView createTextView(ViewGroup parent, String text,
			float textSize, int color, Typeface typeface,
			LinearLayout.LayoutParams params) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(color);
		if (typeface != null) {
			view.setTypeface(typeface);
		}
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (params != null) {
			parent.addView(view, params);
		} else {
			parent.addView(view);
		}
		return view;
	}

	/**
	 * Static, so it can add a line to any container, such as ClearDefaultPage's row container.
	 * Dashes and gaps both equal the stroke size: a 2 px stroke gives 2 px dashes with 2 px gaps,
	 * at phase 1. The line is added to parent and returned so the caller can set its padding.
	 */
	static DottedLineView createDottedLine(ViewGroup parent) {
		Context context = parent.getContext();
		Resources resources = context.getResources();

		DottedLineView line = new DottedLineView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_dotted_line_height));
		int color = ThemeResources
				.getColor("default_browser_setting_dotted_line_color");
		int pixelSize = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_dotted_line_stroke);
		line.linePaint = new Paint();
		line.linePaint.setColor(color);
		line.linePaint.setStyle(Paint.Style.STROKE);
		DashPathEffect pathEffect = new DashPathEffect(new float[] { pixelSize,
				pixelSize }, 1);
		line.linePaint.setPathEffect(pathEffect);
		line.linePaint
				.setStrokeWidth(context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.default_browser_setting_dotted_line_stroke));
		line.linePath = new Path();
		parent.addView(line, params);

		return line;
	}
}
