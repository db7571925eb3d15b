package com.uc.addon.engine;

import android.content.Intent;

import com.uc.addon.adapter.AddonStateListener;

import java.util.ArrayList;

/**
 * Addon filter interface.
 */
public interface AddonFilter {
	/**
	 * queryAddons returns a list for an intent. The other methods take a single entry.
	 */
	ArrayList queryAddons(Intent intent);
	boolean isEnabled(AddonEntry entry);
	boolean matches(AddonStateListener entry, String type);
	boolean isAllowed(AddonEntry entry);
	void onEnable(AddonEntry entry);
	void onDisable(AddonEntry entry);
}
