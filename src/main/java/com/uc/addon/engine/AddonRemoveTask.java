package com.uc.addon.engine;

public final class AddonRemoveTask implements Runnable {
	final AddonWrapper addon;
	final AddonManager3 manager;

	public AddonRemoveTask(AddonManager3 manager, AddonWrapper addon) {
		this.manager = manager;
		this.addon = addon;
	}

	@Override
	public final void run() {
		// Does nothing while the manager has no store.
		if (this.manager.addonStore != null) {
			this.manager.addonStore.deactivate(this.addon);
		}
	}
}
