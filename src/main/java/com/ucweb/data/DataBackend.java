/*
 * Contract for a store of items grouped under a string name: the named set is loaded and saved as
 * a whole, items are created, counted, deleted and looked up by index, and their int or string
 * fields are read, written or matched by key.
 */
package com.ucweb.data;

public interface DataBackend {

    public abstract boolean load(String name);

    public abstract boolean save(String name);

    public abstract int createItem(String name, int type);

    public abstract int getItemCount(String name, int type);

    public abstract int getItemId(String name, int index, int defaultIfFail);

    public abstract boolean deleteItem(String name, int itemId);

    public abstract String getItemString(String name, String key, int type, String defaultValue);

    public abstract int getItemIntOrDefault(String name, String key, int type, int defaultValue);

    public abstract int getItemInt(byte[] name, byte[] key, int type);

    public abstract int selectString(String name, int type, String key, String value);

    public abstract int selectInt(String name, int type, String key, int value);

    public abstract boolean updateItemString(String name, String key, String value, int itemId);

    public abstract boolean updateItemInt(String name, String key, int value, int itemId);

}
