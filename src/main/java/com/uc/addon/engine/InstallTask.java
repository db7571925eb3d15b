/*
 * Posted by AddonManagerListener.register, this finds the addon named in the meta and registers
 * the entry as an action on it.
 */
package com.uc.addon.engine;

final class InstallTask implements Runnable {
	final AddonManagerListener owner;
	final AddonMeta info;
	final AddonEntry callback;

	InstallTask(AddonManagerListener owner, AddonMeta id, AddonEntry entry) {
		this.owner = owner;
		this.info = id;
		this.callback = entry;
	}

	@Override
	public final void run() {
		AddonEngine store = this.owner.manager;
		AddonMeta info = this.info;
		AddonEntry entry = this.callback;
		AddonManager owner = store.addonStore;
		// If no addon matches info.name or it has no addon object, the entry is dropped silently.
		AddonWrapper current = owner.find(info.name);
		if (current != null && current.addon != null) {
			current.addon.registerAction(entry, info);
		}
	}
}
