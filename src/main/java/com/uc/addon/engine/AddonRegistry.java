/*
 * Contract for checking enablement, verifying records, registering info and allowing addon names.
 */
package com.uc.addon.engine;

/**
 * Registry interface.
 */
public interface AddonRegistry {

    boolean isEnabled();

    boolean verify(AddonRecord entry);

    void register(AddonInfo info);

    boolean isAllowed(String addonName);
}
