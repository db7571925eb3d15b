/*
 * Stores string pairs in the user-directory DataStore under a category and a key name. fromMap
 * turns a HashMap into a KeyValueList, saveCache writes it, loadCache reads and parses it back,
 * and toMap copies the entries into a caller's map. For example, {"a"="1"} becomes one entry with
 * key a and value 1.
 */
package com.uc.cache2;

import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.cache.struct.KeyValueEntry;
import com.uc.cache.struct.KeyValueList;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CacheHelper
{

    public CacheHelper()
    {
    }

    /**
     * 读取指定分类和键名下保存的键值列表
     * 
     * @param category  分类
     * @param keyName   键名
     * @return 读取或解析失败时返回null
     */
    public static KeyValueList loadCache(String category, String keyName) {
        KeyValueList kvList = null;
        DataStore dataStore = DataStore.forUserDir();

        // A null result means nothing was read, and a parse failure also returns null, never a
        // partly filled list.
        DataResult data = dataStore.readData(category, keyName, false);
        if (data != null) {
            kvList = new KeyValueList();
            if (!kvList.parseFrom(data.data)) {
                kvList = null;
            }
        }

        return kvList;
    }

    public static boolean saveCache(KeyValueList keyValueList,
            String category, String keyName) {
        boolean ret = false;

        if (keyValueList != null) {
            DataStore dataStore = DataStore.forUserDir();
            // Returns the store's own write result. A null list skips the write and returns false.
            ret = dataStore.write(category, keyName, keyValueList);
        }

        return ret;
    }

    public static KeyValueList fromMap(HashMap map) {
        KeyValueList keyValueList;
        // A null or empty map yields null rather than an empty list, so saving that result returns
        // false.
        if (map != null && !map.isEmpty()) {
            keyValueList = new KeyValueList();
            ArrayList entries = keyValueList.entries;
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                KeyValueEntry kv = new KeyValueEntry();
                // Keys and values are cast to String, so a map holding other types throws
                // ClassCastException.
                kv.key = (String) entry.getKey();
                kv.value = (String) entry.getValue();
                entries.add(kv);
            }
        } else {
            keyValueList = null;
        }

        return keyValueList;
    }

    public static void toMap(KeyValueList keyValueList, HashMap map) {
        if (keyValueList != null && map != null) {
            for (Iterator iterator = keyValueList.entries.iterator(); iterator.hasNext();) {
                KeyValueEntry kv = (KeyValueEntry) iterator.next();
                // Null entries are skipped, and so are keys that StringUtils2.isNotEmpty rejects.
                // Values may be null, and a later duplicate key overwrites an earlier one.
                if (kv != null && StringUtils2.isNotEmpty(kv.key)) {
                    map.put(kv.key, kv.value);
                }
            }
        }
    }
}
