package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

/** A skin the app has or can download: where it is, what it is called, and its state in the list. */
public class ThemeInfo {
    public String id;
    public String name;
    public String author;
    public String description;
    public String version;
    /** The folder of the skin ("theme/night/" for a built-in one, a file path for a downloaded one). */
    public String path;
    public String previewUrl;
    public String downloadUrl;
    public Drawable icon;
    public long fileSize;
    public long installTime;
    public int sortOrder;
    /** 0 day, 1 night, 2 wallpaper. */
    public int type;
    public boolean builtIn;
    public boolean builtin;
    public boolean enabled;
    public boolean hidden;
    public boolean selected;
    public boolean favorite;
    /** The skin's files are there and can be applied. */
    public boolean available = true;
    /** The skin was imported from a package file (.uct). */
    public boolean imported;

    public String getRootPath() {
        return path;
    }
}
