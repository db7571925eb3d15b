/*
 * Builds one horizontal row for a resolved app: its icon, its label with whitespace stripped, and
 * a themed button tagged with the app's ResolveInfo. The constructor is private, so create is the
 * only way to build a row. applyTextColor lets the owning page recolour the label when the theme
 * changes.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.StateDrawable;
import com.uc.util.hosts.ThemeResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ResolverItemView extends LinearLayout {
	private TextView labelView;
	/**
	 * Package-visible so the owning page can attach its click listener. Its tag holds the row's
	 * ResolveInfo.
	 */
	TextView actionButton;

	static ResolverItemView create(Context context, PackageManager pm,
			ResolveInfo info, ThemeResources theme) {
		Resources resources = context.getResources();
		ResolverItemView view = new ResolverItemView(context);
		// Row height comes from a fixed dimension, with equal horizontal padding on both sides and
		// none at the top or bottom.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_clear_item_height));
		int lrpadding = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_clear_item_padding);
		view.setLayoutParams(params);
		view.setPadding(lrpadding, 0, lrpadding, 0);

		ImageView imageView = new ImageView(context);
		int iconSize = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_clear_icon_size);
		Drawable drawable = info.loadIcon(pm);
		// The bounds match the square icon view, so every row shows its icon at the same size
		// whatever the app supplies.
		drawable.setBounds(0, 0, iconSize, iconSize);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				iconSize, iconSize);
		params1.gravity = Gravity.CENTER_VERTICAL;
		params1.rightMargin = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_drawable_padding);
		imageView.setImageDrawable(drawable);
		view.addView(imageView, params1);

		TextView textView = new TextView(context);
		// Zero width with weight 1 lets the label take all the width left after the icon and the
		// button.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER_VERTICAL;
		params2.weight = 1.0F;

		String str = info.loadLabel(pm).toString();
		if (str != null) {
			// Removes every whitespace character, so a label such as My Browser followed by a
			// newline shows as MyBrowser.
			Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(str);
			str = m.replaceAll("");
		} else {
			str = "";
		}
		textView.setText(str);
		textView.setTextColor(ThemeResources
				.getColor("default_browser_setting_clear_text_color"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_clear_text_size));
		view.addView(textView, params2);
		view.labelView = textView;

		Button button = new Button(context);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int paddingLR = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_clear_btn_padding_horizontal);
		StateDrawable stateListDrawable = new StateDrawable();
		stateListDrawable.putState(View.PRESSED_ENABLED_STATE_SET,
				theme.getDrawable("default_browser_setting_btn_clear_pressed.9.png"));
		stateListDrawable.putState(View.ENABLED_STATE_SET,
				theme.getDrawable("default_browser_setting_btn_clear_normal.9.png"));
		params3.gravity = Gravity.CENTER_VERTICAL;
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setText(theme
				.getString(1598));
		button.setTextColor(theme
				.getColor("default_browser_setting_btn_text_color"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_clear_btn_text_size));
		button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		button.setBackgroundDrawable(stateListDrawable);
		button.setPadding(paddingLR, 0, paddingLR, 0);
		view.addView(button, params3);
		view.actionButton = button;
		// The tag lets one shared click handler find which app this row stands for.
		button.setTag(info);
		// Runs last, so the theme's colour state list replaces the plain label colour set above.
		view.applyTextColor();
		return view;
	}

	private ResolverItemView(Context context) {
		super(context);
	}

	void applyTextColor() {
		// Reads the colour state list from the current theme on each call, so calling it again
		// after a theme change picks up the new colours.
		this.labelView.setTextColor(ThemeResources
				.getColorStateList("settingitem_title_color_selector.xml"));
	}
}
