/*
 * Callback interface told when an addon wrapper becomes enabled or when it becomes disabled.
 */
package com.uc.addon.engine;

/** Addon state listener. */
public interface AddonEnableStateListener {

	void onEnabled(AddonWrapper wrapper);
	void onDisabled(AddonWrapper wrapper);

}
