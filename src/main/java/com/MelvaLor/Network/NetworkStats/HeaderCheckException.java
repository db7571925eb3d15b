package com.MelvaLor.Network.NetworkStats;

import java.io.IOException;

/** A response carried headers a defence rule forbids for its host and url ("host-->url"). */
public class HeaderCheckException extends IOException {
    public HeaderCheckException(String message) {
        super(message);
    }
}
