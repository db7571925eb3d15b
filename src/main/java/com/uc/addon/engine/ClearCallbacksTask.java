/*
 * Posted by AddonManagerListener.unregisterReceiver, this removes one named binding from an addon
 * in the store once the background handler runs it.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class ClearCallbacksTask implements Runnable {
	final AddonManagerListener owner;
	final String addonId;
	final String extensionName;

	ClearCallbacksTask(AddonManagerListener manager, String addonId, String extensionName) {
		this.owner = manager;
		this.addonId = addonId;
		this.extensionName = extensionName;
	}

	@Override
	public final void run() {
		AddonEngine store = this.owner.manager;
		String id = this.addonId;
		String name = this.extensionName;
		AddonManager owner = store.addonStore;
		AddonWrapper current = owner.find(id);
		if (current != null && current.addon != null) {
			AbstractAddon addon = current.addon;
			// A null name, an unknown addon or a name with no binding leaves everything unchanged.
			if (name != null) {
				AddonSession binding = (AddonSession) addon.bindingsByName.get(name);
				if (binding != null) {
					ArrayList entries = binding.getEntries();
					int i = 0;

					// Every entry of the binding is detached from the shared loader before the
					// name itself is removed.
					while (i < entries.size()) {
						AddonEntry entry = (AddonEntry) entries.get(i);
						EngineGlobals.loader.detach(entry);
						++i;
					}

					addon.bindingsByName.remove(name);
				}
			}
		}
	}
}
