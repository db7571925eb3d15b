/*
 * A low-priority thread that holds the cache monitor, wakes every two seconds to evict expired
 * idle connections, and stops after five checks in a row find the cache empty.
 */
package com.uc.net.http;

import com.uc.util.assistant.ErrorReporter;

final class IdleReaper extends Thread {
    
    final IdleCache cache;
    
    IdleReaper(IdleCache cache) {
        super();
        this.cache = cache;
    }

    @Override
    public final void run() {
        setName("IdleReaper");
        android.os.Process.setThreadPriority(10);
        synchronized (cache) {
            int idle = 0;
            while (idle < 5) {
                try {
                    // wait releases the cache lock, so add and take can run between checks.
                    cache.wait(2000L);
                } catch (InterruptedException e) {
                    ErrorReporter.report();
                }
                // With a two-second wait, five empty checks in a row mean about ten idle seconds
                // before the thread exits.
                if (cache.size == 0) {
                    idle++;
                } else {
                    cache.evictExpired();
                    idle = 0;
                }
            }
            // The field is cleared while the lock is held, so a concurrent add sees null and
            // starts a new reaper.
            cache.reaper = null;
        }
        NetLog.log("IdleCache IdleReaper shutdown: cached " + cache.cachedTotal + " reused " + cache.reusedTotal);
        cache.cachedTotal = cache.reusedTotal = 0;
    }
}
