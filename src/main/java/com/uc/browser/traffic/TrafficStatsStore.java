/*
 * Keeps the single in-memory copy of the traffic counters and decides when to persist it.
 * getInstance loads the counters from DataStore. When none are stored, it migrates a legacy ini
 * file, converting its values and deleting the file. Callers update the inherited fields directly
 * and then call updateAndSave, which clears day and month counters on a calendar change and queues
 * a WriteTask once enough traffic or time has built up. formatTraffic turns byte counts into the
 * short strings shown on the traffic page.
 */
package com.uc.browser.traffic;

import com.uc.GlobalConst;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.data.model.IniDataItem;
import com.uc.data.service.IniFileSaver;
import com.uc.data.source.FileSource;
import com.uc.data.source.FileSourceFactory;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.Date;

public final class TrafficStatsStore extends TrafficData {
    private static TrafficStatsStore instance = null;
    DataStore storage = null;
    /**
     * Time of the last queued write; updateAndSave measures its interval from here.
     */
    private long lastScheduleTime = System.currentTimeMillis();
    public long pendingTraffic = 0;

    public static synchronized TrafficStatsStore getInstance() {
        if (instance == null) {
            instance = new TrafficStatsStore();
            // storage must be set before loadFromStorage, which reads through it.
            instance.storage = DataStore.forUserDir();
            if (!instance.loadFromStorage()) {
                // No stored data yet: migrate the legacy ini statistics file
                String iniFilePath = "file://" + GlobalConst.gDataDir + "/UCMobile/userdata/trafficstat.ini";
                IniFileSaver saver = new IniFileSaver(iniFilePath);
                try {
                    // Reads the raw ini bytes and runs them through the saver's processors, then
                    // decodes the text with the item's charset.
                    FileSource source = (FileSource) FileSourceFactory.fromUri(saver.path);
                    byte[] bytes = FileUtil.readBytes(new File(source.path));
                    IniDataItem data = new IniDataItem();
                    data.bytes = bytes;
                    // The saver's own encoder is swapped for its decoder, which then decodes.
                    saver.processors.clear();
                    saver.addProcessor(saver.decoder);
                    saver.process(data);
                    String text;
                    try {
                        // If the reported charset fails, gb2312 is tried. If that also fails, the
                        // text is empty, parsing finds no sections and initFromData resets the
                        // counters.
                        text = new String(data.bytes, data.charset);
                    } catch (Exception e) {
                        ErrorReporter.report();
                        try {
                            text = new String(data.bytes, "gb2312");
                        } catch (Exception e2) {
                            text = "";
                            ErrorReporter.report();
                        }
                    }
                    data.parseIni(text);
                    return initFromData(data);
                }
                catch (Exception e) {
                    ErrorReporter.report();
                    return initFromData(null);
                }
                finally {
                    // The legacy file is deleted whether migration succeeded or not, so it is
                    // migrated at most once.
                    FileUtil.delete(iniFilePath);
                }
            }
        }
        return instance;
    }

    /**
     * Tries stored data first. Otherwise it uses the TrafficData section when that has at least
     * two entries, else TrafficDataBegin, and resets all counters when neither loads.
     */
    private static synchronized TrafficStatsStore initFromData(IniDataItem data) {
        if (instance == null) {
            instance = new TrafficStatsStore();
        }
        TrafficStatsStore ret = instance;
        if (!ret.loadFromStorage()) {
            boolean b = data != null && data.getSectionSize("TrafficData") >= 2;
            if (b ? !ret.loadTrafficData(data) : !ret.loadTrafficDataBegin(data)) {
                ret.reset();
            }
        }
        return instance;
    }

    private static long parseScaled(String value, int scale) {
        double v = StringUtils2.toDouble(value);
        // Truncates toward zero after scaling, e.g. "1.5" with scale 1024 gives 1536.
        return (long)(v * (double)scale);
    }

    /**
     * Values are taken as already in final units (scale 1); curTimeTraffic, curTimeSaved and
     * lastSavedTraffic are not set here.
     */
    private synchronized boolean loadTrafficData(IniDataItem data) {
        boolean ret = true;
        if (data == null || data.getSectionSize("TrafficData") < 2) {
            ret = false;
        } else {
            this.curMonthTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "CurMonthTraffic"), 1);
            this.totalTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "TotalTraffic"), 1);
            this.lastClearTime = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "LastClearTime"), 1);
            this.lastSaveTime = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "LastSaveTime"), 1);
            this.totalSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "TotalSaved"), 1);
            this.lastSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "LastSaved"), 1);
            this.lastPromptTime = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "LastPromptTime"), 1);
            this.promptCriteria = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "PromptCriteria"), 1);
            this.curDayTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "CurDayTraffic"), 1);
            this.curDaySaved = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "CurDaySaved"), 1);
            this.curMonthSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficData", "CurMonthSaved"), 1);
        }
        return ret;
    }

    private synchronized boolean loadTrafficDataBegin(IniDataItem data) {
        boolean ret = true;
        if (data == null || data.getSectionSize("TrafficDataBegin") < 2) {
            ret = false;
        } else {
            // This section is scaled on load: traffic values by 1024, times by 1000 and saved
            // values by 1. Example: a CurDayTraffic of "2" becomes 2048.
            this.curMonthTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "CurMonthTraffic"), 1024);
            this.totalTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "TotalTraffic"), 1024);
            this.lastClearTime = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "LastClearTime"), 1000);
            this.lastSaveTime = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "LastSaveTime"), 1000);
            this.totalSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "TotalSaved"), 1);
            this.lastSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "LastSaved"), 1);
            this.lastPromptTime = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "LastPromptTime"), 1000);
            this.promptCriteria = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "PromptCriteria"), 1);
            this.curDayTraffic = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "CurDayTraffic"), 1024);
            this.curDaySaved = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "CurDaySaved"), 1);
            this.curMonthSaved = TrafficStatsStore.parseScaled(data.getValue("TrafficDataBegin", "CurMonthSaved"), 1);
        }
        return ret;
    }

    public final void scheduleSave() {
        this.lastScheduleTime = System.currentTimeMillis();
        // Scheduler queue 0 runs the WriteTask, which writes this object as it is when the task
        // runs, not as it was when queued.
        TaskScheduler.schedule(0, new WriteTask(this));
    }

    private boolean loadFromStorage() {
        DataResult data = this.storage.readData("traffic", "data", false);
        // A stored entry whose data is null still counts as loaded, since parseFrom returns true
        // for a null struct.
        return data != null ? super.parseFrom(data.data) : false;
    }

    public final void updateAndSave() {
        long writeFrequency = System.currentTimeMillis() - this.lastScheduleTime;
        // Saves when more than 512000 bytes arrived since the last save, or when more than 300000
        // ms passed since the last scheduled write and more than 1024 bytes arrived. Example: 2000
        // new bytes after six minutes saves, while the same bytes after one minute only check for
        // a new day.
        long trafficIncrement = this.curTimeTraffic - this.lastSavedTraffic;
        if (trafficIncrement > 512000 || writeFrequency > 300000 && trafficIncrement > 1024) {
            this.rolloverIfNewDay();
            this.scheduleSave();
            this.lastSavedTraffic = this.curTimeTraffic;
        } else if (this.rolloverIfNewDay()) {
            this.scheduleSave();
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    final void reset() {
        this.curTimeTraffic = 0;
        this.curDayTraffic = 0;
        this.curMonthTraffic = 0;
        this.totalTraffic = 0;
        this.curTimeSaved = 0;
        this.curDaySaved = 0;
        this.curMonthSaved = 0;
        this.totalSaved = 0;
        // 10240 * 1024 is 10485760, the prompt threshold after a reset; lastSaved becomes 0
        // because totalSaved was just cleared.
        this.promptCriteria = 10240 * 1024;
        this.lastSavedTraffic = 0;
        this.lastClearTime = System.currentTimeMillis();
        this.lastPromptTime = System.currentTimeMillis();
        this.lastSaved = this.totalSaved;
    }

    private void resetDayTraffic() {
        this.curDayTraffic = 0;
        this.curDaySaved = 0;
        this.lastClearTime = System.currentTimeMillis();
        this.scheduleSave();
    }

    /**
     * Returns true when counters were cleared. A change of year or month clears the month and day
     * counters. A change only in the getDate() value clears the day counters.
     */
    private boolean rolloverIfNewDay() {
        boolean ret = true;
        long now = System.currentTimeMillis();
        // Both dates use the deprecated Date getters in the default time zone and are compared
        // against lastClearTime, not lastSaveTime.
        Date nowDate = new Date(now);
        Date lastSaveDate = new Date(this.lastClearTime);
        // A month change clears the month counters and then the day counters through
        // resetDayTraffic, queuing two writes.
        if (nowDate.getYear() != lastSaveDate.getYear() || nowDate.getMonth() != lastSaveDate.getMonth()) {
            this.curMonthTraffic = 0;
            this.curMonthSaved = 0;
            this.lastClearTime = System.currentTimeMillis();
            this.scheduleSave();
            this.resetDayTraffic();
        } else if (nowDate.getYear() != lastSaveDate.getYear() || nowDate.getMonth() != lastSaveDate.getMonth() || nowDate.getDate() != lastSaveDate.getDate()) {
            this.resetDayTraffic();
        } else {
            ret = false;
        }
        return ret;
    }

    public static String formatTraffic(long trafficBytes) {
        String traffic = "0KB";
        // Counts of 1 byte or less return "0KB", and so do counts of 1024 TB or more, since no
        // branch matches them.
        if (trafficBytes - 1 > 0) {
            double tmp = (double)trafficBytes / 1024.0;
            if (tmp < 1024.0) {
                // KB drops every decimal: 1536 bytes gives "1.5KB", which becomes "1KB".
                traffic = String.valueOf(tmp) + "KB";
                int pointPos = traffic.indexOf(".");
                if (pointPos != -1) {
                    traffic = StringUtils2.concat(new CharSequence[]{traffic.substring(0, pointPos), traffic.substring(traffic.length() - 2)});
                }
            } else if ((tmp /= 1024.0) < 1024.0) {
                // MB, GB and TB keep up to two decimals through trimDecimal.
                traffic = TrafficStatsStore.trimDecimal(String.valueOf(tmp) + "MB");
            } else if ((tmp /= 1024.0) < 1024.0) {
                traffic = TrafficStatsStore.trimDecimal(String.valueOf(tmp) + "GB");
            } else if ((tmp /= 1024.0) < 1024.0) {
                traffic = TrafficStatsStore.trimDecimal(String.valueOf(tmp) + "TB");
            }
        }
        return traffic;
    }

    /**
     * Example: "1.2345MB" has its point at 1, so the cut is min(4, 6) and the result is "1.23MB".
     */
    private static String trimDecimal(String traffic) {
        int pointPos = traffic.indexOf(".");
        if (pointPos != -1) {
            // keep at most two decimals, never cutting into the unit suffix
            traffic = StringUtils2.concat(new CharSequence[]{traffic.substring(0, Math.min(pointPos + 3, traffic.length() - 2)), traffic.substring(traffic.length() - 2)});
        }
        return traffic;
    }

    public final void updateWeeklySaved() {
        long now = System.currentTimeMillis();
        // Once every 604800000 ms (seven days), or when no prompt time is set, copies totalSaved
        // into lastSaved and restarts the period.
        if (this.lastPromptTime <= 0 || now - this.lastPromptTime >= 604800000) {
            this.lastSaved = this.totalSaved;
            this.lastPromptTime = System.currentTimeMillis();
        }
    }
}
