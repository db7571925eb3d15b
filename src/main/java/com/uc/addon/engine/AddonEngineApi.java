/*
 * Contract for an engine that holds addon wrappers, finds them by index or key, registers addons,
 * and disconnects or unregisters receivers.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * Engine interface contract.
 */
public interface AddonEngineApi {

    AddonWrapper getAt(int i);

    void clear();

    ArrayList getAll();

    void disconnect(String key);

    boolean unregisterReceiver(String addonId, String receiverName);

    AddonWrapper find(String key);

    boolean register(AddonMeta meta, AddonEntry info);

}
