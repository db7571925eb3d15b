/*
 * A horizontal title-bar item with a back icon and a single-line title, colored from the current
 * theme. On touch down the icon dims and the title changes color. A posted ResetPressTask restores
 * both on up or cancel. setEnabled and setPressedState write the same icon alpha and title color,
 * so the later call decides the look.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class TitleBarTitleItem extends LinearLayout {

	ImageView icon ;
	public TextView title;
	
	public TitleBarTitleItem(Context context) {
		super(context);
        final ThemeManager tm = ThemeManager.getInstance();
        tm.getTheme();
        
        icon = new ImageView(mContext);
        tm.getTheme();
        int padding = (int) ThemeResources.getDimension(R.dimen.titlebar_action_item_padding);
        icon.setPadding(padding, 0, padding, 0);
        title = new TextView(mContext);        
        // The title fills the bar's height and wraps its text; long titles end in an ellipsis. It
        // starts GONE, so only the icon shows until it is made visible.
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.defaultwindow_title_text_size));
        int titlePadding = (int) ThemeResources.getDimension(R.dimen.titlebar_title_text_padding);
        title.setPadding(0, 0, titlePadding, 0);
        
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setEllipsize(TruncateAt.END);
        title.setVisibility(View.GONE);
                
        addView(icon);
        addView(title);
        // Applies theme colors and the back icon; can be called again after a theme change.
        updateTheme();
	}
	
	final void updateTheme() {
		final ThemeManager tm = ThemeManager.getInstance();
		tm.getTheme();
		title.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_color"));
		icon.setImageDrawable(ThemeResources.getDrawable("title_back.png"));
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// The superclass handles the event first and its result is returned unchanged; a disabled
		// item gets no pressed feedback.
		boolean handled = super.onTouchEvent(ev);
		if (!this.isEnabled()) {
			return handled;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressedState(true);
			break;
		// Release or cancel restore the normal look through a posted task that runs after this
		// event is handled.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// restore the normal look asynchronously
			post(new ResetPressTask(this));
			break;
		default:
			break;
		}
		return handled;
	}
	
	final void setPressedState(boolean attach) {
		if (icon != null) {
			// Pressed icons draw at alpha 128 of 255; setEnabled uses 90 when disabled.
			icon.setAlpha(attach ? 128 : 255);	
		}		
		final ThemeManager tm = ThemeManager.getInstance();
		tm.getTheme();
		if (title != null) {
			if (attach) {
				title.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_pressed_color"));
			} else {
				title.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_color"));
			}
		}
	}
	
	@Override
	public final void setEnabled(boolean enable) {
		super.setEnabled(enable);
		if (icon != null) {
			icon.setAlpha(enable ? 255 : 90);
		}
		final ThemeManager tm = ThemeManager.getInstance();
		tm.getTheme();
		if (title != null) {
			if (enable) {
				title.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_color"));
			} else {
				title.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_disable_color"));
			}
		}
	}
	
}
