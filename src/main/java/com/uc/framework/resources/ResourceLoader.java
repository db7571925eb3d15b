package com.uc.framework.resources;

/**
 * How the theme's resources are loaded: on a device with one cpu core the host turns loading on
 * more than one thread off once the start is done.
 */
public final class ResourceLoader {
    private static volatile boolean singleThread;

    private ResourceLoader() {
    }

    public static void useSingleThread() {
        singleThread = true;
    }
}
