package com.uc.browser.download.service;

/** States of the client's binding to the download service process. */
final class ConnectionState {
    static final int DISCONNECTED = 0;
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;

    private ConnectionState() {
    }
}
