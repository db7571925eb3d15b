package com.uc.browser;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

/**
 * The banner that tells a download's result on the download window. Its button opens the
 * finished file (1191) or retries the failed task (1202), by the task id in the result bundle.
 */
final class DownloadResultDialogListener implements BannerListener {
	final DownloadManagerWindow owner;
	final boolean success;
	final byte type;
	final Bundle result;

	DownloadResultDialogListener(DownloadManagerWindow owner, boolean success, byte type, Bundle result) {
		this.owner = owner;
		this.success = success;
		this.type = type;
		this.result = result;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) {
		if (byUser) {
			if (success && type == 1) {
				StatsModel.addCustomStats("kninstl_02");
			}
			StatsModel.addCustomStats(success ? "dl_23" : "dl_25");
		}
	}

	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int buttonId) {
		if (buttonId == BannerItem.POSITIVE_ID) {
			StatsModel.addCustomStats(success ? "dl_22" : "dl_24");
			Message msg = new Message();
			msg.what = success ? 1191 : 1202;
			msg.arg1 = result.getInt("bundle_key_task_id");
			MessageDispatcher.sendDelayed(msg, 0L);
			if (success && type == 1) {
				StatsModel.addCustomStats("kninstl_01");
			}
		}
		manager.dismiss(bannerId, true);
	}
}
