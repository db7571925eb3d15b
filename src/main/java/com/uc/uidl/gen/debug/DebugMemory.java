package com.uc.uidl.gen.debug;

import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * The process's memory by heap, as (pss, rss) pairs in KB: 16 categories (unknown, dalvik,
 * native, dalvik other, stack, cursor, ashmem, unknown dev, .so, .jar, .apk, .ttf, .dex, .oat,
 * .art, unknown map) and 5 Dalvik details. The platform tells the dalvik, native and other heaps;
 * the finer categories it does not tell are 0.
 */
public final class DebugMemory {
    private static final int VALUE_COUNT = 42;

    /** One heap's sizes. */
    public static final class Meminfo {
        public final String name;
        public final int pss;
        public final int rss;

        public Meminfo(String name, int pss, int rss) {
            this.name = name;
            this.pss = pss;
            this.rss = rss;
        }
    }

    public Meminfo newMeminfo(String name, int pss, int rss) {
        return new Meminfo(name, pss, rss);
    }

    /** The 42 values as Integers; empty when the platform gives no memory info. */
    public static List getMemoryValues() {
        List values = new ArrayList(VALUE_COUNT);
        Debug.MemoryInfo mi = new Debug.MemoryInfo();
        try {
            Debug.getMemoryInfo(mi);
        } catch (Throwable t) {
            return values;
        }
        values.add(Integer.valueOf(mi.otherPss));
        values.add(Integer.valueOf(mi.otherPrivateDirty + mi.otherSharedDirty));
        values.add(Integer.valueOf(mi.dalvikPss));
        values.add(Integer.valueOf(mi.dalvikPrivateDirty + mi.dalvikSharedDirty));
        values.add(Integer.valueOf(mi.nativePss));
        values.add(Integer.valueOf(mi.nativePrivateDirty + mi.nativeSharedDirty));
        while (values.size() < VALUE_COUNT) {
            values.add(Integer.valueOf(0));
        }
        return values;
    }
}
