/*
 * Lazily creates one shared SystemLocationManager and hands it out as a BaseLocationManager.
 */
package com.uc.location;

public final class LocationManagerHolder {
    private static BaseLocationManager instance;

    public static BaseLocationManager getInstance() {
        if (instance == null) {
            instance = new SystemLocationManager();
        }
        return instance;
    }
}
