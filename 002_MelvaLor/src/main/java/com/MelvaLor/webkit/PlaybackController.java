package com.MelvaLor.webkit;

public class PlaybackController {
}
