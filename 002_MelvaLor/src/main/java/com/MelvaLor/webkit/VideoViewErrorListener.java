package com.MelvaLor.webkit;

public class VideoViewErrorListener {
}
