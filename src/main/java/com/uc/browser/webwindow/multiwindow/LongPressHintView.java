/*
 * Draws the full-screen long-press guide: a bold hint text, a guide arrow and a tap icon stacked
 * vertically in a centered container over a tinted backdrop. The constructor builds the three
 * children in that top-to-bottom order, applies colors and then sizes the arrow and container for
 * the current orientation; layoutForOrientation can be called again after a rotation to resize
 * them.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

/**
 * 长按引导提示视图
 */
final class LongPressHintView extends FrameLayout {

	/** 底部提示文字 */
	private TextView hintText;
	
	/** 箭头 */
	private ImageView arrowView;
	
	/** 长按指示 */
	private ImageView tapView;
	
	/** 容器——默认为竖排 */
	private LinearLayout container = new LinearLayout(mContext);

	/**
	 * 构造函数
	 */
	public LongPressHintView(Context context) {
		super(context);
		
		container.setGravity(Gravity.CENTER);
		container.setOrientation(LinearLayout.VERTICAL);
		
		this.hintText = new TextView(mContext);
		ThemeManager.getInstance().getTheme();
		this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_hint_text));
		this.hintText.setText(ResTools.getString(2622));
		this.hintText.setGravity(Gravity.CENTER);
		this.hintText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		container.addView(this.hintText);

		arrowView = new ImageView(mContext);
		arrowView.setImageDrawable(ResTools.getDrawable("multi_window_guide_arrow.png"));
		// The same dimension pads the arrow above and below, spacing it evenly between the text
		// and the tap icon.
		arrowView.setPadding(0, (int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_btm_padding), 0, (int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_btm_padding));
		container.addView(arrowView);
		
		tapView = new ImageView(mContext);
		tapView.setImageDrawable(ResTools.getDrawable("multi_window_guide_tap.png"));
		int longPressIconSize = (int) ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_press_icon_size);
		container.addView(tapView, new LinearLayout.LayoutParams(longPressIconSize, longPressIconSize));
		
		addView(container);
			
		// Colors are set before layout; the two steps touch separate properties and only need the
		// children to exist.
		applyColors();
		
		layoutForOrientation();
	}
	
	/**
	 * 调整布局
	 */
	public final void layoutForOrientation() {
		LinearLayout.LayoutParams arrowParam = null;
		ThemeManager.getInstance().getTheme();
		// Landscape uses a separate arrow height resource, while the width resource is shared by
		// both orientations.
		if(ViewHelper2.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
			arrowParam = new LinearLayout.LayoutParams(
					(int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_width), 
							(int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_height_lans));
			arrowView.setLayoutParams(arrowParam);
		}else{
			arrowParam = new LinearLayout.LayoutParams(
					(int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_width), 
							(int)ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_arrow_height));
			arrowView.setLayoutParams(arrowParam);
		}
		
		// 容器高度为屏幕高度与长按图标尺寸之和的一半
		int marginBottom = ((int) ResTools.getDimension(R.dimen.ac_multiwin_long_press_guide_press_icon_size)
				+ DeviceInfo.screenHeight) / 2;
		// Example: a 120 px icon on a 1920 px screen gives (120 + 1920) / 2 = 1020 px; the
		// container fills the width, sits at the frame's top, and its centered gravity places the
		// stack in the middle of that band.
		LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginBottom);
		container.setLayoutParams(params);
	}
	
	/**
	 * 应用颜色
	 */
	final void applyColors() {
		ThemeManager.getInstance().getTheme();
		// Arrow and tap icon share one cover color, which is separate from the backdrop color of
		// the whole view.
		arrowView.setBackgroundColor(ResTools.getColor("multi_window_long_press_guid_cover_bg"));
		tapView.setBackgroundColor(ResTools.getColor("multi_window_long_press_guid_cover_bg"));
		setBackgroundColor(ResTools.getColor("multi_window_long_press_guid_bg"));
	}
	
}
