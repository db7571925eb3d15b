/*
 * Runnable that runs the engine's installed-package scan on whichever thread executes it.
 */
package com.uc.addon.engine;

public final class PreloadTask implements Runnable {
	final AddonEngine manager;

	public PreloadTask(AddonEngine manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		this.manager.installNewAddons();
	}
}
