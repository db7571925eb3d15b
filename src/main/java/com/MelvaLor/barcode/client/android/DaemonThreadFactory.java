/*
 * Supplies threads that are all named "BarcodeDaemon" and marked daemon, so an idle one never
 * keeps the runtime from exiting.
 */
package com.MelvaLor.barcode.client.android;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {
    DaemonThreadFactory() {}

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "BarcodeDaemon");
        thread.setDaemon(true);
        return thread;
    }
}
