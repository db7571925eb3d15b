/*
 * Contract for finding addons that match an intent, for attaching, detaching, activating and
 * deactivating entries, and for a type check.
 */
package com.uc.addon.engine;

import android.content.Intent;

import com.uc.addon.adapter.AddonStateListener;

import java.util.ArrayList;

/**
 * Addon filter interface.
 */
public interface AddonFilter {
	ArrayList queryAddons(Intent intent);
	boolean attach(AddonEntry entry);
	boolean matches(AddonStateListener entry, String type);
	boolean detach(AddonEntry entry);
	void activate(AddonEntry entry);
	void deactivate(AddonEntry entry);
}
