package com.uc.addon.engine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What is kept of an add-on between runs and read from its manifest: who it is, its version and
 * SDK level, its entries and extensions, its permissions, and the state the engine left it in.
 */
public final class AddonRecord {
    /** The add-on's id, which is its package's name for an external one. */
    public String id;
    /** 0 built-in, 1 from a class loader, 2 a remote service, 3 an installed package (see AbstractAddon.getType): how AddonInstanceFactory loads it. */
    public int type;
    /** The name the add-on shows under (its package's label for an installed one). */
    public String name;
    public String description;
    /** The icon's path in the add-on's assets. */
    public String icon;
    public String versionCode;
    public String versionName;
    public String sdkVersion;
    /** The SDK version the add-on requires. */
    public String minSdkVersion;
    /** "boot_completed" starts the add-on with the browser. */
    public String launchMode;
    public boolean enabled;
    public long timeStamp;
    public HashMap actionMap;
    /** AddonMeta of each extension and event receiver the manifest declares. */
    public ArrayList entries;
    public HashMap permissions;
    public boolean reinstall;
    public long lastModified;
    public String updateUrl;
    public String entry;
    public String version;
    public String author;
    public String signature;
    public String minEngineVersion;
}
