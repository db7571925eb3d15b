package com.MelvaLor.webkit;

public class VoiceCandidateCallback {
}
