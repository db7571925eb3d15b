/*
 * Holds the data for one settings row before SettingListView turns it into a view. There are three
 * kinds of row: a regular row built from type, title, value and options, a section row built from
 * a key and a default check state, and a type 8 row that wraps a SettingItemContainer. The shorter
 * constructors chain into the longer ones, passing null or false for the arguments they leave out.
 * Afterwards they set showNewFlag, highlighted or defaultChecked.
 */
package com.uc.browser.defaultbrowser.item;

import com.uc.browser.ac.settings.SettingItemContainer;

public final class SettingItem {
    public String iconName;
    public String key;
    public String[] options;
    public String title;
    public String summary;
    public boolean isSection;
    public byte type;
    public String value;
    public boolean defaultChecked = false;
    /**
     * SettingItemManager.filterVisible keeps a row when flags is 0 or when its lowest bit is set,
     * so 17 is kept and 16 is dropped.
     */
    public int flags = 0;
    public boolean showSwitch = false;
    public boolean showArrow = false;
    public SettingItemContainer extraView = null;
    public boolean highlighted = false;
    public boolean showNewFlag = false;

    public SettingItem(int flags, byte type, String title, String value, String key, String summary, String[] options, String iconName) {
        this.flags = flags;
        this.type = type;
        this.title = title;
        this.value = value;
        this.key = key;
        this.summary = summary;
        this.options = options;
        this.isSection = false;
        this.iconName = iconName;
    }

    /**
     * A section row carries only flags, key and defaultChecked; type, title and value keep their
     * defaults, and SettingListView reads only key and defaultChecked for it.
     */
    public SettingItem(int flags, String key, boolean dft) {
        this.flags = flags;
        this.key = key;
        this.isSection = true;
        this.defaultChecked = dft;
    }

    /**
     * Flags 17 has its lowest bit set, so the row passes filterVisible. Type 8 makes
     * SettingListView build the row from extraView alone.
     */
    public SettingItem(SettingItemContainer normal) {
        this.flags = 17;
        this.type = (byte) 8;
        this.extraView = normal;
    }

    public SettingItem(int flags, String key) {
        this(flags, key, false);
    }

    public SettingItem(int flags, byte type, String title, String value, String key, String summary, String[] options) {
        this(flags, type, title, value, key, summary, options, null);
    }

    public SettingItem(int flags, byte type, String title, String value, String key, String summary, String[] options, boolean flags2) {
        this(flags, type, title, value, key, summary, options);
        this.showNewFlag = flags2;
    }

    public SettingItem(int flags, byte type, String title, String value, String key, String summary, String[] options, boolean flags2, boolean updateHighlighted) {
        this(flags, type, title, value, key, summary, options, flags2);
        this.highlighted = updateHighlighted;
    }

    /**
     * Chains into a visible (flags 17) type 3 row with no options and no new flag. It then sets
     * defaultChecked to true, which the chained constructors leave false.
     */
    public SettingItem(String title, String key, String iconKey, String summary) {
        this(17, (byte) 3, title, key, iconKey, summary, null, false);
        this.highlighted = false;
        this.defaultChecked = true;
    }
}
