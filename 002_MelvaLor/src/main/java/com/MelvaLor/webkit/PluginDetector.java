package com.MelvaLor.webkit;

public class PluginDetector {
}
