package com.MelvaLor.webkit.utils;

import android.os.Process;
import android.os.SystemClock;

import com.MelvaLor.Public.Annotation.Jni;

/**
 * Samples the process's CPU use, and reads the native core's GL memory figures. The core is
 * told at start whether sampling is on.
 */
public final class UsageSampler {
    public static boolean enabled = false;

    private static long sLastCpuMillis;
    private static long sLastWallMillis;

    private UsageSampler() {
    }

    /** Takes the baseline the first sample is measured from. */
    public static synchronized void start() {
        sLastCpuMillis = Process.getElapsedCpuTime();
        sLastWallMillis = SystemClock.elapsedRealtime();
    }

    /**
     * The CPU this process used since the last sample (or start), in percent of the time that
     * passed; 0 when no time passed.
     */
    public static synchronized long sample() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        long cpuDelta = cpu - sLastCpuMillis;
        long wallDelta = wall - sLastWallMillis;
        sLastCpuMillis = cpu;
        sLastWallMillis = wall;
        return wallDelta > 0 ? cpuDelta * 100 / wallDelta : 0;
    }

    // The renderer's GL memory; the renderer is not in this build, so it holds none.

    /** The GL memory of standard textures, in megabytes. */
    @Jni
    public static long getStandardTexMem() {
        return 0L;
    }

    /** The GL memory of other textures, in megabytes. */
    @Jni
    public static long getVariousTexMem() {
        return 0L;
    }

    /** The GL memory of graphic buffers, in megabytes. */
    @Jni
    public static long getGbMem() {
        return 0L;
    }
}
