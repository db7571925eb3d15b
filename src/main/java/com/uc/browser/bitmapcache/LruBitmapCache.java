/*
 * Keeps at most maxSize bitmaps in a queue of CacheEntry objects and evicts from the head when the
 * cache is full. get moves a hit to the tail, so the head holds the entry least recently read or
 * inserted. put on a key that is already cached replaces the bitmap in place without moving the
 * entry. The public methods and the lookup helper are synchronized on the instance, so each
 * scan-then-modify step in put and get runs as one unit.
 */
package com.uc.browser.bitmapcache;

import android.graphics.Bitmap;

import com.uc.util.assistant.UCAssert;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A bitmap cache with LRU algorithm.
 * 
 */
public final class LruBitmapCache implements BitmapCache
{

    /* cache size limit */
    private final int maxSize;

    /* cache entries */
    private Queue entries = new LinkedList();

    /**
     * Constructor.
     * 
     * @param cacheSize size to limit cache, must be greater than 0
     */
    public LruBitmapCache(int cacheSize)
    {
        // Rejects sizes below 1; the size checks in put rely on maxSize being at least 1.
        UCAssert.mustOk(cacheSize > 0);
        this.maxSize = cacheSize;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public final synchronized String toString()
    {
        // Lists entries from head (next to be evicted) to tail, numbered from 1, as
        // "1.[key:bitmap]" lines.
        StringBuffer strbf = new StringBuffer();
        int index = 1;

        Iterator it = entries.iterator();

        while (it.hasNext())
        {
            CacheEntry entry = (CacheEntry) it.next();

            strbf.append(index + ".[" + entry.key + ":" + entry.bitmap + "]\n");
            index++;
        }

        return strbf.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.uc.browser.bitmapcache.BitmapCache#put(java.lang.String,
     * android.graphics.Bitmap)
     */
    @Override
    public final synchronized void put(String key, Bitmap bitmap)
    {
        UCAssert.mustOk(key != null && bitmap != null);

        // Existing key: the scan swaps the bitmap of the first matching entry, and queue order and
        // size stay the same.
        if (containsKey(key))
        {
            Iterator it = entries.iterator();

            while (it.hasNext())
            {
                CacheEntry tempEntry = (CacheEntry) it.next();

                if (tempEntry.key.equals(key))
                {
                    tempEntry.bitmap = bitmap;
                    break;
                }
            }
        }
        else if (maxSize == entries.size())
        {
            // Full cache: drop the head, the entry least recently read or inserted, then append
            // the new one, so size stays maxSize; e.g. maxSize 2 holding [a, b], put c gives [b,
            // c].
            entries.poll();
            entries.offer(new CacheEntry(this, key, bitmap));
        }
        else if (maxSize > entries.size())
        {
            // Room left: append at the tail.
            entries.offer(new CacheEntry(this, key, bitmap));
        }
        else
        {
            // Reached only if the queue holds more than maxSize entries, which the branches above
            // never produce.
            throw new RuntimeException();
        }
    }

    /**
     * Check if there's entry belonged to this key.
     * 
     * @param key the key to check
     * @return whether the key is already cached
     */
    synchronized private boolean containsKey(String key)
    {
        // Linear scan with equals, so the cost grows with the number of cached entries.
        Iterator it = entries.iterator();

        while (it.hasNext())
        {
            CacheEntry entry = (CacheEntry) it.next();
            if (entry.key.equals(key))
            {
                return true;
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.uc.browser.bitmapcache.BitmapCache#get(java.lang.String)
     */
    @Override
    public final synchronized Bitmap get(String key)
    {
        UCAssert.mustOk(key != null);

        if (containsKey(key))
        {
            Iterator it = entries.iterator();
            while (it.hasNext())
            {
                CacheEntry entry = (CacheEntry) it.next();

                if (entry.key.equals(key))
                {
                    // Moving the hit to the tail marks it most recently used, e.g. [a, b, c] get a
                    // gives [b, c, a]; remove matches by identity because CacheEntry does not
                    // override equals, and returning right away avoids further iteration over the
                    // changed queue.
                    entries.remove(entry);
                    entries.offer(entry);

                    return entry.bitmap;
                }
            }
        }

        // A key that is not cached yields null and leaves the order untouched.
        return null;
    }

}
