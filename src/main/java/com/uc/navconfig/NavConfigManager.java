package com.uc.navconfig;

import com.uc.param.sync.UsCallback;

import java.util.HashMap;

/** Keeps the navigation labels the us data brings: per title, its primary and secondary text. */
public final class NavConfigManager implements UsCallback {
    private static NavConfigManager instance;
    private final HashMap<String, String[]> labels = new HashMap<String, String[]>();

    public static synchronized NavConfigManager getInstance() {
        if (instance == null) {
            instance = new NavConfigManager();
        }
        return instance;
    }

    @Override
    public synchronized void onLabel(String title, String primary, String secondary) {
        if (title != null) {
            labels.put(title, new String[] {primary, secondary});
        }
    }
}
