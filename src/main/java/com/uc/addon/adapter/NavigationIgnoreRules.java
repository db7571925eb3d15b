/*
 * Maps package-name prefixes to per-action flags that say whether a navigation action is to be
 * ignored, returned as a PermissionState.
 */
package com.uc.addon.adapter;

import com.uc.addon.engine.PermissionState;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;

public final class NavigationIgnoreRules {

    private static final HashMap RULES = new HashMap();

    /**
     * Declared after RULES so the map exists when this constructor fills it during class
     * initialisation. Swapping the two lines would leave RULES null inside the constructor.
     */
    private static final NavigationIgnoreRules INSTANCE = new NavigationIgnoreRules();

    private NavigationIgnoreRules() {
        HashMap hashMap = new HashMap();
        hashMap.put("action_navigation_item_add", true);
        hashMap.put("action_navigation_item_exist", true);
        RULES.put("com.xunlei", hashMap);
    }

    public static NavigationIgnoreRules getInstance() {
        return INSTANCE;
    }

    // Looks up the rule for an action by package prefix; NODECLARE when none matches.
    public static PermissionState getIgnoreState(String str, String str2) {
        if (StringUtils2.isEmpty(str) || StringUtils2.isEmpty(str2)) {
            return PermissionState.NODECLARE;
        }
        for (Object key : RULES.keySet()) {
            String str3 = (String) key;
            // Prefix match example: a package name under the one registered prefix, asking about
            // action_navigation_item_add, yields IGNORE_TRUE. An action not listed for that prefix
            // yields NODECLARE.
            if (str.startsWith(str3) && ((HashMap) RULES.get(str3)).containsKey(str2)) {
                return ((Boolean) ((HashMap) RULES.get(str3)).get(str2)).booleanValue() ? PermissionState.IGNORE_TRUE : PermissionState.IGNORE_FALSE;
            }
        }
        return PermissionState.NODECLARE;
    }
}
