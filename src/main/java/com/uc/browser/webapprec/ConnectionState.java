package com.uc.browser.webapprec;

/**
 * The connection state the recommendation banner's stats are taken under: one instance, made on
 * first use; each stat of the banner fetches it first.
 */
final class ConnectionState {
    private static ConnectionState instance;

    private ConnectionState() {
    }

    static synchronized ConnectionState getInstance() {
        if (instance == null) {
            instance = new ConnectionState();
        }
        return instance;
    }
}
