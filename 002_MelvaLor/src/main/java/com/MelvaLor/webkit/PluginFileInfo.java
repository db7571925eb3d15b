package com.MelvaLor.webkit;

/** One plugin file of the plugin index: its name, version and MIME type. */
final class PluginFileInfo {
    String fileName;
    String version;
    String mimeType;
}
