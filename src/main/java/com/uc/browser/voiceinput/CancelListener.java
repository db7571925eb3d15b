/*
 * Dialog cancel listener that passes the cancel on to the owning ChoiceDialog's callback, and does
 * nothing when that callback is null.
 */
package com.uc.browser.voiceinput;

import android.content.DialogInterface;

/**
 * 取消操作监听
 */
final class CancelListener implements DialogInterface.OnCancelListener {
	final ChoiceDialog owner;

	/**
	 * 构造函数
	 * @param d 选择对话框
	 */
	CancelListener(ChoiceDialog d) {
		this.owner = d;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (owner.callback != null) {
			owner.callback.onCancel();
		}
	}
}
