/*
 * Runnable that acts on an addon by its state: state 0 only removes the id from the engine's
 * store, states 1 to 3 ask the system to uninstall the package, and any other state does nothing.
 */
package com.uc.addon.engine;

import android.content.Context;

final class AddonActionTask implements Runnable {
	final AddonEngine manager;
	final AddonWrapper addon;

	AddonActionTask(AddonEngine manager, AddonWrapper addon) {
		this.manager = manager;
		this.addon = addon;
	}

	@Override
	public final void run() {
		// A missing addon, info or id skips all work.
		if (this.addon != null) {
			if (this.addon.getAddonInfo() != null) {
				if (this.addon.getAddonInfo().id != null) {
					int status = this.addon.getState();
					String packageName = this.addon.getAddonInfo().id;
					switch (status) {
					case 0:
						manager.addonStore.uninstall(packageName);
					default:
						break;
					case 1:
						;
					case 2:
						;
					case 3:
						Context context = this.manager.context;
						PackageUninstaller.uninstallPackage(context, packageName);
					}

				}
			}
		}
	}
}
