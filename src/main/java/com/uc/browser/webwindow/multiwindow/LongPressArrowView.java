/*
 * Builds a vertical, centered stack of an arrow icon over a one-line hint text for the long-press
 * guide. The constructor creates and sizes both children from dimension resources and then calls
 * applyTheme, which loads the arrow image and the text color; applyTheme can be called again later
 * to refresh both from the current theme.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ViewHelper2;

/**
 * 长按箭头
 */
final class LongPressArrowView extends LinearLayout {

	/**
	 * 长按提醒
	 */
	private ImageView arrowIcon;

	private TextView hintLabel;
	
	/**
	 * 构造函数
	 */
	public LongPressArrowView(Context context) {
		super(context);

		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		ThemeManager.getInstance().getTheme();
		// The arrow is a square whose side comes from one dimension resource; its bottom padding
		// sets the gap to the hint below.
		int longPressIconSize = (int) ResTools.getDimension(R.dimen.ac_multiwin_long_press_arrow_size);
		LinearLayout.LayoutParams arrowParams = new LayoutParams(longPressIconSize, longPressIconSize);
		arrowIcon = new ImageView(mContext);
		arrowIcon.setPadding(0, 0, 0, (int) ResTools.getDimension(R.dimen.ac_multiwin_long_press_arrow_btm_padding));
		addView(arrowIcon, arrowParams);
		
		hintLabel = new TextView(mContext);
		hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_hint_text));
		hintLabel.setText(ResTools.getString(2621));
		hintLabel.setGravity(Gravity.CENTER);

		// The hint spans the full width, so its centered gravity puts the text under the arrow.
		LinearLayout.LayoutParams textParamsHint = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hintLabel.setPadding(0, 0, 0, (int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_hint_btm_padding));
		addView(hintLabel, textParamsHint);

		// Images and colors are applied last, once both children exist, because applyTheme writes
		// to both of them.
		applyTheme();
	}
	
	/**
	 * 应用主题
	 */
	public final void applyTheme() {
		ThemeManager.getInstance().getTheme();
		ImageView arrowIcon = this.arrowIcon;
		ThemeManager.getInstance().getTheme();
		int iconSize = (int) ResTools.getDimension(R.dimen.intl_menu_quick_icon_size);
		Drawable drawable;
		// High-resolution screens get the 720p variant of the same image.
		if (ViewHelper2.isHighResolution()) {
			drawable = ResTools.getHighResDrawable("multi_window_longtap" + ".720p.png");
		} else {
			drawable = ResTools.getDrawable("multi_window_longtap" + ".png");
		}
		if (drawable != null) {
			drawable.setBounds(0, 0, iconSize, iconSize);
		}
		// The image is set as a background, so it is stretched to the square size given in the
		// constructor.
		arrowIcon.setBackgroundDrawable(drawable);
		hintLabel.setTextColor(ResTools.getColor("multi_window_long_press_hint_text"));
	}

}
