/*
 * Bounded thread pool shared by resolve tasks.
 */
package com.MelvaLor.media;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResolvePool {
    ThreadPoolExecutor executor = null;

    ResolvePool() {
        ResolveRejectHandler rejectHandler = new ResolveRejectHandler(this);
        // One core thread, growing to at most three only while the ten-slot queue is full; extra
        // threads end after 15 idle seconds. A task arriving beyond that goes to the reject
        // handler.
        this.executor = new ThreadPoolExecutor(1, 3, 15, TimeUnit.SECONDS, new ArrayBlockingQueue(10), rejectHandler);
    }
}
