/*
 * Retries loading the native library from the newly extracted path and reports either success or
 * the library load error to the task.
 */
package com.uc.browser;

final class VerifyLibRunnable implements Runnable {
	final LoadLibTask owner;

	VerifyLibRunnable(LoadLibTask loadLibTask) {
		this.owner = loadLibTask;
	}

	@Override
	public final void run() {
		if (ComponentLoader.load(owner.libPath, owner.libInfo)) {
			owner.notifyResult(1, 0);
		} else {
			owner.notifyResult(0, TaskCodes.ERROR_LOAD_LIB);
		}
	}
}
