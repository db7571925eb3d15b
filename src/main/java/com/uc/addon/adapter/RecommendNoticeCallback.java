package com.uc.addon.adapter;

import com.uc.widget.dialog.RecommendDialogListener;

/**
 * The answer to the dialog that recommends a single addon. The dialog itself fetches the addon;
 * going on without it hands the intent to the other apps that can take it, as when nothing is
 * recommended.
 */
final class RecommendNoticeCallback implements RecommendDialogListener {
	final AddonRecommendHandler owner;

	RecommendNoticeCallback(AddonRecommendHandler handler) {
		owner = handler;
	}

	@Override
	public void onContinue() {
		owner.onIntentReceived(owner.createQueryIntent());
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDismiss() {
	}
}
