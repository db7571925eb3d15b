package com.MelvaLor.Network;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.business.stat.core.item.StringStat;

/**
 * The network stack's log stats: buffer gathers "|"-separated trace lines, statBuffer the reload
 * counts, and recordUpload one line per upload start (1) and end (2). Callers lock a buffer
 * while they append and flush it. Config 17 switches the upload lines off with "0".
 */
public final class AsyncLogger {
    private static final AsyncLogger INSTANCE = new AsyncLogger();

    public final StringStat buffer = new StringStat(StatCategory.CORE_STAT, "u3jz_nlog", "", "|");
    public final StatGroup statBuffer = new StatGroup(StatCategory.CORE_STAT, "u3jz_rld");
    private final StringStat uploads = new StringStat(StatCategory.CORE_STAT, "u3jz_upld", "", "|");
    private volatile boolean uploadLogEnabled = true;

    private AsyncLogger() {
    }

    public static AsyncLogger getInstance() {
        return INSTANCE;
    }

    public void applyConfig(String rule) {
        this.uploadLogEnabled = rule == null || !rule.trim().equals("0");
    }

    public void recordUpload(int phase, String host, int sizeKb, int requestType, int errorCode) {
        if (!this.uploadLogEnabled) {
            return;
        }
        synchronized (this.uploads) {
            this.uploads.append(phase + ":" + host + ":" + sizeKb + ":" + requestType + ":" + errorCode);
            this.uploads.flush();
        }
    }
}
