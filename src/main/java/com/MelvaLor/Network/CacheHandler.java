package com.MelvaLor.Network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * The cache's worker thread. 101 loads a cached entry (a StreamLoadTask), 108 asks the remover
 * to evict when no volume has room, 109 runs the pending index work, 151 refreshes an entry after
 * a 304 (a CacheResult), 152 indexes an entry just written to disk, 154 saves the index.
 */
public final class CacheHandler extends Handler {
    private static CacheHandler instance;
    /** The loaders revalidating a url, by url. */
    private static final HashMap<String, HttpLoader> loaders = new HashMap<String, HttpLoader>();

    private CacheHandler(Looper looper) {
        super(looper);
    }

    public static synchronized CacheHandler getInstance() {
        if (instance == null) {
            // Priority 10 is the Android background thread priority.
            HandlerThread thread = new HandlerThread("CacheThread", 10);
            thread.start();
            instance = new CacheHandler(thread.getLooper());
        }
        return instance;
    }

    static CacheHandler getHandler() {
        return getInstance();
    }

    static void removeLoader(String url) {
        synchronized (loaders) {
            loaders.remove(url);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                ((StreamLoadTask) msg.obj).load();
                break;
            case 108: {
                CacheRemover remover = CacheRemover.getInstance();
                if (remover != null) {
                    remover.sendEmptyMessage(104);
                }
                break;
            }
            case 109:
                CacheStorage.processPending();
                break;
            case 151: {
                CacheResult r = (CacheResult) msg.obj;
                CacheManager.refreshEntry(r.url, r.path, r.headers, r.mimeType, r.flags);
                break;
            }
            case 152:
                CacheManager.writeEntry((HttpCacheEntry) msg.obj);
                break;
            case 154:
                CacheManager.saveAll();
                break;
            default:
                break;
        }
    }
}
