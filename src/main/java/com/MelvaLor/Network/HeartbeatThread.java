/*
 * Runs the heartbeat loop for a HeartbeatManager. It waits on the HeartbeatThread.class monitor
 * until NetworkStateManager sets active and notifies, then checks received traffic once per second
 * and opens a test connection to the proxy host once the link has been quiet for threshold
 * milliseconds. Each probe's duration goes to recordSample and to HeartBeatReporter. When the
 * manager's deadline passes, it lowers the NetworkStateManager score and clears active, so the
 * next loop waits again.
 */
package com.MelvaLor.Network;

import android.os.Process;

import java.net.Socket;

class HeartbeatThread extends Thread {
    private int elapsed = 0;
    private long lastCheck = 0;
    final HeartbeatManager owner;

    HeartbeatThread(HeartbeatManager heartbeatManager) {
        this.owner = heartbeatManager;
    }

    @Override
    public void run() {
        // 19 is Android's lowest thread priority, so probing yields to other work.
        Process.setThreadPriority(19);
        while (true) {
            synchronized (HeartbeatThread.class) {
                try {
                    if (!this.owner.active) {
                        HeartbeatThread.class.wait();
                        // Starting at threshold makes the first quiet second after waking trigger
                        // a probe right away.
                        this.elapsed = this.owner.threshold;
                    }
                } catch (InterruptedException e) {
                }
            }
            // updateHeartbeat sets this to sceneDelay minus 1000, so this sleep plus the
            // one-second window below adds up to sceneDelay before the first probe; it is used
            // once and then zeroed.
            if (this.owner.delayMillis != 0) {
                try {
                    Thread.sleep((long) this.owner.delayMillis);
                } catch (InterruptedException e2) {
                }
                this.owner.delayMillis = 0;
            }
            this.lastCheck = NetworkStateManager.getTrafficBytes();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e3) {
            }
            if (this.owner.active) {
                long trafficBytes = NetworkStateManager.getTrafficBytes();
                // More than 300 received bytes in the one-second window counts as live traffic and
                // restarts the idle count. If getTrafficBytes returns -1, the difference is 0 and
                // every second counts as idle.
                if (trafficBytes - this.lastCheck > 300) {
                    this.elapsed = 0;
                    this.owner.retryTime = HeartbeatManager.now() + 3000;
                } else {
                    this.elapsed += 1000;
                }
                // Example: with threshold 3000 and no traffic, elapsed goes 1000, 2000, 3000, so
                // the probe runs on the third quiet second.
                if (this.elapsed >= this.owner.threshold) {
                    this.owner.retryTime = HeartbeatManager.now() + 3000;
                    int measureConnect = measureConnect();
                    HeartBeatReporter.getInstance().reportEvent(measureConnect, this.owner.threshold);
                    this.elapsed = 0;
                }
                // Each expiry takes 1.5 from the score, so from 3 two expiries bring it to 0,
                // after which updateHeartbeat will not restart the heartbeat.
                if (HeartbeatManager.now() > this.owner.deadline) {
                    NetworkStateManager.getInstance().adjustScore(-1.5f);
                    this.owner.active = false;
                }
            }
        }
    }

    private int measureConnect() {
        boolean z = true;
        boolean failed = false;
        long now = HeartbeatManager.now();
        try {
            // A socket left open by the previous probe is only closed here, and this call returns
            // -1, so probes alternate between connecting and closing.
            if (this.owner.socket != null) {
                this.owner.socket.close();
                this.owner.socket = null;
                z = false;
            }
        } catch (Throwable th) {
            z = false;
            failed = true;
        }
        if (z) {
            try {
                String str = "http://" + NetworkStateManager.getProxyHost();
                this.owner.serverAddress = HeartbeatManager.resolveAddress(str);
                this.owner.socket = new Socket();
                this.owner.socket.setTcpNoDelay(true);
                this.owner.socket.connect(this.owner.serverAddress, this.owner.connectTimeout);
                this.owner.recordSample((int) (HeartbeatManager.now() - now));
            } catch (Throwable th) {
                // a failed connect still returns its duration; only a failed close returns -1
                failed = true;
            }
        }
        // A connect timeout records at least connectTimeout, which resets the threshold in
        // recordSample.
        if (failed) {
            this.owner.recordSample((int) (HeartbeatManager.now() - now));
            this.owner.socket = null;
        }
        return z ? (int) (HeartbeatManager.now() - now) : -1;
    }
}
