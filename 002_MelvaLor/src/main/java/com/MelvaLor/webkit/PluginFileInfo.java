package com.MelvaLor.webkit;

public class PluginFileInfo {
}
