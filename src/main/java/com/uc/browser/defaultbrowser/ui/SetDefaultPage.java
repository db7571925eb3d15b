/*
 * Builds the page that asks the user to set this browser as the default: a bold message, a picture
 * chosen by Android version, and a button under them. DefaultBrowserPanel.showPage calls
 * addHeader, buildItems and addFooter in that order, and each one appends to contentLayout. That
 * order is what stacks the message above the picture and the picture above the button. Because
 * refresh does nothing, a later showing of the same page keeps the views from the first build.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.StateDrawable;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.DialogButton;

/**
 * “设置默认浏览器” 的Page
 */
final class SetDefaultPage extends SettingPageBase {

	public SetDefaultPage(Context contetx) {
		super(contetx);
	}

	@Override
	final String getTitle() {
		return ThemeResources
				.getString(877);
	}

	/**
	 * Intentionally empty: this page's content is fixed once built.
	 */
	@Override
	final void refresh(ThemeResources themeResources) {
	}

	@Override
	final void addHeader() {
		Resources resources = getContext().getResources();
		String text = ThemeResources
				.getString(1602);
		float textSize = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_message_text_size);
		int textColor = ThemeResources
				.getColor("ua_switcher_description_title_color");
		// Fixed content width so the text lines up with the image and the button below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_content_width),
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.bottomMargin = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_content_top_margin);
		// The message goes in through addTextViewWithTypeface so it can be bold. The text size is
		// a raw pixel value, matching how createTextView sets it.
		addTextViewWithTypeface(text, textSize, textColor,
				Typeface.DEFAULT_BOLD, params);
	}

	@Override
	final void buildItems(ThemeResources themeResources) {
		Context context = getContext();
		Resources resources = context.getResources();
		// True when SystemUtil.isOldJellyBean() returns true or the SDK is below 16. SDK 15 always
		// gives true.
		boolean is411Or412 = !(SystemUtil.isOldJellyBean())
				&& Build.VERSION.SDK_INT >= 16 ? false : true;
		// The picture is wrapped in a vertical container that centers it horizontally. The
		// container gets the content width and the full height of its parent.
		ImageView image = new ImageView(mContext);
		LinearLayout container = new LinearLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_content_width),
				ViewGroup.LayoutParams.MATCH_PARENT);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setOrientation(LinearLayout.VERTICAL);

		Drawable drawable = null;
		int imageWidth = 0;
		// Both branches use the same width; only the image differs.
		if (is411Or412) {
			drawable = ThemeResources
					.getDrawable("default_browser_setting_below_4_1_2.png");
			imageWidth = (int) ThemeResources
					.getDimension(R.dimen.default_browser_setting_content_width);
		} else {
			drawable = ThemeResources
					.getDrawable("default_browser_setting_above_4_1_2.png");
			imageWidth = (int) ThemeResources
					.getDimension(R.dimen.default_browser_setting_content_width);
		}
		image.setImageDrawable(drawable);

		// The image width is fixed and its height wraps the drawable. The int cast drops any
		// fractional pixel, so a dimension of 300.6 becomes 300.
		container.addView(image, new LinearLayout.LayoutParams(imageWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// This is added after the header text, so the picture appears below the message.
		contentLayout.addView(container, layoutParams);
	}

	@Override
	final void addFooter(ThemeResources themeResources) {
		Resources resources = getContext().getResources();
		String text = ThemeResources
				.getString(878);

		// Built with theme drawables, so a theme change does not update it until the page is
		// rebuilt.
		DialogButton actionButton = new DialogButton(getContext());
		// The pressed and normal images come from the themeResources argument, not from
		// ThemeManager.
		StateDrawable stateListDrawable = new StateDrawable();
		stateListDrawable
				.putState(View.PRESSED_ENABLED_STATE_SET,
						themeResources
								.getDrawable("default_browser_setting_btn_set_now_pressed.9.png"));
		stateListDrawable
				.putState(View.ENABLED_STATE_SET,
						themeResources
								.getDrawable("default_browser_setting_btn_set_now_normal.9.png"));
		actionButton.setBackgroundDrawable(stateListDrawable);
		actionButton.setText(text);
		actionButton
				.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						resources
								.getDimensionPixelSize(R.dimen.default_browser_setting_setting_btn_set_now_text_size));
		actionButton
				.setTextColor(themeResources
						.getColor("default_browser_setting_btn_text_color"));
		// A click sets the helper flags and posts 1351, then 1349, which makes
		// DefaultBrowserWindow pop this panel.
		actionButton.setOnClickListener(new SetNowClickListener(this));

		// The button uses the same content width as the message and the picture, so all three line
		// up. Its top margin reads the bottom-margin dimension, which spaces it below the picture.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				resources
						.getDimensionPixelSize(R.dimen.default_browser_setting_content_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = resources
				.getDimensionPixelSize(R.dimen.default_browser_setting_content_bottom_margin);
		// This is added last, so the button stays at the bottom of contentLayout.
		contentLayout.addView(actionButton, params);
	}
}
