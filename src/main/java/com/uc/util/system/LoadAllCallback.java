/*
 * Chains the preload: each finished module, success or not, advances DexLoader.loadIndex and
 * starts the next with the same flags and callback.
 */
package com.uc.util.system;

final class LoadAllCallback implements com.uc.util.system.DexLoadCallback {
	final boolean forceReload;
	final boolean checkFirst;

	LoadAllCallback(boolean reload, boolean sy) {
		this.forceReload = reload;
		this.checkFirst = sy;
	}

	@Override
	public final void onLoadFinished(boolean success, DexFlagOn result) {
		if (++DexLoader.loadIndex < DexModule.values().length) {
				DexLoader.loadDexIfNeeded(DexModule.values()[DexLoader.loadIndex], forceReload, this, checkFirst);
		}
	}
}
