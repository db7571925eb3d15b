/*
 * Holds a class-wide table from keys 0 to 3 to fixed integer ids, filled once when the class
 * loads, plus an ItemStore per instance; getName always returns null.
 */
package com.uc.browser.command;

import java.util.HashMap;

public abstract class CommandIdMap {
    private static HashMap idMap = new HashMap();
    protected ItemStore itemStore = new ItemStore();

    static {
        idMap.put(Integer.valueOf(0), Integer.valueOf(1550));
        idMap.put(Integer.valueOf(2), Integer.valueOf(1553));
        idMap.put(Integer.valueOf(1), Integer.valueOf(1554));
        idMap.put(Integer.valueOf(3), Integer.valueOf(1556));
    }

    public static String getName() {
        return null;
    }
}
