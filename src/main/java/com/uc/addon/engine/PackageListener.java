package com.uc.addon.engine;

/**
 * Package change callback.
 */
public interface PackageListener {
	/**
	 * PackageHandler calls these on the main thread, one method per broadcast action.
	 */
	void onPackageAdded(AddonInfo2 info);

	void onPackageRemoved(AddonInfo2 info);

	void onPackageReplaced(AddonInfo2 info);
}
