/*
 * Fills a static map from type codes to theme strings once, during class initialization, and
 * nameOf only reads that map afterwards, so names picked up at first use stay fixed for the life
 * of the class.
 */
package com.uc.browser.filecache;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

import java.util.HashMap;
import java.util.Map;

/**
 * Display names per type code, read from theme strings once when the class is first initialized.
 */
public final class FileTypeNames {
    /**
     * Keys are boxed Byte values, so a lookup must box the code the same way, as nameOf does with
     * Byte.valueOf; an Integer key of equal value would not match.
     */
    private static Map typeNames = new HashMap();
    
    static {
        // Each theme fetch's result is discarded before the string is read. Code 6 is skipped, so
        // no name is ever stored for it.
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 1), ThemeResources.getString(596));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 2), ThemeResources.getString(597));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 3), ThemeResources.getString(598));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 4), ThemeResources.getString(599));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 5), ThemeResources.getString(600));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 7), ThemeResources.getString(602));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 8), ThemeResources.getString(603));
        ThemeManager.getInstance().getTheme();
        typeNames.put(Byte.valueOf((byte) 9), ThemeResources.getString(1075));
    }

    /**
     * 0 and negative codes throw. Codes without an entry, such as 6 or anything above 9, fail the
     * UCAssert check.
     */
    public static String nameOf(byte typeCode) {
        if (typeCode == 0 || typeCode < 0) {
            throw new RuntimeException();
        }
        String name = (String) typeNames.get(Byte.valueOf(typeCode));
        UCAssert.mustOk(name != null);
        return name;
    }
}
