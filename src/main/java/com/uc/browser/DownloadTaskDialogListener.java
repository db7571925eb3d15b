package com.uc.browser;

import com.uc.framework.MessageDispatcher;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

/**
 * The app-upgrade tip on the download window: its button starts the pending upgrades (1148,
 * which also resets the close counter); closing it by hand raises the counter (1149), and the
 * tip stops showing once that reaches 3.
 */
final class DownloadTaskDialogListener implements BannerListener {
	private static final int MSG_START_PENDING_UPGRADES = 1148;
	private static final int MSG_UPGRADE_TIP_CLOSED = 1149;

	final DownloadManagerWindow owner;

	DownloadTaskDialogListener(DownloadManagerWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean buttonClicked) {
		if (buttonClicked) {
			MessageDispatcher.sendEmptyMessage(MSG_UPGRADE_TIP_CLOSED, 0L);
		}
	}

	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int buttonId) {
		if (buttonId == BannerItem.POSITIVE_ID) {
			MessageDispatcher.sendEmptyMessage(MSG_START_PENDING_UPGRADES, 0L);
		}
		manager.dismiss(bannerId, false);
	}
}
