package com.MelvaLor.webkit;

public class ColorChooserCallback {
}
