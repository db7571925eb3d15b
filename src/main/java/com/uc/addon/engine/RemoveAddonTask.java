/*
 * Runnable that disposes the store's wrapper for an addon id; a null, empty or unknown id does
 * nothing.
 */
package com.uc.addon.engine;

final class RemoveAddonTask implements Runnable {
	final AddonManagerListener owner;
	final String addonId;

	RemoveAddonTask(AddonManagerListener manager, String addonId) {
		this.owner = manager;
		this.addonId = addonId;
	}

	@Override
	public final void run() {
		AddonManager owner = this.owner.manager.addonStore;
		String id = this.addonId;
		if (id != null && id.length() != 0) {
			AddonWrapper current = owner.find(id);
			if (current != null) {
				current.dispose();
			}
		}
	}
}
