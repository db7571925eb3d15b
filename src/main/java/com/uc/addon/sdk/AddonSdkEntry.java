package com.uc.addon.sdk;

/**
 * The entry object of a loaded add-on. A built-in one is started with the SDK context (init) and
 * stopped (destroy); an external one is connected to the browser (connect) and disconnected. The
 * engine asks it for the service behind each of its entries by name.
 */
public interface AddonSdkEntry {
    default void init(Object sdkContext) {
    }

    default void destroy() {
    }

    default void connect(Object app) {
    }

    default void disconnect() {
    }

    default AddonService createService(String name, ServiceRequest request) {
        return null;
    }

    default AddonService getService(String name, ServiceRequest request) {
        return createService(name, request);
    }
}
