package com.MelvaLor.webkit;

public class NativeLayerHolder {
}
