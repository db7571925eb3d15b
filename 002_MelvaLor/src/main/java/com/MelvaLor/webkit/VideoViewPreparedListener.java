package com.MelvaLor.webkit;

public class VideoViewPreparedListener {
}
