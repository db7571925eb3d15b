/*
 * Installed as a Looper's message logger, it times each dispatched message from the ">" line
 * printed before dispatch to the next line printed after it, in wall-clock and thread CPU
 * milliseconds. In lab mode, messages of 1000 ms or more are parsed and queued to
 * MonitorConfig.handler as TraceRecords with what 200. Otherwise, per-thread duration buckets are
 * counted into a CounterStat, and slow messages are queued as SlowMessageInfo with what 100. The
 * monitor handler does the sending and saving on its own thread. Clearing enableLooperPrinter
 * outside lab mode makes the printer detach itself at the next finished message.
 */
package com.MelvaLor.utils;

import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Printer;

import com.MelvaLor.business.stat.core.model.CounterStat;

final class LooperPrinter implements Printer {
    private Looper looper;
    /**
     * 0 for the main looper, 1 to 3 for the three named threads tested in the constructor, and -1
     * for any other thread; only kinds 0 and 1 have duration buckets.
     */
    private int threadKind = -1;
    private static final String[] tags = {
            "cxr_kd_01",
            "cxr_kd_02",
            "cxr_kd_03",
            "cxr_kd_04",
            "cxr_kd_05",
            "cxr_kd_06",
            "cxr_kd_07",
            "cxr_kd_08",
            "cxr_kd_09",
            "cxr_kd_10"
    };
    /**
     * For each bucket, the number of hits that must pile up in bucketCounts before they are added
     * to statSaver under the tag at the same index; bucket 0 reports in batches of 1000, bucket 3
     * on every hit.
     */
    private static final int[] limits = { 1000, 20, 2, 1, 1, 1, 1000, 2, 1, 1};
    private CounterStat statSaver = new CounterStat();
    /**
     * Counts batches added to statSaver; at six, the saver is flushed and this count starts again.
     */
    private int flushCount = 0;
    private int[] bucketCounts = new int[10];

    private String currentTag = "";
    private long startWall = 0;
    private long endWall = 0;
    private long startCpu = 0;
    private long endCpu = 0;
    /**
     * Messages seen in the counting path since the last slow-message report; it is sent as
     * SlowMessageInfo.count.
     */
    private int sinceLastReport = 0;
    /**
     * Consecutive slow messages; only the first two of a run are reported, and any message under
     * the threshold resets it to zero.
     */
    private int slowStreak = 0;

    public LooperPrinter(Looper loop) {
        looper = loop;
        boolean mainThread = looper == Looper.getMainLooper();
        if (mainThread) {
            threadKind = 0;
        }
        else if ("WebViewCoreThread".equals(loop.getThread().getName())) {
            threadKind = 1;
        }
        else if ("WebViewWorkerThread".equals(loop.getThread().getName())) {
            threadKind = 2;
        }
        else if ("CacheRemoverThread".equals(loop.getThread().getName())) {
            threadKind = 3;
        }
    }

    /**
     * Splits a dispatch log line into its parts, or returns null for a null or empty line; missing
     * pieces become empty strings. For "x (a.B) {1} c.D@2: 5" it gives header "5" (two past the
     * first colon), tag "a.B" (inside the first parentheses) and detail "c.D" (from two past "}"
     * up to "@"). It also stamps the looper thread's name and this process id.
     */
    private StackInfo parseMessage(String str) {
        if (str == null || "".equals(str)) {
            return null;
        }
        StackInfo mi = new StackInfo();
        int handlerIdx = str.indexOf(":");
        if (handlerIdx != -1 && handlerIdx + 2 < str.length()) {
            handlerIdx += 2;
            mi.header = str.substring(handlerIdx);
        }
        else {
            mi.header = "";
        }

        int left = str.indexOf("(");
        int right = str.indexOf(")");
        if (left != -1 && right != -1 && left + 1 < right) {
            left++;
            mi.tag = str.substring(left, right);
        }
        else {
            mi.tag = "";
        }

        int beginIdx = str.indexOf("}");
        int hashIdx = str.indexOf("@");
        if (beginIdx != -1 && hashIdx != -1 && beginIdx + 2 < hashIdx) {
            beginIdx += 2;
            mi.detail = str.substring(beginIdx, hashIdx);
        }
        else {
            mi.detail = "";
        }
        mi.threadName = looper.getThread().getName();
        mi.pid = Process.myPid();
        return mi;
    }

    @Override
    public final void println(String str) {
        // Any line not starting with ">" is taken as the end of the message opened last; the
        // opening line is kept in currentTag because that is the line parsed later.
        if (str.startsWith(">")) {
            startWall = System.currentTimeMillis();
            startCpu = SystemClock.currentThreadTimeMillis();
            currentTag = str;
        }
        else {
            endWall = System.currentTimeMillis();
            endCpu = SystemClock.currentThreadTimeMillis();
            long wallDiff = endWall - startWall;
            if (MonitorConfig.debugLog) {
                new StringBuilder("enableLab = ").append(MonitorConfig.enableLab).append(" mEnableLooperPrinter = ").append(MonitorConfig.enableLooperPrinter);
            }
            // In lab mode the thread kind does not gate tracing; only the 1000 ms wall-time floor
            // does.
            if (MonitorConfig.enableLab) {
                if (wallDiff < 1000) {
                    return;
                }
                long cpuDiff = endCpu - startCpu;
                StackInfo s = parseMessage(currentTag);
                if (s == null) {
                    return;
                }
                s.wallMs = wallDiff;
                s.cpuMs = cpuDiff;
                s.bucket = TimeBucket.bucketOf(startWall, endWall);
                str = s.toText();
                boolean ismain = threadKind == 0;
                TraceRecord tr = new TraceRecord();
                tr.content = str;
                tr.startTime = (int)startWall;
                tr.endTime = (int)endWall;
                // Off the main thread, a record is reportable only if it used at least 200 ms of
                // CPU; MonitorHandler saves only reportable records to the local trace log.
                if (!ismain && cpuDiff < 200) {
                    tr.reportable = false;
                }
                else {
                    tr.reportable = true;
                }
                if (MonitorConfig.handler != null) {
                    MonitorConfig.handler.sendMessage(MonitorConfig.handler.obtainMessage(200, tr));
                }
            }
            else if (!MonitorConfig.enableLooperPrinter) {
                // Removing the logger stops any further println calls from this looper.
                looper.setMessageLogging(null);
            }
            else {
                // The counting path continues only when TimeBucket.bucketOf gives 0 for this
                // message's start and end.
                int timebucket = TimeBucket.bucketOf(startWall, endWall);
                if (timebucket != 0) {
                    return;
                }
                int threadKindBucket = -1;
                if (threadKind == 0) {
                    // The ranges share their edges, so the first matching test wins: 100 ms goes
                    // to bucket 0 and 1000 ms to bucket 1. A negative duration matches no range
                    // and leaves the bucket at -1, so it is not counted.
                    if (wallDiff >= 0 && wallDiff <= 100) {
                        threadKindBucket = 0;
                    }
                    else if (wallDiff >= 100 && wallDiff <= 1000) {
                        threadKindBucket = 1;
                    }
                    else if (wallDiff >= 1000 && wallDiff <= 2000) {
                        threadKindBucket = 2;
                    }
                    else if (wallDiff >= 2000 && wallDiff <= 5000) {
                        threadKindBucket = 3;
                    }
                    else if (wallDiff >= 5000 && wallDiff <= 20000) {
                        threadKindBucket = 4;
                    }
                    else if (wallDiff >= 20000) {
                        threadKindBucket = 5;
                    }
                }
                else if (threadKind == 1) {
                    if (wallDiff >= 0 && wallDiff <= 1000) {
                        threadKindBucket = 6;
                    }
                    else if (wallDiff >= 1000 && wallDiff <= 2000) {
                        threadKindBucket = 7;
                    }
                    else if (wallDiff >= 2000 && wallDiff <= 5000) {
                        threadKindBucket = 8;
                    }
                    else if (wallDiff >= 5000) {
                        threadKindBucket = 9;
                    }
                }
                // Example: main-thread messages of 1500 ms land in bucket 2 with limit 2, so every
                // second one adds 2 under "cxr_kd_03" and restarts that bucket's count.
                if (threadKindBucket >= 0 && threadKindBucket < 10) {
                    bucketCounts[threadKindBucket]++;
                    if (bucketCounts[threadKindBucket] >= limits[threadKindBucket]) {
                        statSaver.add(tags[threadKindBucket], bucketCounts[threadKindBucket]);
                        bucketCounts[threadKindBucket] = 0;
                        flushCount++;
                        if (flushCount >= 6) {
                            statSaver.flush();
                            flushCount = 0;
                        }
                    }
                }
                sinceLastReport++;
                boolean ismain = threadKind == 0;
                // A message is slow at or above slowThresholdMain on the main thread, or
                // slowThresholdOther on any other thread.
                boolean threshold = wallDiff >= MonitorConfig.slowThresholdMain && ismain
                        || wallDiff >= MonitorConfig.slowThresholdOther && !ismain;
                if (threshold) {
                    slowStreak++;
                    if (MonitorConfig.debugLog) {
                        new StringBuilder("println mTimes = ").append(slowStreak);
                    }
                    // Third and later slow messages in a run are not reported and leave
                    // sinceLastReport growing, so the next report's count includes them.
                    if (slowStreak <= 2) {
                        long cpuDiff = endCpu - startCpu;
                        StackInfo s = parseMessage(currentTag);
                        if (s != null) {
                            SlowMessageInfo smi = new SlowMessageInfo();
                            smi.stack = s;
                            smi.count = sinceLastReport;
                            smi.costMs = (int)wallDiff;
                            smi.cpuMs = (int)cpuDiff;
                            smi.category = timebucket;
                            if (MonitorConfig.handler != null) {
                                Message msg = MonitorConfig.handler.obtainMessage(100, smi);
                                MonitorConfig.handler.sendMessage(msg);
                            }
                        }
                        sinceLastReport = 0;
                    }
                }
                else {
                    slowStreak = 0;
                }
            }
        }
    }
}
