/*
 * Process-wide singleton that forwards each call unchanged to the DataBackend given to init. init
 * must run before getInstance, which throws UninitializedException until then. The two Default
 * methods only fix an argument to -1 before delegating.
 */
package com.ucweb.data;

import com.uc.browser.exception.UninitializedException;
import com.uc.util.assistant.AssertHelper;

/**
 * <strong>数据封装</strong>
 */
public class DataStore {

    private static DataStore instance = null;

    public static void init(DataBackend impl) {
        // Only the first init takes effect; a later call with another backend is ignored and the
        // first stays in use.
        if (instance == null)
            instance = new DataStore(impl);
    }

    public static DataStore getInstance() {
        if (instance == null)
            throw new UninitializedException(DataStore.class);
        return instance;
    }

    private DataStore(DataBackend impl) {
        // The backend is checked for null here, since every method dereferences it without a
        // check.
        AssertHelper.assertTrue(impl != null, "impl can't be null");
        this.backend = impl;
    }

    private DataBackend backend;

    public final boolean load(String name) {
        return backend.load(name);
    }

    public final boolean save(String name) {
        return backend.save(name);
    }

    public final int createItem(String name, int type) {
        return backend.createItem(name, type);
    }

    /**
     * Fixes the type argument to -1; what the backend does with that value is up to the
     * implementation.
     */
    public final int getItemCountDefault(String name) {
        return backend.getItemCount(name, -1);
    }

    public final int getItemCount(String name, int type) {
        return backend.getItemCount(name, type);
    }

    /**
     * Fixes defaultIfFail to -1, which matches the -1 NativeDataBackend returns when encoding the
     * name fails.
     */
    public final int getItemIdDefault(String name, int index) {
        return backend.getItemId(name, index, -1);
    }

    public final int getItemId(String name, int index, int defaultIfFail) {
        return backend.getItemId(name, index, defaultIfFail);
    }

    public final boolean deleteItem(String name, int itemId) {
        return backend.deleteItem(name, itemId);
    }

    public final String getItemString(String name, String key, int type, String defaultValue) {
        return backend.getItemString(name, key, type, defaultValue);
    }

    /**
     * The defalut argument is passed through as the backend's defaultValue.
     */
    public final int getItemIntOrDefault(String name, String key, int type, int defalut) {
        return backend.getItemIntOrDefault(name, key, type, defalut);
    }

    public final int getItemInt(byte[] name, byte[] key, int type) {
        return backend.getItemInt(name, key, type);
    }

    public final int selectString(String name, int type, String key, String value) {
        return backend.selectString(name, type, key, value);
    }

    public final int selectInt(String name, int type, String key, int value) {
        return backend.selectInt(name, type, key, value);
    }

    public final boolean updateItemString(String name, String key, String value, int itemId) {
        return backend.updateItemString(name, key, value, itemId);
    }

    public final boolean updateItemInt(String name, String key, int value, int itemId) {
        return backend.updateItemInt(name, key, value, itemId);
    }

}
