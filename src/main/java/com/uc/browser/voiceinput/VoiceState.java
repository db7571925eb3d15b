package com.uc.browser.voiceinput;

/** The states of the voice prompt, numbered from 1. */
final class VoiceState {
    static final int IDLE = 1;
    static final int LISTENING = 2;
    static final int RECOGNIZING = 3;
    static final int NETWORK_ERROR = 4;
    static final int ERROR = 5;

    private VoiceState() {
    }
}
