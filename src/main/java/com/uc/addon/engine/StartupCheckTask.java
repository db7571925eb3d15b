/*
 * At startup, when the store already holds addons and the registry is enabled, runs the
 * stored-record pass and then the new-addon install pass.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

public final class StartupCheckTask implements Runnable {
	final AddonEngine manager;

	public StartupCheckTask(AddonEngine manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		ArrayList list = this.manager.addonStore.snapshot();
		if (list != null && list.size() != 0 && EngineGlobals.registry.isEnabled()) {
			this.manager.reinstallStoredAddons();
			this.manager.installNewAddons();
		}
	}
}
