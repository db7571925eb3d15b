package com.MelvaLor.webkit;

/**
 * Holds the values read from one plugin manifest. Any field stays null if the manifest lacks it.
 */
final class PluginInfo {
    String packageName;
    String versionName;
    String mimeType;        
    String mimeDescription;
    String pluginName;
    String pluginFileName;
    String pluginDescription;
    final PluginLoader loader;
    
    PluginInfo(PluginLoader pluginloader) {
        loader = pluginloader;
    }
}
