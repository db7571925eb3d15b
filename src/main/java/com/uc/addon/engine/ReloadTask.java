/*
 * Runnable that runs the engine's stored-record rescan on whichever thread executes it.
 */
package com.uc.addon.engine;

public final class ReloadTask implements Runnable {
	final AddonEngine manager;

	public ReloadTask(AddonEngine manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		this.manager.reinstallStoredAddons();
	}
}
