/*
 * Completes an ImeiCheckTask by reporting success, which hands control to the task's parent.
 */
package com.uc.browser;

import com.uc.browser.callback.ActionCallback;

/** IMEI检查完成后以成功结果通知任务 */
final class ImeiCheckCallback implements ActionCallback {
    ImeiCheckCallback(ImeiCheckTask host) {
        this.owner = host;
    }

	@Override
	public final void invoke() {
	    owner.notifyResult(1, 0);
	}

	final ImeiCheckTask owner;
}
