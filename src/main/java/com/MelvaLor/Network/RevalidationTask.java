package com.MelvaLor.Network;

import java.util.Map;

/**
 * A stale cache entry that was served while it is checked again: the request, with the
 * entry's validators in headers and its upload data, is sent once more through the prefetch
 * queue, so that the answer refreshes the cache for the next load.
 */
final class RevalidationTask implements Runnable {
    HttpCacheEntry entry;
    String url;
    String method;
    Map headers;
    Map uploadStrings;
    Map uploadBytes;
    long uploadLength;
    long createdTime;

    @Override
    public void run() {
        PrefetchManager manager = PrefetchManager.getInstance();
        if (manager == null || url == null) {
            return;
        }
        manager.doRequest(url, method, true, headers, null, uploadStrings, uploadBytes, uploadLength,
                new PrefetchLoadListener(url, false), 0, 0);
    }
}
