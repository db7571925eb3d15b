/*
 * Runnable that asks the engine's store to deactivate one addon, the reverse of AddonAddTask;
 * engine and addon are fixed at construction.
 */
package com.uc.addon.engine;

public final class AddonRemoveTask implements Runnable {
	final AddonWrapper addon;
	final AddonEngine manager;

	public AddonRemoveTask(AddonEngine manager, AddonWrapper addon) {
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
