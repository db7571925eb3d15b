/*
 * Gives connect, retry and idle durations in milliseconds, each picked by fastMode. Adjusted
 * timeouts are raised to at least 2000 ms.
 */
package unnamed;

final class RetryPolicy {

    boolean fastMode = false;

    private String tag;

    RetryPolicy(boolean fastMode, String tag) {
        this.fastMode = fastMode;
        this.tag = tag;
    }

    final long getConnectTimeout() {
        return fastMode ? 40000L
                : 300000L;
    }

    final long getAdjustedTimeout(long timeout) {
        long adjustedTimeout = TimeCalc.adjust(timeout, tag);
        // Example: if TimeCalc.adjust returns 1500, the result is 2000.
        return adjustedTimeout < 2000 ? 2000 : adjustedTimeout;
    }

    final long getRetryDelay() {
        return fastMode ? 10000L
                : 30000L;
    }

    final long getIdleTimeout() {
        return fastMode ? 5000L
                : 15000L;
    }

}
