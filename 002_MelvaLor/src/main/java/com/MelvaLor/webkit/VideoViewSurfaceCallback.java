package com.MelvaLor.webkit;

public class VideoViewSurfaceCallback {
}
