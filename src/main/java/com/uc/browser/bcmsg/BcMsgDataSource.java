/*
 * Adapts the static BcMsgModel and a BcMsgNotifier to the BcMsgSource interface used by the
 * message panel. Counts and the top message are read from the model. Notification calls go to the
 * notifier. A dispatched link is sent through the notifier's shared dispatcher.
 */
package com.uc.browser.bcmsg;

import com.MelvaLor.model.BcMsgModel;
import com.uc.framework.PageOpenRequest;

import java.util.List;

// Referenced classes of package com.uc.browser.bcmsg:
//            BcMsgNotifier, BcMsgSource

final class BcMsgDataSource implements BcMsgSource {

	BcMsgDataSource(BcMsgNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public final void dispatchMessage(String msg) {
		PageOpenRequest pageOpenRequest = new PageOpenRequest();
		pageOpenRequest.text = msg;
		pageOpenRequest.msgType = 31;
		pageOpenRequest.visible = true;
		// Wraps the text as a type-31 PageOpenRequest and sends it synchronously as message 1154.
		BcMsgNotifier.mDispatcher.sendSyncMessage(1154, 0, 0, pageOpenRequest);
	}

	@Override
	public final void showNotification() {
		// The notification title is the message count as text, and its content is the next
		// message's title; flag "1" leaves the ticker text unset.
		notifier.showNotification(String.valueOf(BcMsgModel.getMsgCount()),
				BcMsgModel.getNextMessageTitle(), "1");
	}

	@Override
	public final int getMsgCount() {
		return BcMsgModel.getMsgCount();
	}

	@Override
	public final List getTopMessage() {
		return BcMsgModel.getTopMessage();
	}

	@Override
	public final void cancelNotification() {
		notifier.cancelNotification();
	}
	
	final BcMsgNotifier notifier;
}
