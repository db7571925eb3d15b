/*
 * Decides whether the heartbeat should run and configures it. Events arriving through onEvent call
 * updateHeartbeat, which reapplies heartbeat settings from WebSettings when they change. It then
 * starts HeartbeatManager only if the heartbeat is enabled, the score is positive, the active
 * network is mobile data, paused is false and HeartBeatReporter's total is under the traffic
 * threshold. A start sets active, a pre-probe delay and a deadline and wakes the thread; a failed
 * check stops it. The heartbeat thread lowers the static networkScore on each deadline expiry, and
 * the score is clamped between -2 and 3.
 */
package com.MelvaLor.Network;

import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;

import com.MelvaLor.uc.EventObserver;
import com.MelvaLor.webkit.WebSettings;

import org.apache.http.HttpHost;

public final class NetworkStateManager implements EventObserver {
    private static NetworkStateManager instance = null;
    /**
     * Static and clamped by adjustScore to the range -2 to 3; the heartbeat may start only while
     * it is above 0.
     */
    private static float networkScore = 3.0f;
    /**
     * Settings signature from the last updateHeartbeat; it starts empty so the first call always
     * applies the settings.
     */
    private String lastConfig = "";
    private NetworkInfo networkInfo = null;
    HeartbeatManager heartbeat = null;
    private boolean heartbeatEnabled = false;
    private boolean enabled = true;
    boolean paused = false;
    /**
     * Milliseconds to wait after a start before the first probe.
     */
    private int sceneDelay = 2000;
    /**
     * Compared with HeartBeatReporter.getTotal(); updateHeartbeat derives it from
     * NETWORK_HEARTBEAT_MAX_TRAFFIC_LEVEL.
     */
    private int trafficThreshold = 2500;
    private long lastNotify = 0;

    private NetworkStateManager() {
    }

    public static synchronized NetworkStateManager getInstance() {
        NetworkStateManager networkStateManager;
        synchronized (NetworkStateManager.class) {
            if (instance == null) {
                instance = new NetworkStateManager();
            }
            networkStateManager = instance;
        }
        return networkStateManager;
    }

    @Override
    public final void onEvent(int i, Object obj) {
        boolean updateHeartbeat;
        switch (i) {
            case 1:
                this.networkInfo = NetworkInfoCore.getInstance().getActiveNetworkInfo();
                updateHeartbeat = updateHeartbeat(true);
                break;
            case 2:
                // A missing or non-Boolean payload leaves enabled unchanged, but the heartbeat is
                // still reevaluated.
                if (obj != null && (obj instanceof Boolean)) {
                    this.enabled = ((Boolean) obj).booleanValue();
                }
                updateHeartbeat = updateHeartbeat(true);
                break;
            case 3:
            case 4:
            case 5:
                // Passing false means a failed check stops the heartbeat without closing its
                // socket.
                updateHeartbeat = updateHeartbeat(false);
                break;
            default:
                updateHeartbeat = false;
                break;
        }
        // Reports only when updateHeartbeat left the heartbeat running.
        if (updateHeartbeat) {
            reportEvent(i);
        }
    }

    private synchronized void initHeartbeat() {
        // Fetching the HeartbeatManager for the first time starts its thread; updateHeartbeat
        // replaces these defaults with its settings.
        if (this.heartbeat == null) {
            this.heartbeat = HeartbeatManager.getInstance();
            this.heartbeat.interval = 2000;
            this.heartbeat.changeRange = 4000;
            this.heartbeat.ttl = 30000;
        }
    }

    public static String getProxyHost() {
        HttpHost httpHost = NetworkInfoCore.getInstance().proxyHost;
        // toHostString adds :port when the proxy has one, so resolveAddress keeps that port and
        // otherwise uses 80.
        return httpHost != null ? httpHost.toHostString() : WebSettings.getInstance().getStringValue("FoxyServerAddr");
    }

    private synchronized boolean isScorePositive() {
        return networkScore > 0.0f;
    }

    public final synchronized void adjustScore(float f) {
        NetworkStateManager.networkScore += f;
        if (NetworkStateManager.networkScore < -2.0f) {
            NetworkStateManager.networkScore = -2.0f;
        }
        if (NetworkStateManager.networkScore > 3.0f) {
            NetworkStateManager.networkScore = 3.0f;
        }
    }

    public final boolean isMobileData() {
        boolean z = false;
        if (this.networkInfo != null && this.networkInfo.getType() == 0) {
            // True only for type 0 (TYPE_MOBILE) with a subtype class of 1 from
            // classifyNetworkSubtype and a non-null extra info that is not "ctnet" in any case; a
            // null networkInfo, before event 1 arrives, gives false.
            if (NetworkInfoCore.classifyNetworkSubtype(this.networkInfo.getSubtype()) != 1 || this.networkInfo.getExtraInfo() == null || this.networkInfo.getExtraInfo().toLowerCase().equals("ctnet")) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    final boolean updateHeartbeat(boolean z) {
        boolean isScorePositive;
        int intValue = WebSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_INTERVAL");
        int intValue2 = WebSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_CHANGE_RANGE");
        int intValue3 = WebSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_SCENE_DELAY");
        int intValue4 = WebSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_TTL");
        int intValue5 = WebSettings.getInstance().getIntValue("NETWORK_HEARTBEAT_MAX_TRAFFIC_LEVEL");
        // Joining the five settings lets a single string compare detect a change, so settings are
        // reapplied only when one of them differs.
        String str = intValue + "#" + intValue2 + "#" + intValue4 + "#" + intValue3 + "#" + intValue5;
        if (!this.lastConfig.equals(str)) {
            this.lastConfig = str;
            // Settings are in seconds and multiplied by 1000. An interval of 0 or less disables
            // the heartbeat and stops it with its socket closed.
            this.heartbeatEnabled = intValue > 0;
            if (!this.heartbeatEnabled) {
                if (this.heartbeat != null) {
                    this.heartbeat.stopHeartbeat(true);
                }
            } else if (this.heartbeat == null) {
                initHeartbeat();
                this.heartbeat.interval = intValue * 1000;
            } else {
                this.heartbeat.interval = intValue * 1000;
            }
            // Each later setting applies only once a HeartbeatManager exists; if the heartbeat is
            // disabled and was never created, they are skipped.
            if (intValue2 >= 0 && this.heartbeat != null) {
                this.heartbeat.changeRange = intValue2 * 1000;
            }
            if (intValue4 > 0 && this.heartbeat != null) {
                this.heartbeat.ttl = intValue4 * 1000;
            }
            if (intValue3 >= 0 && this.heartbeat != null) {
                this.sceneDelay = intValue3 * 1000;
            }
            if (intValue5 > 0 && this.heartbeat != null) {
                // Example: a level of 10 gives (10 * 1000) / 200 = 50.
                this.trafficThreshold = (intValue5 * 1000) / 200;
            }
        }
        // Each check runs only if the earlier ones passed; a failure stops the heartbeat and
        // closes its socket only when z is true.
        if (this.heartbeatEnabled) {
            isScorePositive = this.enabled;
        } else {
            isScorePositive = false;
        }
        if (isScorePositive) {
            isScorePositive = isScorePositive();
        }
        if (isScorePositive) {
            isScorePositive = isMobileData();
        }
        if (isScorePositive) {
            isScorePositive = !this.paused;
        }
        if (isScorePositive) {
            isScorePositive = HeartBeatReporter.getInstance().getTotal() < this.trafficThreshold;
        }
        if (!isScorePositive) {
            if (this.heartbeat != null) {
                this.heartbeat.stopHeartbeat(z);
            }
            return false;
        }
        if (this.heartbeat == null) {
            initHeartbeat();
        }
        HeartbeatManager heartbeat = this.heartbeat;
        int delay = this.sceneDelay;
        // Activating under the monitor the thread waits on means the notify cannot slip in between
        // the thread's active check and its wait.
        synchronized (HeartbeatThread.class) {
            if (!heartbeat.active) {
                heartbeat.active = true;
                // The thread's own one-second traffic window makes up the rest of sceneDelay; for
                // example, 2000 gives a 1000 ms sleep.
                delay -= 1000;
                if (delay > 0) {
                    heartbeat.delayMillis = delay;
                } else {
                    heartbeat.delayMillis = 0;
                }
                heartbeat.heartbeatCount++;
                // wakes the heartbeat thread waiting on this monitor
                HeartbeatThread.class.notify();
            }
        }
        // Every successful call pushes the deadline out, even when the heartbeat is already
        // active. Example: ttl 30000 and delayMillis 1000 put the deadline 31000 ms from now; once
        // the thread has zeroed delayMillis, it is ttl alone.
        heartbeat.deadline = HeartbeatManager.uptimeMillis() + heartbeat.ttl + heartbeat.delayMillis;
        return true;
    }

    final void reportEvent(int i) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Throttles reports to one per second; a suppressed event is dropped, not queued.
        if (uptimeMillis - this.lastNotify > 1000) {
            this.lastNotify = uptimeMillis;
            HeartBeatReporter.getInstance().setState(i);
        }
    }

    public static long getTrafficBytes() {
        // TrafficStats needs API level 8; below that, -1 is returned, which the heartbeat thread
        // treats as no traffic.
        if (Build.VERSION.SDK_INT >= 8) {
            return TrafficStats.getTotalRxBytes();
        }
        return -1;
    }
}
