/*
 * Holds the shared state of a connection heartbeat: one process-wide instance whose constructor
 * starts a HeartbeatThread, the timing settings NetworkStateManager writes into it, and the socket
 * that thread opens and closes. On each loop the thread reads active, delayMillis, threshold and
 * deadline, and it feeds each connect duration to recordSample. recordSample lengthens threshold
 * while durations stay steady and resets it to interval after a slow or erratic one. stopHeartbeat
 * clears active so the thread goes back to waiting, and it can also close the socket.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

public final class HeartbeatManager {
    private static HeartbeatManager instance = null;
    private HeartbeatThread heartbeatThread = null;
    /**
     * Timing fields are in milliseconds; NetworkStateManager overwrites interval, changeRange and
     * ttl from settings.
     */
    int interval = 2000;
    int changeRange = 4000;
    /**
     * Idle time the thread lets pass before probing. It grows from interval in 1000 ms steps while
     * it is below interval + changeRange, so with 2000 and 4000 it tops out at 6000.
     */
    int threshold = interval;
    int ttl = 30000;
    int connectTimeout = 2000;
    InetSocketAddress serverAddress = null;
    Socket socket = null;
    /**
     * Uptime after which the thread lowers the network score and clears active.
     */
    long deadline = 0;
    long retryTime = 0;
    boolean active = false;
    int heartbeatCount = 0;
    int delayMillis = 0;
    private final int stepMillis = 1000;
    private final int retryCount = 3;
    private final float changeTolerance = 0.2f;
    private final int minStep = 1000;
    /**
     * Recent connect durations in ms, guarded by the list's own monitor in recordSample and
     * averageSample.
     */
    ArrayList samples = new ArrayList(4);

    static InetSocketAddress resolveAddress(String url) throws Exception {
        if (url == null) {
            throw new Exception("url is Null");
        }
        URL parsedUrl = new URL(url);
        int port = parsedUrl.getPort();
        // A URL without an explicit port gets 80; getByName may do a blocking DNS lookup on the
        // calling heartbeat thread.
        if (port == -1) {
            port = 80;
        }
        return new InetSocketAddress(InetAddress.getByName(parsedUrl.getHost()), port);
    }

    void recordSample(int i) {
        synchronized (this.samples) {
            int abs;
            float f;
            // A duration at or above connectTimeout counts as a failed probe and restarts both the
            // samples and the threshold.
            if (i >= this.connectTimeout) {
                this.samples.clear();
                this.threshold = this.interval;
            } else if (this.samples.size() == 0) {
                this.samples.add(Integer.valueOf(i));
            } else {
                int averageSample = averageSample();
                abs = Math.abs(i - averageSample);
                f = (float) abs;
                // Samples within 20% of the mean, or of 120 ms or less, count as steady. Example:
                // samples 100 and 110 (mean 105) and a new 115 differ by 10 < 21, so threshold
                // grows from 2000 to 3000 and the list restarts as [115]; after that, growth comes
                // with every second steady sample.
                if (f < 0.2f * ((float) averageSample) || i <= 120) {
                    if (this.samples.size() >= 2) {
                        if (this.threshold < this.interval + this.changeRange) {
                            this.threshold += 1000;
                        }
                        this.samples.clear();
                    }
                    this.samples.add(Integer.valueOf(i));
                } else {
                    this.samples.clear();
                    this.threshold = this.interval;
                }
            }
        }
    }

    static long now() {
        return SystemClock.uptimeMillis();
    }

    static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /**
     * The first call constructs the manager and so starts its heartbeat thread.
     */
    public static synchronized HeartbeatManager getInstance() {
        HeartbeatManager heartbeatManager;
        synchronized (HeartbeatManager.class) {
            if (instance == null) {
                instance = new HeartbeatManager();
            }
            heartbeatManager = instance;
        }
        return heartbeatManager;
    }

    public final void stopHeartbeat(boolean z) {
        if (this.active) {
            this.active = false;
        }
        // Only a still-open socket is closed and cleared; an already closed one stays referenced
        // until measureConnect closes and clears it.
        if (z && this.socket != null) {
            try {
                if (!this.socket.isClosed()) {
                    this.socket.close();
                    this.socket = null;
                }
            } catch (Exception e) {
            }
        }
    }

    final int averageSample() {
        int i = 0;
        synchronized (this.samples) {
            if (this.samples.size() != 0) {
                int i2 = 0;
                for (int i3 = 0; i3 < this.samples.size(); i3++) {
                    i2 += ((Integer) this.samples.get(i3)).intValue();
                }
                // Integer division truncates, and an empty list gives 0.
                i = i2 / this.samples.size();
            }
        }
        return i;
    }

    private HeartbeatManager() {
        this.heartbeatThread = new HeartbeatThread(this);
        this.heartbeatThread.setName("HeartBeatThread");
        this.heartbeatThread.start();
    }
}
