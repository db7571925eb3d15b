package com.MelvaLor.facebook;

/**
 * The states of the Facebook notification controller, numbered from 1 (0 is "not set yet").
 * The switch maps index their tables by state minus one.
 */
final class FacebookState {
    static final int IDLE = 1;
    static final int DISABLED = 2;
    static final int GCM_UNSUPPORTED = 3;
    static final int INCOGNITO = 4;
    static final int NOT_LOGGED_IN = 5;
    static final int LOGGED_OUT = 6;
    static final int LOGGED_IN = 7;
    static final int PENDING = 8;
    static final int ENABLED = 9;
    static final int CONNECTION_FAILED = 10;
    static final int UNSUPPORTED = 11;
    static final int SWITCHED_OFF = 12;
    static final int REGISTRATION_TIMEOUT = 13;
    static final int REGISTRATION_FAILED = 14;
    static final int REGISTERED = 15;
    static final int UNREGISTERED = 16;
    static final int PUSH_DISABLED = 17;

    private static final int[] ALL = {IDLE, DISABLED, GCM_UNSUPPORTED, INCOGNITO, NOT_LOGGED_IN, LOGGED_OUT,
            LOGGED_IN, PENDING, ENABLED, CONNECTION_FAILED, UNSUPPORTED, SWITCHED_OFF, REGISTRATION_TIMEOUT,
            REGISTRATION_FAILED, REGISTERED, UNREGISTERED, PUSH_DISABLED};

    private FacebookState() {
    }

    static int[] values() {
        return ALL.clone();
    }
}
