package com.MelvaLor.Network.NetworkStats;

import java.io.IOException;

/** A response failed an anti-hijack check; code is the load error it reports (-52, -53). */
public class DefenceException extends IOException {
    public final int code;

    public DefenceException(String message, int code) {
        super(message);
        this.code = code;
    }
}
