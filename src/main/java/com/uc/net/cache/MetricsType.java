/*
 * Lists the metric fields used as cache keys, with lookup by declaration position.
 */
package com.uc.net.cache;

public enum MetricsType {
    METRICS_TYPE_SENT_BYTES_COUNT,

    METRICS_TYPE_RECEIVED_BYTES_COUNT,

    METRICS_TYPE_REQUEST_COUNT,

    METRICS_TYPE_RESPONSE_COUNT,

    METRICS_TYPE_REMOTE_ADDRESS,

    METRICS_TYPE_REMOTE_PORT,

    METRICS_TYPE_DNS_PARSE_TIME,

    METRICS_TYPE_CONNECTION_TIME,

    METRICS_TYPE_RTT_TIME,

    METRICS_TYPE_RTT_START_TIME;

    /**
     * Index 2 gives METRICS_TYPE_REQUEST_COUNT; any index below 0 or from 10 up gives null.
     */
    public static MetricsType fromIndex(int i) {
        if (i < 0 || i >= values().length) {
            return null;
        }
        return values()[i];
    }
}
