package com.uc.addon.engine;

public final class PreloadTask implements Runnable {
	final AddonManager3 manager;

	public PreloadTask(AddonManager3 manager) {
		this.manager = manager;
	}

	/**
	 * Runs the install pass on whatever thread runs this task.
	 */
	@Override
	public final void run() {
		this.manager.installNewAddons();
	}
}
