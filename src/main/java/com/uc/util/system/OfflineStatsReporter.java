/*
 * Records device, storage, CPU and dex timing figures as tagged self-stats in StatsModelOffline,
 * and hands the accumulated stats, with caller text appended, to CrashHandler.saveStats. Tags
 * start with ucedex_s, and dex timing tags add the module ordinal. Storage figures come from
 * StorageManager.getStorageSnapshot, and CPU figures from the first line of /proc/stat and from
 * this process's /proc/<pid>/stat.
 */
package com.uc.util.system;

import android.os.Build;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.browser.CrashHandler;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class OfflineStatsReporter {
    /**
     * Joins custom stats, built-in self stats and the caller's lines with newlines. If reading
     * either part throws, that part and any after it stay empty, e.g. custom text c with no self
     * stats gives c, newline, newline, then the caller's lines.
     */
    public static void reportStats(String customLines) {
        StringBuffer buffer = new StringBuffer();
        String customStats = "";
        String builtinStats = "";
        try {
            customStats = StatsModelOffline.getInstance().getCustomStatsContent();
            builtinStats = StatsModelOffline.getInstance().getSelfStatsContent();
        } catch (Exception e) {
        }
        customLines = buffer.append(customStats).append("\n").append(builtinStats).append("\n").append(customLines).toString();
        CrashHandler.saveStats(customLines);
    }

    /**
     * Records manufacturer, product and Android release string; addDexInjectStats calls it after
     * every injection record.
     */
    static void addDeviceStats() {
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s080", Build.MANUFACTURER);
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s090", Build.PRODUCT);
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s0A0", Build.VERSION.RELEASE);
    }

    /**
     * Records total and available bytes of the data partition, the two CPU sums below, and 1 or 0
     * for whether SystemHelper reports the app as running in the background.
     */
    public static void addRuntimeStats() {
        StorageSnapshot s = StorageManager.getStorageSnapshot();
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s010", String.valueOf(s.bytes.totalBytes));
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s020", String.valueOf(s.bytes.availableBytes));
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s030", String.valueOf(readCpuTotal()));
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s040", String.valueOf(readProcessCpuTime()));
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s050", SystemHelper.isRunningInBackground() ? "1" : "0");
    }

    /**
     * Records the module ordinal under ucedex_s000, then the duration under ucedex_s072 plus
     * ordinal when async, else under ucedex_s07 plus ordinal, e.g. WECHAT async gives
     * ucedex_s0723. The sync tag is the same one checkAndVerifyDex writes for that module.
     */
    public static void addDexInjectStats(DexModule m, boolean async, long duration) {
        new StringBuilder("inject DEX:").append(m.jarName).append(" cunsumedTime:").append(duration);
        StatsModelOffline.addOfflineShellSelfStats("ucedex_s000", String.valueOf(m.ordinal()));
        if (async)
            StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s072%d", new Object[] { Integer.valueOf(m.ordinal()) }), String.valueOf(duration));
        else
            StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s07%d", new Object[] { Integer.valueOf(m.ordinal()) }), String.valueOf(duration));
        addDeviceStats();
    }

    /**
     * The kernel writes two spaces after the cpu label, so splitting on single spaces leaves
     * tag[1] empty and puts the seven counters from user to softirq at tags 2 to 8. Only an
     * IOException gives 0; a missing line or non-numeric field throws out of the method.
     */
    private static long readCpuTotal() {
        String[] tag = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String line = reader.readLine();
            reader.close();
            tag = line.split(" ");
        } catch (IOException e) {
            return 0;
        }
        return Long.parseLong(tag[2]) + Long.parseLong(tag[3]) + Long.parseLong(tag[4]) + Long.parseLong(tag[6]) + Long.parseLong(tag[5]) + Long.parseLong(tag[7]) + Long.parseLong(tag[8]);
    }

    /**
     * Sums fields 13 to 16 of the process's own stat line, which are user time, system time and
     * waited-for children's user and system time, all in clock ticks.
     */
    private static long readProcessCpuTime() {
        String[] tag = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String line = reader.readLine();
            reader.close();
            tag = line.split(" ");
        } catch (IOException e) {
            return 0;
        }
        return Long.parseLong(tag[13]) + Long.parseLong(tag[14]) + Long.parseLong(tag[15]) + Long.parseLong(tag[16]);
    }
}
