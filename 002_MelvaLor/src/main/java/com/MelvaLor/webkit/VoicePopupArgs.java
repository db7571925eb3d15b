package com.MelvaLor.webkit;

public class VoicePopupArgs {
}
