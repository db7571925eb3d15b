package com.uc.data.service;

/** What the local http service serves: a file's bytes, or nothing. */
public final class ServiceMode {
    public static final int NONE = 0;
    public static final int FILE = 1;

    private ServiceMode() {
    }
}
