/*
 * Banner listener that turns both dismissal and button clicks into message 1423 on the host
 * dispatcher. The message's obj is true only for the positive button. A click also dismisses
 * banner ID_SIX.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class SendMessageListener implements BannerListener {

	SendMessageListener(WebWindowHost host) {
		owner = host;
	}

	@Override
	public final void onBannerDismissed(int bannerId, boolean byUser) {
		Message message = new Message();
		message.what = 1423;
		message.obj = false;
		// A zero delay queues the message through the dispatcher rather than handling it inline.
		WebWindowHost.mDispatcher.sendDelayed(message, 0);
	}

	@Override
	public final void onBannerButtonClicked(BannerManager manager, int bannerId, int btnId) {
		Message message = new Message();
		message.what = 1423;
		// Any button other than POSITIVE_ID, including a negative one, sends false.
		if (btnId == BannerItem.POSITIVE_ID) {
			message.obj = true;
		} else {
			message.obj = false;
		}
		WebWindowHost.mDispatcher.sendDelayed(message, 0);
		// This dismisses the fixed ID_SIX banner, not the bannerId passed in, and calls dismiss
		// instead of remove.
		manager.dismiss(WebWindowHost.ID_SIX, false);
	}
	
	final WebWindowHost owner;
	
}
