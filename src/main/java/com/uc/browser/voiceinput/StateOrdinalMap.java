package com.uc.browser.voiceinput;

/**
 * The case of VoiceInputView.updateState for each VoiceState, indexed by state minus one: the
 * prompt starts spinning while idle (1), keeps spinning while listening (3), shows the cloud while
 * recognising (4), and stops on a network error (2) or another error (5).
 */
final class StateOrdinalMap {
    static final int[] stateOrdinals = new int[5];

    static {
        stateOrdinals[VoiceState.IDLE - 1] = 1;
        stateOrdinals[VoiceState.NETWORK_ERROR - 1] = 2;
        stateOrdinals[VoiceState.LISTENING - 1] = 3;
        stateOrdinals[VoiceState.RECOGNIZING - 1] = 4;
        stateOrdinals[VoiceState.ERROR - 1] = 5;
    }

    private StateOrdinalMap() {
    }
}
