/*
 * Runs on the watchdog's background thread when a dispatch outlives the timeout. It records every
 * thread's name, priority, state and frames, then posts the dump to the main handler. It skips the
 * post if the message has since finished or the main thread turns out to be idle.
 */
package com.uc.perf.impl;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Map;

final class StackDumper implements Runnable {
    final AnrWatchdog watchdog;

    StackDumper(AnrWatchdog entry) {
        this.watchdog = entry;
    }

    @Override
    public final void run() {
        AnrWatchdog watchdog = this.watchdog;
        StringBuffer stackContent = new StringBuffer();

        Map<Thread, StackTraceElement[]> allStackTraces;
        boolean dumpTrace;

        allStackTraces = Thread.getAllStackTraces();
        dumpTrace = true;
        for (Thread thread : allStackTraces.keySet()) {
            stackContent.append(new StringBuilder(String.valueOf(thread.getName())).append(" ").append(thread.getPriority()).append(" ").append(thread.getState()).append("\n").toString());
            int line = 0;
            for (StackTraceElement stack : allStackTraces.get(thread)) {
                String stackTraceString = stack.toString();

                // main thread is idle, waiting in its message queue
                if (line == 0 && "main".equals(thread.getName()) && "android.os.MessageQueue.nativePollOnce(Native Method)".equals(stackTraceString)) {
                    // An idle main thread means no stall, so the report is suppressed; the outer
                    // loop still dumps the remaining threads.
                    dumpTrace = false;
                    break;
                }

                stackContent.append(new StringBuilder(String.valueOf(stackTraceString)).append("\n").toString());
                line++;
            }
            stackContent.append("\n");
        }

        // responded is read only after the dump is built, so a message that ended meanwhile
        // cancels the report.
        if (watchdog.responded || !dumpTrace) return;
        long availMem;
        StringBuilder freeMemString = new StringBuilder("FreeMem:");

        if (watchdog.context == null) {
            availMem = 0L;
        } else {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) watchdog.context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(mi);
            // Converts bytes to MiB (1048576 = 1024 × 1024), so 536870912 bytes gives 512; a null
            // context reports 0.
            availMem = mi.availMem / 1048576L;
        }
        stackContent.insert(0, freeMemString.append(availMem).append("\n").toString());
        watchdog.mainHandler.post(new ReportPoster(watchdog, stackContent));
    }
}
