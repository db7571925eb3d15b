package com.uc.addon.engine;

/**
 * Registry interface.
 */
public interface AddonRegistry {

    /**
     * Readiness check, membership by record, installation, and lookup by addon name.
     */
    boolean isReady();

    boolean contains(AddonRecord entry);

    void install(AddonInfo info);

    boolean isInstalled(String addonName);
}
