/*
 * Builds the downloads tab window: createToolbar makes an animated toolbar, lets
 * onConfigureToolbar fill its items, wires this window as its listener and adds it at the bottom
 * of contentView, while createSeparatorLayoutParams puts the separator in slot 1.
 */
package com.uc.browser.download;

import android.content.Context;

import com.uc.framework.BarLayoutParams;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.MainMenuCallback;
import com.uc.framework.TabStyle;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItems;

/**
 * Tab window for downloads, titled from theme string 2383, with a bottom toolbar.
 */
public final class DownloadWindow extends BaseTabWindow {
	
	public DownloadWindow(Context context, MainMenuCallback mainMenuCallback) {
		super(context, mainMenuCallback, TabStyle.DEFAULT);
		ThemeManager.getInstance().getTheme();
		setTitle(ThemeResources.getString(2383));
	}

	@Override
	public final AnimatedToolbar createToolbar() {
		AnimatedToolbar toolbar = new AnimatedToolbar(getContext());
		ToolbarItems toolbarItems = new ToolbarItems();
		// Items are filled before setGroup, so the toolbar receives the configured set.
		onConfigureToolbar(toolbarItems);
		toolbar.setGroup(toolbarItems);
		// Toolbar events come back to this window.
		toolbar.setListener(this);
		toolbar.setId(4097);
		// The toolbar is attached here as well as returned.
		contentView.addView(toolbar, createBottomToolbarLayoutParams());
		return toolbar;
	}

	@Override
	public final BarLayoutParams createSeparatorLayoutParams() {
		BarLayoutParams layout = new BarLayoutParams(-1);
		layout.slot = 1;
		return layout;
	}
}
