package com.uc.addon.engine;

/** Addon state listener. */
public interface AddonStateListener2 {

	/**
	 * Paired callbacks for a wrapper being enabled or disabled.
	 */
	void onEnabled(AddonWrapper wrapper);
	void onDisabled(AddonWrapper wrapper);

}
