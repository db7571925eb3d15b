package com.uc.foxy;

/**
 * Checks that the foxy (compression proxy) server can be reached; settings start a check when
 * the server list gives no foxy address. A check runs once until it is finished.
 */
public final class FoxyChecker {
    private static FoxyChecker instance;
    private boolean checking;

    public static synchronized FoxyChecker getInstance() {
        if (instance == null) {
            instance = new FoxyChecker();
        }
        return instance;
    }

    public synchronized void startCheck() {
        if (checking) {
            return;
        }
        checking = true;
    }
}
