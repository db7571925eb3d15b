package com.MelvaLor.Network.store;

import android.content.Context;

import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The network stack's small key/value store, kept in the app's cache folder and written back by
 * save() (which the network handler calls with the DNS and rule caches); save writes only after
 * a change.
 */
public final class PersistentStore {
    private static PersistentStore instance;
    private final Properties values = new Properties();
    private boolean dirty;
    private boolean loaded;

    private PersistentStore() {
    }

    public static synchronized PersistentStore getInstance() {
        if (instance == null) {
            instance = new PersistentStore();
        }
        return instance;
    }

    public synchronized String get(String key) {
        load();
        return values.getProperty(key);
    }

    public synchronized void put(String key, String value) {
        load();
        values.setProperty(key, value);
        dirty = true;
    }

    public synchronized boolean save() {
        File file = file();
        if (!dirty || file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            dirty = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void load() {
        File file = file();
        if (loaded || file == null) {
            return;
        }
        loaded = true;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                Properties read = new Properties();
                read.load(in);
                read.putAll(values);
                values.clear();
                values.putAll(read);
            } catch (IOException ignored) {
            }
        }
    }

    private static File file() {
        try {
            Context context = UCMobileWebKit.getInstance().appContext;
            return context == null ? null : new File(context.getCacheDir(), "netstore.properties");
        } catch (Exception e) {
            return null;
        }
    }
}
