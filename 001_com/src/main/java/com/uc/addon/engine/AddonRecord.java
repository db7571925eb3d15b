package com.uc.addon.engine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What is kept of an add-on between runs and read from its manifest: who it is, its version and
 * SDK level, its entries and extensions, its permissions, and the state the engine left it in.
 */
public final class AddonRecord {
    public String id;
    public String packageName;
    /** 0 built-in, 2 and 3 external (see AbstractAddon.getType). */
    public int type;
    public String name;
    public String label;
    public String description;
    /** The icon's path in the add-on's assets. */
    public String icon;
    public String iconPath;
    public String versionCode;
    public String versionName;
    public String sdkVersion;
    public String minSdkVersion;
    public String requiredVersion;
    public String launchMode;
    public boolean enabled;
    public long timeStamp;
    public String pendingAction;
    public boolean active;
    public HashMap actionMap;
    /** AddonMeta of each entry. */
    public ArrayList entries;
    /** AddonMeta of each extension the manifest declares. */
    public ArrayList extensions;
    public HashMap permissions;
    /** How the add-on's code is loaded: 0 built in, 3 from its own package. */
    public int loadMode;
    public boolean reinstall;
    public long lastModified;
    public String updateUrl;
    public String entry;
    public String version;
    public String author;
    public String signature;
    public String minEngineVersion;
}
