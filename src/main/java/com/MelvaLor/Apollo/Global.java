/*
 * Stand-in for the Apollo engine's settings table (its native engine can't be had): the keys the
 * engine would have the app fetch from the server. Without the engine there are none.
 */
package com.MelvaLor.Apollo;

import java.util.ArrayList;
import java.util.List;

public final class Global {
    public static final class ExtElement {
        public final String mKey;
        public final int mType;
        public final String mDefalutValue;

        public ExtElement(String key, int type, String defaultValue) {
            mKey = key;
            mType = type;
            mDefalutValue = defaultValue;
        }
    }

    private static final List<ExtElement> CD_KEYS = new ArrayList<ExtElement>();

    private Global() {}

    /** The oldest engine version the app works with. */
    public static String getRequiredVersion() {
        return "1.0.0.0";
    }

    public static List<ExtElement> getCDKeys() {
        return CD_KEYS;
    }
}
