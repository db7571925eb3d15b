/*
 * Turns the user's answer on the permission banner into message 1423, sent through
 * MessageDispatcher with no delay. Its Boolean obj is true only when the positive button is
 * clicked. It is false for any other button and when the banner is dismissed.
 */
package com.uc.browser;

import android.os.Message;

import com.uc.framework.MessageDispatcher;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class ConfirmDialogListener implements BannerListener {
	private static final int DM_APPMANAGER_SHOW_DIALOG_DEAL = 1423;

	final DownloadManagerWindow owner;

	ConfirmDialogListener(DownloadManagerWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean isShown) {
		Message temp = new Message();
		temp.what = DM_APPMANAGER_SHOW_DIALOG_DEAL;
		temp.obj = Boolean.valueOf(false);
		MessageDispatcher.sendDelayed(temp, 0L);
	}

	@Override
	public final void onBannerButtonClicked(BannerManager bannerOwner,
			int btnId, int direction) {
		Message temp = new Message();
		temp.what = DM_APPMANAGER_SHOW_DIALOG_DEAL;
		if (direction == BannerItem.POSITIVE_ID) {
			temp.obj = Boolean.valueOf(true);
		} else {
			temp.obj = Boolean.valueOf(false);
		}

		MessageDispatcher.sendDelayed(temp, 0L);
		// The banner is closed by permissionDialogId, the same id DownloadManagerWindow used to
		// build it. That is why that id is package-visible.
		bannerOwner.dismiss(DownloadManagerWindow.permissionDialogId, false);
	}
}
