package com.MelvaLor.Network;

import java.io.IOException;

/** The server answered 408 Request Timeout. */
public class RequestTimeoutException extends IOException {
    public RequestTimeoutException() {
        super("408 request timeout");
    }
}
