package com.MelvaLor.Network.NetworkStats;

import java.io.IOException;

/** A response redirected to a location a defence rule forbids for its host and url ("host-->url"). */
public class LocationCheckException extends IOException {
    public LocationCheckException(String message) {
        super(message);
    }
}
