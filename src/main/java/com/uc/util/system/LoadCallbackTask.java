/*
 * Reports a finished background load, judging success by whether the module's implClassName now
 * resolves, not by the flag, and passes the shared DexFlagOn along.
 */
package com.uc.util.system;

final class LoadCallbackTask implements Runnable {
	final com.uc.util.system.DexLoadCallback callback;
	final com.uc.util.system.DexModule type;
	final DexFlagOn result;

	LoadCallbackTask(com.uc.util.system.DexLoadCallback cb, com.uc.util.system.DexModule dexType, DexFlagOn ret) {
		this.callback = cb;
		this.type = dexType;
		this.result = ret;
	}

	@Override
	public final void run() {
		if (null != callback) {
			callback.onLoadFinished(DexLoader.isClassAvailable(type.implClassName), result);
		}
	}
}
