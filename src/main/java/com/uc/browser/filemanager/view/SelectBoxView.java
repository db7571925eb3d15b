/*
 * Wraps one centered TextView and sends all background drawables to it. refreshTheme applies the
 * themed select-box drawable, and setBackgroundDrawable on this view is redirected to the text
 * view.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SelectBoxView extends LinearLayout {
	
	private TextView textView;

	public SelectBoxView(Context context) {
		super(context);		
		
		// One params object serves as both this view's layout params and the text view's, so the
		// gravity set next applies to both.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		
		params.gravity = Gravity.CENTER;
		setGravity(Gravity.CENTER);
		
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		
		ThemeManager.getInstance().ensureInitialized();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.novel_scard_imported_text_size));


		addView(textView, params);
		
		refreshTheme();
		
	}
	
	public final void refreshTheme() {
	  ThemeManager.getInstance().ensureInitialized();
	  textView.setBackgroundDrawable(ThemeResources.getDrawable("filemanager_list_item_selectbox_bg.xml"));
	}

	@Override
	public final void setBackgroundDrawable(Drawable background) {
		textView.setBackgroundDrawable(background);		
	}
}
