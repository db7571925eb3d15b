/*
 * Shows a bubble guide over the file storage bar when the app manager is visible and the storage
 * figures pass a ratio test. It positions panel 13 against the bar's right edge, sizes it to the
 * bar, and then shows it.
 */
package com.uc.browser.download;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.framework.PanelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class StorageGuideRunnable implements Runnable {
	final DownloadController page;
	
	

	StorageGuideRunnable(DownloadController downloadcontroller) {
		page = downloadcontroller;
	}

	public final void run() {
		if(!page.isAppManagerVisible())
			return;
		long l = StorageUsageMonitor.getInstance().totalBytes;
		long l1 = StorageUsageMonitor.getInstance().freeBytes;
		// Show the guide bubble when the ratio drops below 5 percent
		if(0L != l1 && (l * 100L) / l1 < 5L) {
			BubbleGuideView bubbleguideview = (BubbleGuideView)DownloadController.mPanelManager.getPanel(13, (PanelListener)null);
			View view = page.panel.fileStorageBar;
			if(view != null) {
				ThemeManager.getInstance().getResources();
				int i = (int)ThemeResources.getDimension(R.dimen.file_storage_usage_guide_margin_left);
				int j = (int)ThemeResources.getDimension(R.dimen.file_storage_usage_guide_margin_right);
				int ai[] = new int[2];
				Rect rect = new Rect();
				view.getLocationInWindow(ai);
				view.getWindowVisibleDisplayFrame(rect);
				// Example: a bar at window x 20 with width 300 and right margin 16 gives anchor x
				// 304; a bar top of 500 with a visible frame top of 50 gives anchor y 450.
				bubbleguideview.anchorPoint = new Point((ai[0] + view.getWidth()) - j, ai[1] - rect.top);
				bubbleguideview.setArrowDirection(1);
				bubbleguideview.setArrowSide(3);
				// Width 300 with margins of 16 and 16 caps the bubble at 268.
				bubbleguideview.maxWidth = (view.getWidth() - i) - j;
				bubbleguideview.pivotX = 1.0F;
				bubbleguideview.resizeToContent();
				DownloadController.mPanelManager.showPanel(13, true);
			}
		}
	}
}
