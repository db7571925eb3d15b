package com.MelvaLor.webkit;

/** The base of the engine's singleton. */
public class WebKitBase {
}
