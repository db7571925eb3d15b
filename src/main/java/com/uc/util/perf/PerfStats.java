/*
 * Buffers perf samples as text and hands them to StatsModel under fixed keys. appendInt fills the
 * FPS buffer, while appendLong and appendTimed fill the time-cost buffer. SmoothStatsCollector
 * writes the two looper buffers through the getters. flush sends each non-empty buffer and empties
 * it. markStart and markEnd keep one elapsed time in SettingFlags, which flush adds to the
 * time-cost record.
 */
package com.uc.util.perf;

import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.BrowserController;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadServiceManager;

public final class PerfStats {
    /**
     * Holds the markStart time, then briefly the elapsed time inside markEnd; 0 means no
     * measurement is pending.
     */
    private static long startTime = 0L;
    public static void appendTimed(String key, long time) {
        // Unlike appendLong, this public entry does nothing while the perf switch is off.
        if (PerfSwitch.isPerfEnabled()) {
            if (consumeBuf == null) {
                consumeBuf = new StringBuilder();
            }
            if (consumeBuf != null) {
                //先创建，再调用append方法
                consumeBuf.append("#"+key+"="+time+",");
                DownloadServiceManager service = DownloadTaskManager.getService();
                boolean ret = false;
                if (service != null) {
                    ret = service.hasDownloadingTask;
                }
                if(ret){
                    consumeBuf.append("d=1,");
                }else {
                    consumeBuf.append("d=0,");
                }
                BrowserController.getInstance();
                if (BrowserController.isWebWindowActive()) {
                    consumeBuf.append("w=1");
                }else {
                    consumeBuf.append("w=0");
                }
            }
        }
    }

    public static void addStat(String key, String value) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            StatsModel.addShellSelfStats(key, value);
        }
 	}

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }
    public static void markEnd() {
        // Without a prior markStart this does nothing, so a second markEnd can't overwrite the
        // stored value.
        if(startTime != 0) {
            startTime = System.currentTimeMillis() - startTime;
            try {
                // Failures while storing are ignored; the field is cleared either way.
                SettingFlags.setLongValue("8e7281a06781c383d5cebbf61f6650fc", startTime);
            }catch (Throwable e){
                //exception safe enhance
            }
            startTime = 0L;
        }
    }

    static void appendInt(String key, int value) {
        if (fpsBuf == null) {
            fpsBuf = new StringBuilder();
        }
        // For example appendInt("x", 42) with no download and no web window adds "#x=42,d=0,w=0".
        fpsBuf.append("#");
        fpsBuf.append(key);
        fpsBuf.append('=');
        fpsBuf.append(value);
        fpsBuf.append(',');
        DownloadServiceManager service = DownloadTaskManager.getService();
        boolean ret = false;
        if (service != null) {
            ret = service.hasDownloadingTask;
        }
        if(ret){
            fpsBuf.append("d=1,");
        }else {
            fpsBuf.append("d=0,");
        }
        BrowserController.getInstance();
        if (BrowserController.isWebWindowActive()) {
            fpsBuf.append("w=1");
        }else {
            fpsBuf.append("w=0");
        }
    }
    static void appendLong(String key, long value) {
        if (consumeBuf == null) {
            consumeBuf = new StringBuilder();
        }
        // Same record layout as appendInt, written to the time-cost buffer.
        consumeBuf.append("#");
        consumeBuf.append(key);
        consumeBuf.append('=');
        consumeBuf.append(value);
        consumeBuf.append(',');
        DownloadServiceManager service = DownloadTaskManager.getService();
        boolean ret = false;
        if (service != null) {
            ret = service.hasDownloadingTask;
        }
        if(ret){
            consumeBuf.append("d=1,");
        }else {
            consumeBuf.append("d=0,");
        }
        BrowserController.getInstance();
        if (BrowserController.isWebWindowActive()) {
            consumeBuf.append("w=1");
        }else {
            consumeBuf.append("w=0");
        }
    }

    public static void flush() {
        if(PerfSwitch.isPerfEnabled()) {
            // Buffers are cleared in place rather than replaced, so SmoothStatsCollector's
            // references to the looper buffers stay valid.
            if (fpsBuf != null && fpsBuf.length() > 0) {
                StatsModel.addShellSelfStats("ShellSmoothFps", fpsBuf.toString());
                fpsBuf.delete(0, fpsBuf.length());
            }
            if (consumeBuf != null && consumeBuf.length() > 0) {
                long aLong = SettingFlags.getLongValue("8e7281a06781c383d5cebbf61f6650fc");
                // A stored elapsed time of 1200 adds "#c60=1200,d=0,w=0"; a value of 0 or less
                // adds nothing.
                String none = aLong > 0 ? "#c60="+aLong+",d=0,w=0" : "";
                StatsModel.addShellSelfStats("ShellSmoothConsume",consumeBuf.toString()+none);
                // Resetting keeps the elapsed time from being sent twice.
                SettingFlags.setLongValue("8e7281a06781c383d5cebbf61f6650fc", 0);//reset
                consumeBuf.delete(0, consumeBuf.length());
            }
            if (looperBuf != null && looperBuf.length() > 0) {
                StatsModel.addShellSelfStats("ShellSmoothLooper", looperBuf.toString());
                looperBuf.delete(0, looperBuf.length());
            }
            if (looperMsgBuf != null && looperMsgBuf.length() > 0) {
                StatsModel.addShellSelfStats("ShellSmoothLooperMsg", looperMsgBuf.toString());
                looperMsgBuf.delete(0, looperMsgBuf.length());
            }
        } else {
            // With the switch off only the time-cost buffer is sent, without the elapsed-time
            // suffix.
            if (consumeBuf != null && consumeBuf.length() > 0) {
                StatsModel.addShellSelfStats("ShellSmoothConsume", consumeBuf.toString());
                consumeBuf.delete(0, consumeBuf.length());
            }
        }
    }

    private static StringBuilder fpsBuf;//FPS 流畅度
    private static StringBuilder consumeBuf; //耗时
    private static StringBuilder looperBuf; //流畅度分组统计
    private static StringBuilder looperMsgBuf; // 消息超过门限值

    /**
     * 在collector里引用,优先创建
     */
    static StringBuilder getLooperBuf() {
        // Created on first use; the collector fetches it when built, so both share one builder.
        if (looperBuf == null) {
            looperBuf = new StringBuilder();
        }
        return looperBuf;
    }

    static StringBuilder getLooperMsgBuf() {
        if (looperMsgBuf == null) {
            looperMsgBuf = new StringBuilder();
        }
        return looperMsgBuf;
    }
}
