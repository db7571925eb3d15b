package com.uc.addon.adapter;

/**
 * Addon Adapter Utils.
 * 
 */
public final class AdapterUtils {
}
