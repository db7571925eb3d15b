/*
 * Loads video thumbnails for ImageViews. The constructor sets up the shared CacheSettings, a
 * FileCache under the external cache directory, a RequestDispatcher on the worker looper, and a
 * main-thread ThumbnailHandler. load tags the view with its key and then either serves a cached
 * file at once or queues a FetchTask. Either way the file flows through LoadCallback to
 * ThumbnailHandler, which passes it to the caller's listener only if the view still carries that
 * key.
 */
package com.uc.browser.myvideo.thumbnail;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.uc.browser.myvideo.VideoUtils;
import com.uc.util.assistant.ThreadManager;
import com.uc.util.text.StringUtils2;

import java.io.File;

public final class ImageLoader {
    public static Point screenSize = null;
    protected Context context = null;
    private FileBitmapDecoder decoder = null;
    private CacheSettings settings = null;
    private FileCache fileCache = null;
    /**
     * Posts fetches one at a time to the worker looper, newest key first.
     */
    RequestDispatcher requestQueue = null;
    /**
     * Bound to the main looper so listener calls and view updates happen on the UI thread.
     */
    Handler handler = null;

    public ImageLoader(Context context) {
        this.context = context;
        this.decoder = new FileBitmapDecoder(context);
        this.settings = CacheSettings.getInstance();
        // The Context must be stored before ensureInit, which throws otherwise.
        this.settings.context = context;
        this.settings.ensureInit();
        this.settings.ensureInit();
        int min;
        int i;
        CacheSettings cacheSettings = this.settings;
        cacheSettings.ensureInit();
        // Pick a memory cache size from the screen size and the available heap
        if (cacheSettings.maxSize == -1) {
            // Heap limit in bytes, turned into whole megabytes below.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            min = VideoUtils.getScreenWidth(cacheSettings.context);
            maxMemory /= 1048576;
            i = VideoUtils.getScreenHeight(cacheSettings.context);
            // Uses the shorter screen side, so orientation does not change the outcome.
            min = Math.min(min, i);
            i = min >= 1080 ? 1 : 0;
            // A 1080x1920 screen with a 256 MB heap gets 32 MiB. A 720x1280 screen with 128 MB
            // gets 14 MiB. A 480-wide screen with 64 MB gets 7 MiB, and any heap under 40 MB on a
            // small screen gets 4 MiB.
            if (i != 0 && maxMemory > 180) {
                cacheSettings.maxSize = 33554432;
            } else if (min < 720 || maxMemory <= 90) {
                if (maxMemory < 40) {
                    cacheSettings.maxSize = 4194304;
                } else {
                    cacheSettings.maxSize = 7340032;
                }
            } else {
                cacheSettings.maxSize = 14680064;
            }
        }
        CacheSettings cacheSettings2 = this.settings;
        cacheSettings2.ensureInit();
        // Set only once per process, since the settings object is shared. getExternalCacheDir can
        // return null when shared storage is unavailable; then FileCache has no directory and
        // every lookup misses.
        if (cacheSettings2.dir == null) {
            cacheSettings2.dir = cacheSettings2.context.getExternalCacheDir();
        }
        File file = cacheSettings2.dir;
        this.settings.ensureInit();
        this.settings.ensureInit();
        this.settings.ensureInit();
        this.settings.ensureInit();
        // Thumbnails live in a "video_thumb" folder inside that directory.
        this.fileCache = new FileCache("video_thumb", file, this.decoder);
        Looper looper = ThreadManager.getWorkerLooper();
        // Fetch tasks, and any thumbnail generation they start, run on the shared worker looper
        // rather than the UI thread.
        this.requestQueue = new RequestDispatcher(new Handler(looper));
        this.handler = new ThumbnailHandler(context.getMainLooper());
    }

    /**
     * Does nothing unless both key and view are non-null. The caller's listener is kept in the
     * LoadRequest and replaced locally by a LoadCallback, so hits and fetched files both reach the
     * caller through ThumbnailHandler.
     */
    public final void load(String key, ImageView imageView, FileListener fileListener) {
        if (key != null && imageView != null) {
            // The tag records which key the view currently wants. ThumbnailHandler drops results
            // whose key no longer matches, for example after a recycled list row is rebound.
            imageView.setTag(key);
            LoadRequest loadRequest = new LoadRequest(key, imageView, fileListener);
            String viewKey = key + imageView.hashCode();
            fileListener = new LoadCallback(this, loadRequest);
            if (!StringUtils2.isEmpty(key) && !StringUtils2.isEmpty(viewKey)) {
                // A lookup without generation comes first; a hit skips the queue entirely.
                File file = this.fileCache.getFile(key, false);
                if (file == null) {
                    FetchTask fetchTask = new FetchTask(this.fileCache, key, fileListener);
                    RequestDispatcher requestDispatcher = this.requestQueue;
                    // pending and queue are guarded by the dispatcher's lock, which dispatchNext
                    // also takes.
                    synchronized (requestDispatcher.lock) {
                        if (requestDispatcher.pending.containsKey(key)) {
                            // Already queued: replace its task and move it to the front
                            PendingRequest pendingRequest = (PendingRequest) requestDispatcher.pending.get(key);
                            // The earlier request for this key, possibly made for another view, is
                            // dropped in favour of this one.
                            pendingRequest.task = requestDispatcher.wrap(fetchTask);
                            LruList lruList = requestDispatcher.queue;
                            ListNode listNode = pendingRequest.node;
                            listNode.remove();
                            if (listNode != null) {
                                // Relinks the node right after the head sentinel. dispatchNext
                                // takes head.next, so this key is the next one to run.
                                listNode.next = lruList.head.next;
                                listNode.prev = lruList.head;
                                listNode.prev.next = listNode;
                                listNode.next.prev = listNode;
                            }
                        } else {
                            PendingRequest pendingRequest2 = new PendingRequest();
                            pendingRequest2.task = requestDispatcher.wrap(fetchTask);
                            LruList lruList2 = requestDispatcher.queue;
                            ListNode listNode3 = null;
                            if (key != null) {
                                ListNode listNode4 = new ListNode(key, lruList2.head, lruList2.head.next);
                                listNode4.prev.next = listNode4;
                                listNode4.next.prev = listNode4;
                                listNode3 = listNode4;
                            }
                            pendingRequest2.node = listNode3;
                            // Keyed by the raw key string, which matches the node value that
                            // dispatchNext turns back into a key with toString.
                            requestDispatcher.pending.put(key, pendingRequest2);
                        }
                    }
                    // Called outside the lock. It posts only when no task is running; otherwise
                    // the running DispatchTask calls it again when done.
                    requestDispatcher.dispatchNext();
                    return;
                }
                // On a hit the callback is called synchronously, and LoadCallback still routes the
                // result through the main-thread handler.
                fileListener.onFileLoaded(file, null);
            }
        }
    }
}
