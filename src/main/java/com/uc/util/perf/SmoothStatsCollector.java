/*
 * Sorts each monitor trace result into one of 14 run-time buckets and logs a detail record for
 * every result at or above 800 ms. On event 5 with data false it writes the bucket counts into
 * PerfStats' looper buffer, resets them and calls PerfStats.flush. Event 73 updates the shared
 * active and idleFlag state from network connectivity. The two buffers are the builders PerfStats
 * owns, so anything appended here is sent by the next flush.
 */
package com.uc.util.perf;

import com.MelvaLor.app.AppContext;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.perf.TraceRecord;
import com.uc.perf.ResultListener;
import com.uc.util.system.NetworkUtil;

/**
 * 用于PerfEngine的流畅度统计
 */
final class SmoothStatsCollector implements NotifyListener, ResultListener {

    /**
     * Index i counts results in bucket i of onResult; flagCounts counts only those that arrived
     * while idleFlag was set.
     */
    private long[] sampleCounts = new long[14];//样本数量
    private long[] flagCounts = new long[14];//标识次数
    /**
     * Results at or above this many ms get a detail record.
     */
    private long threshold = 800L;
    private StringBuilder summaryBuf = PerfStats.getLooperBuf();
    private StringBuilder detailBuf = PerfStats.getLooperMsgBuf();
    /**
     * Static, so every instance shares the state set by event 73; both flags start false until
     * that event arrives.
     */
    private static boolean active;
    private static boolean idleFlag = false;
    public SmoothStatsCollector() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_17);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_73);
    }

    private final void bump(int index) {
        // Indices past the arrays are ignored.
        if (index < flagCounts.length && index < sampleCounts.length) {
            if (idleFlag) {
                flagCounts[index]++;
            }
            sampleCounts[index]++;
        }
    }

    /**
     * 把样本数据按耗时分组,
     * 并把超过门限值的样本详细记录下来
     */
    @Override
    public void onResult(TraceRecord result) {
        if (result != null) {
            // Buckets are 50 ms wide below 100, 100 ms wide up to 1000, then 1000-1500, 1500-2000
            // and 2000 up; for example 350 ms goes to bucket 4 and a negative time to none.
            long dt = result.getRunTime();
            if (dt >= 0L && dt < 50L) {
                bump(0);
            } else if (dt >= 50L && dt < 100L) {
                bump(1);
            } else if (dt >= 100L && dt < 200L) {
                bump(2);
            } else if (dt >= 200L && dt < 300L) {
                bump(3);
            } else if (dt >= 300L && dt < 400L) {
                bump(4);
            } else if (dt >= 400L && dt < 500L) {
                bump(5);
            } else if (dt >= 500L && dt < 600L) {
                bump(6);
            } else if (dt >= 600L && dt < 700L) {
                bump(7);
            } else if (dt >= 700L && dt < 800L) {
                bump(8);
            } else if (dt >= 800L && dt < 900L) {
                bump(9);
            } else if (dt >= 900L && dt < 1000L) {
                bump(10);
            } else if (dt >= 1000L && dt < 1500L) {
                bump(11);
            } else if (dt >= 1500L && dt < 2000L) {
                bump(12);
            } else if (dt >= 2000L) {
                bump(13);
            }
            if (dt >= threshold && detailBuf != null) {//记录超过门限值的样本
                // tp ranks slowness from 0 for 2000 ms and up to 3 for 800 ms and up; with the
                // threshold at 800 every record gets one of these.
                int ln = -1;
                if (dt >= 2000L) {
                    ln = 0;
                } else if (dt >= 1500L) {
                    ln = 1;
                } else if (dt >= 1000L) {
                    ln = 2;
                } else if (dt >= 800L) {
                    ln = 3;
                }
                int bReason = 0;
                // ex is 1 when active, 2 when inactive with idleFlag set, and 3 when inactive
                // without it, which is also the state before any event 73.
                if (!active) {
                    if (idleFlag) {
                        bReason = 2;
                    } else {
                        bReason = 3;
                    }
                } else {
                    bReason = 1;
                }
                detailBuf.append("#");
                detailBuf.append("ex=" + bReason + ",");
                detailBuf.append("tp=" + ln + ",");//耗时级别
                detailBuf.append("tg=" + result.getTag() + ",");//消息编号
                detailBuf.append("cb=" + result.getCallback() + ",");//回调
                detailBuf.append("wt=" + result.getWaitTime() + ",");//等待时间
                detailBuf.append("rt=" + dt + ",");//执行时间
                detailBuf.append("ct=" + result.getCostTime());//总时间
            }
        }
    }

    @Override
    public void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_5) {
            // Event data must be a Boolean; only false writes and flushes.
            boolean exit = (Boolean) event.data;
            if (!exit) {
                //写collector 积累的流畅度
                if (PerfSwitch.isPerfEnabled()) {
                    // Output is #s0=a|s1=b|...|s13=n for all samples, then #m0=...|m13=... for the
                    // flagged ones, and each count is zeroed as it is written.
                    if (sampleCounts != null) {
                        for (int i = 0; i < sampleCounts.length; i++) {
                            boolean summaryExist = summaryBuf != null;
                            if (summaryExist) {
                                if (i == 0) {//first item
                                    summaryBuf.append("#");
                                }
                                summaryBuf.append("s" + i + "=" + sampleCounts[i]);
                                if (i != sampleCounts.length - 1) {
                                    summaryBuf.append("|");
                                }
                                sampleCounts[i] = 0;
                            }
                        }
                    }
                    if (flagCounts != null) {
                        for (int i = 0; i < flagCounts.length; i++) {
                            boolean summaryExist = summaryBuf != null;
                            if (summaryExist) {
                                if (i == 0) {//first item
                                    summaryBuf.append("#");
                                }
                                summaryBuf.append("m" + i + "=" + flagCounts[i]);
                                if (i != flagCounts.length - 1) {
                                    summaryBuf.append("|");
                                }
                                flagCounts[i] = 0;
                            }
                        }
                    }
                }
                // Flush runs even when the switch is off, and then only the time-cost buffer goes
                // out; its failures are swallowed.
                try {
                    PerfStats.flush();
                } catch (Throwable e) {
                }
            }
        } else if (event.type == NotificationCenter.NOTIFY_ID_73) {
            // True when Wi-Fi or mobile data is connected; idleFlag is then set to its opposite.
            boolean foreground = NetworkUtil.isWifiConnected(AppContext.context) || NetworkUtil.isMobileConnected(AppContext.context);
            active = foreground;
            if (foreground) {
                idleFlag = false;
            } else {
                idleFlag = true;
            }
        }
    }
}
