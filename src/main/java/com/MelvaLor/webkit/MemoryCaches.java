package com.MelvaLor.webkit;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's Java-side caches that a low-memory call may shrink: bitmaps by id, textures by id
 * (their sizes in kilobytes), and a spare buffer and bitmap kept for reuse. A trim only takes
 * entries out; {@link #flush()} then releases what the trims took out.
 */
public class MemoryCaches {
    /** Bitmaps by id, oldest first. */
    public final BitmapCache bitmapCache = new BitmapCache(this);
    /** Textures by id with their sizes in kilobytes, oldest first. */
    public final TextureCache textureCache = new TextureCache();
    public ByteBuffer spareBuffer;
    public Bitmap spareBitmap;

    private final List<Bitmap> released = new ArrayList<Bitmap>();

    /** Recycles the bitmaps the trims took out; returns how many. */
    public synchronized int flush() {
        int count = 0;
        for (Bitmap bitmap : released) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                count++;
            }
        }
        released.clear();
        return count;
    }

    synchronized void release(Bitmap bitmap) {
        if (bitmap != null) {
            released.add(bitmap);
        }
    }

    /** Bitmaps by id. A cache may hold an eighth of the memory it is trimmed to. */
    public static final class BitmapCache {
        private final MemoryCaches owner;
        private final LinkedHashMap<Integer, Bitmap> bitmaps = new LinkedHashMap<Integer, Bitmap>();

        BitmapCache(MemoryCaches owner) {
            this.owner = owner;
        }

        /** The bitmap of the id, or the fallback when there is none. */
        public synchronized Bitmap get(int id, Bitmap fallback) {
            Bitmap bitmap = bitmaps.get(id);
            return bitmap != null ? bitmap : fallback;
        }

        /** A new bitmap for an id replaces the old one, which is released. */
        public synchronized void put(int id, Bitmap bitmap) {
            Bitmap old = bitmaps.remove(id);
            if (old != null && old != bitmap) {
                owner.release(old);
            }
            if (bitmap != null) {
                bitmaps.put(id, bitmap);
            }
        }

        /** The bitmaps' size, in kilobytes. */
        public synchronized int sizeKb() {
            long bytes = 0;
            for (Bitmap bitmap : bitmaps.values()) {
                bytes += (long) bitmap.getRowBytes() * bitmap.getHeight();
            }
            return (int) (bytes >> 10);
        }

        /**
         * Takes out the oldest bitmaps until the rest fit in an eighth of {@code memoryKb}; true
         * when any was taken out.
         */
        public synchronized boolean trimTo(int memoryKb) {
            int budget = Math.max(0, memoryKb / 8);
            boolean trimmed = false;
            Iterator<Map.Entry<Integer, Bitmap>> it = bitmaps.entrySet().iterator();
            while (it.hasNext() && sizeKb() > budget) {
                owner.release(it.next().getValue());
                it.remove();
                trimmed = true;
            }
            return trimmed;
        }

        public synchronized int size() {
            return bitmaps.size();
        }
    }

    /** Textures by id with their sizes. They may hold a quarter of the memory left free. */
    public static final class TextureCache {
        private final LinkedHashMap<Integer, Integer> textures = new LinkedHashMap<Integer, Integer>();
        private int totalKb;

        public synchronized void put(int id, int sizeKb) {
            remove(id);
            textures.put(id, sizeKb);
            totalKb += sizeKb;
        }

        public synchronized void remove(int id) {
            Integer old = textures.remove(id);
            if (old != null) {
                totalKb -= old;
            }
        }

        public synchronized int sizeKb() {
            return totalKb;
        }

        /**
         * Drops the oldest textures until the rest fit in a quarter of {@code freeKb}; true when
         * any was dropped.
         */
        public synchronized boolean shrinkTo(int freeKb) {
            int budget = Math.max(0, freeKb / 4);
            boolean shrunk = false;
            Iterator<Map.Entry<Integer, Integer>> it = textures.entrySet().iterator();
            while (it.hasNext() && totalKb > budget) {
                totalKb -= it.next().getValue();
                it.remove();
                shrunk = true;
            }
            return shrunk;
        }
    }
}
