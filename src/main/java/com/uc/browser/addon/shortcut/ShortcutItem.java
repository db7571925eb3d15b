package com.uc.browser.addon.shortcut;

import android.graphics.Bitmap;

/**
 * An entry of the add-on shortcut panel: an add-on (type 0), a recommendation (type 1, a
 * RecommendItem) or the add button (type 2), with its place in the grid and whether it is new.
 */
public class ShortcutItem {
    public int type;
    public String addonId;
    public String title;
    public Bitmap icon;
    public Bitmap thumbnail;
    public boolean isNew;
    public int cellX;
    public int cellY;
}
