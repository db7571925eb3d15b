package com.MelvaLor.business.stat.model.entry;

import com.MelvaLor.business.stat.core.StatBase;

/** Reads back the values saved in the stat store (StatBase.save), as text. */
public final class StatStorage {
    private StatStorage() {
    }

    public static String getString(String key, String def) {
        StatBase saved = StatBase.getSaved(key);
        return saved == null ? def : saved.toString();
    }
}
