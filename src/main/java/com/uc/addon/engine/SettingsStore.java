/*
 * Stores a string state under a key and supplies a token string; AddonSession saves the token
 * under the addon's name.
 */
package com.uc.addon.engine;

/**
 * Settings storage interface.
 */
public interface SettingsStore {

    String getToken();

    void save(String key, String state);
}
