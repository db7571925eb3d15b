/*
 * Creates an AddonEntry from a string, an intent filter and an int.
 */
package com.uc.addon.engine;

import android.content.IntentFilter;

/**
 * Addon entry factory.
 */
public interface AddonFactory {

    AddonEntry create(String str, IntentFilter intentFilter, int i);
}
