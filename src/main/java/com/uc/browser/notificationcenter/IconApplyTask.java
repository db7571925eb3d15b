/*
 * Second half of an icon load, posted as the callback of IconLoadTask: it reads the bitmap left in
 * the shared one-element array. iconLoaded is set even when no bitmap arrived, so
 * NotificationItem.getIcon does not try again.
 */
package com.uc.browser.notificationcenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.uc.framework.theme.ThemeManager;

final class IconApplyTask implements Runnable {
	final NotificationItem owner;
	final Object[] results;
	
	IconApplyTask(final NotificationItem owner, final Object[] results) {
		this.owner = owner;
		this.results = results;
	}
	
	@Override
	public final void run() {
		owner.iconLoaded = true;
		if(results[0] != null) {
			owner.icon = new BitmapDrawable((Bitmap)results[0]);
			ThemeManager.getInstance().getTheme().transformDrawable(owner.icon);
			if(owner.listener != null) {
				owner.listener.onIconLoaded();
			}
		}
	}
}
