package com.MelvaLor.webkit;

public class VideoViewBufferingListener {
}
