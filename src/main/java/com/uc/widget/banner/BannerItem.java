/*
 * Holds a banner's id, listener and view; BASE_ID clicks close a banner, and POSITIVE_ID and
 * NEGATIVE_ID follow it by one and two.
 */
package com.uc.widget.banner;

import android.view.View;

import com.uc.util.hosts.ViewHelper2;

public class BannerItem {
	public static final int BASE_ID = ViewHelper2.nextId();
	public static final int POSITIVE_ID = BASE_ID + 1;
	public static final int NEGATIVE_ID = BASE_ID + 2;

	public int bannerId;
	public BannerListener listener;
	public boolean autoDismiss = false;
	public View view = null;

	public void onThemeChanged() {
	}
}
