package com.MelvaLor.model;

import android.content.Context;
import android.text.TextUtils;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Statistics gathered where the stats model can't be reached (before the core runs, or in a
 * service process). They are kept per process in three files of "key=value" lines:
 * stats_shell.ini (device and load facts, appended), stats_custom.ini (event counts) and
 * stats_traffic.ini (byte counts), and moved into {@link StatsModel} by
 * {@link #writeOfflineStasToModel}.
 */
public final class StatsModelOffline {
    private static StatsModelOffline instance;

    /** Pending lines not yet written to their files. */
    String gShellStats = "";
    String gCustomStat = "";
    String gTrafficStat = "";

    private StatsModelOffline() {
    }

    public static synchronized StatsModelOffline getInstance() {
        if (instance == null) {
            instance = new StatsModelOffline();
        }
        return instance;
    }

    /** Counts one event of the key. */
    public static void addOfflineCustomStats(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StatsModelOffline m = getInstance();
        synchronized (m) {
            m.gCustomStat += key + "=1\n";
        }
        m.scheduleFlush();
    }

    /** Records a fact about the app or device (the value as it is). */
    public static void addOfflineShellSelfStats(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StatsModelOffline m = getInstance();
        synchronized (m) {
            m.gShellStats += key + "=" + (value == null ? "" : value) + "\n";
        }
        m.scheduleFlush();
    }

    /** Adds bytes to the traffic of the key. */
    public static void addOfflineTrafficStat(String key, long bytes) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StatsModelOffline m = getInstance();
        synchronized (m) {
            m.gTrafficStat += key + "=" + bytes + "\n";
        }
        m.scheduleFlush();
    }

    /**
     * Writes what is pending, then hands each counted event to the stats model once per count
     * and clears the counts.
     */
    public static void writeOfflineStasToModel() {
        StatsModelOffline m = getInstance();
        synchronized (m) {
            new StatsFlushTask(m).run();
        }
        String path = m.getCurProcessStatsFolderPath() + "/stats_custom.ini";
        for (Map.Entry<String, Long> e : parse(m.getDecodeString(path)).entrySet()) {
            for (long i = 0; i < e.getValue(); i++) {
                StatsModel.addCustomStats(e.getKey());
            }
        }
        new File(path).delete();
    }

    private void scheduleFlush() {
        TaskScheduler.post(TaskScheduler.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                synchronized (StatsModelOffline.this) {
                    new StatsFlushTask(StatsModelOffline.this).run();
                }
            }
        });
    }

    public String getCustomStatsContent() {
        return getDecodeString(getCurProcessStatsFolderPath() + "/stats_custom.ini");
    }

    public String getSelfStatsContent() {
        return getDecodeString(getCurProcessStatsFolderPath() + "/stats_shell.ini");
    }

    /** The folder of this process's files: offline_stats/&lt;process&gt; in the app's files. */
    String getCurProcessStatsFolderPath() {
        Context c = AppContext.context;
        File base = c == null ? new File(System.getProperty("java.io.tmpdir")) : c.getFilesDir();
        String process = c == null ? "main" : android.app.Application.getProcessName();
        File dir = new File(new File(base, "offline_stats"), process == null ? "main" : process.replace(':', '_'));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The text of the file; "" when there is none. */
    String getDecodeString(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(b, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    void saveEncodeString(String path, String text) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    /** The file's counts with the pending lines' numbers added to them, as "key=value" lines. */
    String getStatsContent(String path, String pending) {
        Map<String, Long> counts = parse(getDecodeString(path));
        for (Map.Entry<String, Long> e : parse(pending).entrySet()) {
            Long old = counts.get(e.getKey());
            counts.put(e.getKey(), old == null ? e.getValue() : old + e.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Long> e : counts.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sb.toString();
    }

    /** "key=number" lines; a line whose value is not a number counts as 1. Repeated keys add up. */
    static Map<String, Long> parse(String text) {
        Map<String, Long> out = new LinkedHashMap<>();
        if (text == null) {
            return out;
        }
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq);
            long v;
            try {
                v = Long.parseLong(line.substring(eq + 1).trim());
            } catch (NumberFormatException e) {
                v = 1;
            }
            Long old = out.get(key);
            out.put(key, old == null ? v : old + v);
        }
        return out;
    }
}
