package com.MelvaLor.Network;

/**
 * Times of one network request on the elapsedRealtime clock: created, request sent, response
 * status read; with its number in the process and the body bytes received so far.
 */
final class RequestTiming {
    final NetworkRequest request;
    int sequence;
    long createTime;
    long sentTime;
    long responseTime;
    long receivedBytes;

    RequestTiming(NetworkRequest request) {
        this.request = request;
    }
}
