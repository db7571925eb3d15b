/*
 * Looks up an SDK addon entry by string and removes addons by string.
 */
package com.uc.addon.engine;

import com.uc.addon.sdk.AddonSdkEntry;

/** Addon provider. */
public interface AddonProvider {

	AddonSdkEntry getAddon(String str);

	void removeAddon(String str);
}
