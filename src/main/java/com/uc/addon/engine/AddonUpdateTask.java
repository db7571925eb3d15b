/*
 * Acts on one AddonPackageInfo whose package is not yet in the engine's store: type 0 is added
 * through the engine as an unloaded entry, while types 2 and 3 open the label path with a VIEW
 * intent typed as an Android package archive.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AddonUpdateTask implements Runnable {
	final AddonPackageInfo installInfo;
	final AddonEngine manager;

	public AddonUpdateTask(AddonEngine manager, AddonPackageInfo installInfo) {
		this.manager = manager;
		this.installInfo = installInfo;
	}

	@Override
	public final void run() {
		// Skips null info, type -1 and packages already in the store.
		if (this.installInfo != null && this.installInfo.type != -1
				&& !this.manager.addonStore.contains(this.installInfo.packageName)) {
			switch (this.installInfo.type) {
			// Type 0 goes straight into the store as an entry that is not loaded.
			case 0:
				AddonWrapper addon = manager.addonStore.createEntry();
				addon.loaded = false;
				manager.installAddonFromInfo(addon, this.installInfo);
				break;
			case 2:
			case 3:
				if (this.installInfo.label != null) {
					Context context = this.manager.context;
					String label = this.installInfo.label;
					if (context != null && label != null) {
						Intent intent = new Intent("android.intent.action.VIEW");
						String uri;
						if (!label.startsWith("file://")) {
							uri = "file://" + label;
						} else {
							uri = label;
						}

						intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");

						// A missing activity or refused start is swallowed, so the task ends
						// quietly.
						try {
							context.startActivity(intent);
						} catch (Exception e) {
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
