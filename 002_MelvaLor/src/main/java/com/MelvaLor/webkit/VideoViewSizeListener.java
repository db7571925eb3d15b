package com.MelvaLor.webkit;

public class VideoViewSizeListener {
}
