package com.MelvaLor.webkit;

public class VideoViewCompletionListener {
}
