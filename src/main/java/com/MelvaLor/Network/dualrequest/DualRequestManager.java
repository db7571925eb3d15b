package com.MelvaLor.Network.dualrequest;

import com.MelvaLor.Network.RequestTask;

/**
 * The second request sent for a main page (NetworkRequest.receiveResponse), and the figures of
 * main-page loads: failures, response times and the last main url.
 */
public final class DualRequestManager {
    private static final DualRequestManager instance = new DualRequestManager();
    private static int failures;
    private static int responses;
    private static long totalResponseTime;
    private static String lastMainUrl;

    public static DualRequestManager getInstance() {
        return instance;
    }

    public void startDualRequest(RequestTask task, int priority) {
        task.priority = priority;
        task.sendDuplicate();
    }

    public void stopDualRequest(RequestTask task) {
        task.stopDuplicate();
    }

    public static synchronized void recordFailure() {
        failures++;
    }

    public static synchronized void recordResponseTime(Long ms) {
        responses++;
        totalResponseTime += ms;
    }

    public static synchronized void recordMainUrl(String url) {
        lastMainUrl = url;
    }
}
