/*
 * Decodes the icon file at the given path, sampled to width and height, into slot 0 of the array
 * shared with IconApplyTask. A failure is reported and leaves the slot null, so no icon is
 * applied.
 */
package com.uc.browser.notificationcenter;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.BitmapUtils;

final class IconLoadTask implements Runnable {
	final NotificationItem owner;
	final Object[] results;
	final String path;
	final int width;
	final int height;
	
	IconLoadTask(final NotificationItem owner, final Object[] results, final String path, final int width, final int height) {
		this.owner = owner;
		this.results = results;
		this.path = path;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public final void run() {
		try {
			results[0] = BitmapUtils.decodeSampledBitmap(path, width, height);
		} catch(final Throwable t) {
			ErrorReporter.reportError();
		}
	}
}
