package com.uc.addon.engine;

import android.graphics.Bitmap;

/** The public view of an add-on: what the manager window and the other parts show of it. */
public final class AddonInfo {
    public String id;
    public int type;
    public String name;
    public String description;
    public String sdkVersion;
    /** 1 usable; -1 and -2 not (see AbstractAddon.apply). */
    public int status;
    public long timeStamp;
    public String versionName;
    public String versionCode;
    public Bitmap icon;
}
