/*
 * Receives added, removed and replaced notices for packages that ReceiveTask has classified.
 */
package com.uc.addon.engine;

/**
 * Package change callback.
 */
public interface PackageListener {
	void onPackageAdded(AddonPackageInfo info);

	void onPackageRemoved(AddonPackageInfo info);

	void onPackageReplaced(AddonPackageInfo info);
}
