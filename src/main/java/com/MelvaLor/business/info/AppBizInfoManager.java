package com.MelvaLor.business.info;

import java.util.HashMap;

/**
 * Business info the app hands the engine, by type: update stores a value under its name (the
 * numeric key is kept beside it under "#key"), a null value removes it; getInfo gives a copy
 * of one type's values (empty when none).
 */
public final class AppBizInfoManager {
    private static final AppBizInfoManager INSTANCE = new AppBizInfoManager();
    private final HashMap<Integer, HashMap<String, Object>> infos = new HashMap<Integer, HashMap<String, Object>>();

    private AppBizInfoManager() {
    }

    public static AppBizInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void update(int type, int key, String name, Object value) {
        if (name == null) {
            return;
        }
        HashMap<String, Object> info = infos.get(type);
        if (info == null) {
            info = new HashMap<String, Object>();
            infos.put(type, info);
        }
        if (value == null) {
            info.remove(name);
            info.remove(name + "#key");
        } else {
            info.put(name, value);
            info.put(name + "#key", key);
        }
    }

    public static HashMap getInfo(int type) {
        synchronized (INSTANCE) {
            HashMap<String, Object> info = INSTANCE.infos.get(type);
            return info == null ? new HashMap<String, Object>() : new HashMap<String, Object>(info);
        }
    }
}
