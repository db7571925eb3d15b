package com.MelvaLor.webkit;

/**
 * Holds the values read from one plugin manifest. Any field stays null if the manifest lacks it.
 * A plugin the shell asks to download is one too (status is how far that download has gone).
 */
public class PluginInfo {
    public String packageName;
    public String versionName;
    public String mimeType;
    public String mimeDescription;
    public String pluginName;
    public String pluginFileName;
    public String pluginDescription;
    /** The download's state; 0 is requested. */
    public int status;
    /** The loader that read the manifest; null for a plugin not yet installed. */
    public final PluginLoader loader;

    PluginInfo(PluginLoader pluginloader) {
        loader = pluginloader;
    }

    /** A plugin not installed yet, known by name only. */
    protected PluginInfo() {
        this(null);
    }
}
