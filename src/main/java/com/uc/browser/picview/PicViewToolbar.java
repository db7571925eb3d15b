/*
 * A horizontal bar of equally weighted icon buttons built from an array of ids, where ids 1 to 5
 * map to themed icon files. A click passes the button's id and view on to a ToolbarClickListener.
 * The buttons are kept in a list so refreshIcons, hideButtons and showButtons can restyle all of
 * them. Two factories pick the set: create uses 5, 2, 4, 1 and createSmall uses 3, 2, 1, and array
 * order becomes left-to-right order.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class PicViewToolbar extends LinearLayout implements OnClickListener {
	
	private ArrayList buttons;
	private ToolbarClickListener listener;
	
	private PicViewToolbar(Context context, ToolbarClickListener listener, int[] buttonId) {
		super(context);
		mContext = context;
		this.listener = listener;
		buttons = new ArrayList();
		addButtons(buttonId);
		refreshIcons();
	}
	
	private void addButtons(int[] buttonId) {
		for (int i = 0; i < buttonId.length; i++) {
			ImageView button = new ImageView(mContext);
			button.setId(buttonId[i]);
			// Zero width with weight 1 splits the bar evenly; for example, four buttons each take
			// a quarter.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			button.setLayoutParams(params);
			button.setScaleType(ScaleType.CENTER_INSIDE);
			addView(button);
			button.setOnClickListener(this);
			buttons.add(button);
		}
	}
	
	public final void refreshIcons() {
		ThemeManager tm = ThemeManager.getInstance();
		tm.getThemeResources();
		setBackgroundDrawable(ThemeResources.getDrawable("picture_mode_toolbarbg.png"));
		for (Iterator i = buttons.iterator(); i.hasNext();) {
			ImageView button = (ImageView) i.next();
			// The icon is chosen by button id, and an id outside 1 to 5 yields a null path.
			button.setImageDrawable(ThemeResources.getDrawable(getIconPath(button.getId())));
			button.getId();
			button.setBackgroundDrawable(ThemeResources.getDrawable("picture_mode_toolbar_all_pressed.xml"));
		}
	}
	
	/**
	 * Gives null for any id other than 1 to 5.
	 */
	static String getIconPath(int buttonId) {
		String iconPath = null;
		switch (buttonId) {
			case 1:
				iconPath = "picture_viewer_menu_icon.png";
				break;
			case 2:
				iconPath = "picture_viewer_share_icon.png";
				break;
			case 3:
				iconPath = "picture_viewer_download_icon.png";
				break;
			case 4:
				iconPath = "picture_viewer_wallpaper_icon.png";
				break;
			case 5:
				iconPath = "picture_viewer_delete_icon.png";
				break;
		}
		return iconPath;
	}
	
	/**
	 * Uses the same id scheme as getIconPath, pointing to the _disable icon files.
	 */
	static String getDisabledIconPath(int buttonId) {
		String iconPath = null;
		switch (buttonId) {
			case 1:
				iconPath = "picture_viewer_menu_icon_disable.png";
				break;
			case 2:
				iconPath = "picture_viewer_share_icon_disable.png";
				break;
			case 3:
				iconPath = "picture_viewer_download_icon_disable.png";
				break;
			case 4:
				iconPath = "picture_viewer_wallpaper_icon_disable.png";
				break;
			case 5:
				iconPath = "picture_viewer_delete_icon_disable.png";
				break;
		}
		return iconPath;
	}
	
	public final void hideButtons() {
		for (Iterator i = buttons.iterator(); i.hasNext();)
			((ImageView) i.next()).setVisibility(View.INVISIBLE);
		// Dropping the background leaves the bar bare. showButtons restores the same background
		// that refreshIcons sets.
		setBackgroundDrawable(null);
	}
	
	public final void showButtons() {
		for (Iterator i = buttons.iterator(); i.hasNext();)
			((ImageView) i.next()).setVisibility(View.VISIBLE);
		ThemeManager tm = ThemeManager.getInstance();
		tm.getThemeResources();
		setBackgroundDrawable(ThemeResources.getDrawable("picture_mode_toolbarbg.png"));
	}
	
	public final void onClick(View v) {
		if (v == null)
			return;
		// The listener may be null, in which case the click is ignored.
		if (listener != null)
			listener.onToolbarClick(v.getId(), v);
	}
	
	public static PicViewToolbar create(Context context, ToolbarClickListener listener) {
		PicViewToolbar toolbar = new PicViewToolbar(context, listener,
				new int[] { 5, 2, 4, 1 });
		return toolbar;
	}
	
	public static PicViewToolbar createSmall(Context context, ToolbarClickListener listener) {
		PicViewToolbar toolbar = new PicViewToolbar(context, listener, new int[] { 3, 2, 1 });
		return toolbar;
	}
	
}
