package com.MelvaLor.webkit;

public class VoiceInputCallback {
}
