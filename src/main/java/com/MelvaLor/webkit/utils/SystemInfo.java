package com.MelvaLor.webkit.utils;

import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IMemoryManagerListener;
import com.MelvaLor.webkit.MemoryCaches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's memory book-keeping: the memory modules it tells of memory events, the stats they
 * add to the memory report, and the process's and device's memory figures (in kilobytes). The
 * native core reads the stats and the memory settings back through the {@code @Jni} getters.
 */
public final class SystemInfo {
    /** A thread of its own where the memory modules run, and its handler. */
    public static final class Worker {
        public Handler handler;
    }

    /** The main thread's handler, for work that must run there. */
    public static final class Monitor {
        public Handler handler;
    }

    /** The highest memory use seen, in kilobytes. */
    public static final class UsageTracker {
        private int maxUsage;

        synchronized void track(int usage) {
            if (usage > maxUsage) {
                maxUsage = usage;
            }
        }

        public synchronized int getMaxUsage() {
            return maxUsage;
        }
    }

    private static SystemInfo sInstance;
    private static IMemoryManagerListener sMemoryListener;
    private static MemoryInfo sMemoryInfo;
    private static String sReduceMemory;
    private static boolean sSmallMemoryOpt;

    public final Worker worker = new Worker();
    public final Monitor monitor = new Monitor();
    /** The memory reports the core makes, by type. */
    public final Map reports = new HashMap();
    /** Takes a sample: every module adds its figures to the stats. */
    public final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            requestReports();
        }
    };

    private final List<TaskHost> listeners = new ArrayList<TaskHost>();
    private final Map<String, Integer> stats = new HashMap<String, Integer>();
    private final UsageTracker usageTracker = new UsageTracker();
    private final MemoryCaches memoryCaches = new MemoryCaches();
    private boolean background;

    private SystemInfo() {
    }

    public static synchronized SystemInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SystemInfo();
        }
        return sInstance;
    }

    /** Starts the worker thread and binds the monitor to the main thread. */
    public static void init(Context context) {
        WebKitConfig.init(context);
        SystemInfo info = getInstance();
        synchronized (info) {
            if (info.worker.handler == null) {
                HandlerThread thread = new HandlerThread("SystemInfo");
                thread.start();
                info.worker.handler = new Handler(thread.getLooper());
                info.monitor.handler = new Handler(Looper.getMainLooper());
            }
        }
    }

    public static void setMemoryListener(IMemoryManagerListener listener) {
        sMemoryListener = listener;
    }

    public static void setMemoryInfo(MemoryInfo memoryInfo) {
        sMemoryInfo = memoryInfo;
    }

    @Jni
    public static MemoryInfo getMemoryInfo() {
        return sMemoryInfo;
    }

    /** The server's memory-reduction setting, as it came. */
    public static void setReduceMemory(String value) {
        sReduceMemory = value;
    }

    @Jni
    public static String getReduceMemory() {
        return sReduceMemory;
    }

    public static void setSmallMemoryOpt(boolean enabled) {
        sSmallMemoryOpt = enabled;
    }

    @Jni
    public static boolean isSmallMemoryOpt() {
        return sSmallMemoryOpt;
    }

    /** A module is added once. */
    public synchronized void addListener(TaskHost listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void addStat(String key, int value) {
        stats.put(key, value);
    }

    @Jni
    public synchronized Map<String, Integer> getStats() {
        return new HashMap<String, Integer>(stats);
    }

    /** A size the shell reports (storage, caches ...), kept with the stats. */
    public void reportMemory(String name, int size) {
        addStat(name, size);
    }

    /** The engine's caches a low-memory call shrinks. */
    public MemoryCaches getMemoryCaches() {
        return memoryCaches;
    }

    public UsageTracker getUsageTracker() {
        return usageTracker;
    }

    /** The core allocated memory: the peak use is brought up to date. */
    public void onMemoryAlloc() {
        usageTracker.track(getUsedMemory());
    }

    /** Every module is told of the trim level, and the shell's listener of the low memory. */
    public void onTrimMemory(int level) {
        for (TaskHost listener : snapshot()) {
            listener.post(worker.handler, TaskHost.EVENT_LEVEL, level, 0);
        }
        IMemoryManagerListener memoryListener = sMemoryListener;
        if (memoryListener != null) {
            memoryListener.notifyLowMemory(level);
        }
    }

    /** Every module adds its figures to the stats, on the worker thread. */
    void requestReports() {
        usageTracker.track(getUsedMemory());
        for (TaskHost listener : snapshot()) {
            listener.postReport(worker.handler);
        }
    }

    public synchronized void setBackground(boolean background) {
        this.background = background;
    }

    @Jni
    public synchronized boolean isBackground() {
        return background;
    }

    /** Back in the foreground: a fresh sample is taken. */
    public void resume() {
        setBackground(false);
        Handler handler = worker.handler;
        if (handler != null) {
            handler.post(sampleTask);
        }
    }

    private synchronized List<TaskHost> snapshot() {
        return new ArrayList<TaskHost>(listeners);
    }

    /** Java heap plus native heap in use, in kilobytes. */
    public static int getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory() + Debug.getNativeHeapAllocatedSize();
        return (int) (used >> 10);
    }

    /** The memory the system has free, in kilobytes. */
    public static int getFreeMemory() {
        return (int) (WebKitConfig.getAvailableMemory() >> 10);
    }

    /** The device's memory, in kilobytes. */
    public static int getTotalMemory() {
        return (int) (WebKitConfig.getTotalMemory() >> 10);
    }

    /** The most Java heap the process may have, in kilobytes. */
    public static int getMaxMemory() {
        return (int) (Runtime.getRuntime().maxMemory() >> 10);
    }

    /** The memory in use, in percent of the most the process may have. */
    public static int getMemoryUsage() {
        int max = getMaxMemory();
        return max > 0 ? (int) ((long) getUsedMemory() * 100 / max) : 0;
    }
    /** For a slow-message report: the memory in use when it was seen, in kilobytes. */
    public static int getInfoC() {
        return getUsedMemory();
    }

    /** For a slow-message report: the memory the system had free, in kilobytes. */
    public static int getInfoE() {
        return getFreeMemory();
    }

    /** For a slow-message report: the highest memory use seen so far, in kilobytes. */
    public static int getInfoF() {
        UsageTracker tracker = getInstance().usageTracker;
        tracker.track(getUsedMemory());
        return tracker.getMaxUsage();
    }

    /** The base that the shell's own page addresses (string resources) are joined to; none is set, so they stand whole. */
    public static String getBaseUrl() {
        return "";
    }
}
