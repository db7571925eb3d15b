/*
 * Title bar for the skin management window whose action area is a SkinTitleBarMenu. It forwards
 * bound data to that menu.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;

import com.uc.widget.titlebar.ProgressListener;
import com.uc.widget.titlebar.TitleBar;
import com.uc.widget.titlebar.itemgroup.TitleItemGroup;

/**
 * 皮肤管理大窗口的title bar
 */
public final class SkinTitleBar extends TitleBar {

	public SkinTitleBar(Context context, ProgressListener listener) {
		super(context,listener);
	}

	@Override
	public final TitleItemGroup createActionView() {
		// Supplies the menu that switches its action items by position.
		return new SkinTitleBarMenu(mContext, this);
	}

	 @Override
	 public final void bindData(Object data) {
	        // Forwards data to the action view. For SkinTitleBarMenu, the data must be an Integer
	        // position.
	        this.actionView.bindData(data);
	    }
	
}
