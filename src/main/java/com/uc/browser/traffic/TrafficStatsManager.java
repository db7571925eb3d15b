/*
 * Measures this app's network traffic from the platform per-UID byte counters and stores it in
 * TrafficDatabase as two-hour slots and daily totals. start resets the slot and baseline and
 * launches TrafficRefreshTask. That task samples the counters, feeds the deltas to addTraffic and
 * backupDatabase, and posts message 1000 to TrafficHandler for another run one minute later. All
 * tasks share this singleton's mutable counters and its single SimpleDateFormat. In background
 * mode, each slot change turns the stored slot rows into a report for TrafficReportTask, and
 * buildReport renders the daily totals as HTML.
 */
package com.uc.browser.traffic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.os.Handler;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TrafficStatsManager
{
    public boolean enabled = false;
    /** Whether the app was in the foreground when the counting started. */
    public boolean foreground;
    TrafficDatabase storage;
    public Handler handler;
    /**
     * Counter reading from the previous sample; 0 means no baseline yet.
     */
    long lastTotalBytes = 0L;
    /**
     * Start of the current two-hour slot, used as each record's start time.
     */
    long slotStartTime = 0L;
    /**
     * Bytes not yet written to a record; reset after each flush.
     */
    long pendingBytes = 0L;
    /**
     * Start hour of the current slot from hourSlot, used in slot record keys.
     */
    int slotHour = 0;
    /**
     * Shared by addTraffic for both the HH:mm and yyyyMMdd patterns, so the pattern is set before
     * each format.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat();
    private static TrafficStatsManager instance = new TrafficStatsManager();
    int mode = TrafficMode.BACKGROUND;
    public int status = TrafficState.NOT_STARTED;
    /**
     * Bytes seen since the last external backup; lastSaveTime limits backups to one every ten
     * minutes.
     */
    long unsavedBytes = 0L;
    long lastSaveTime = System.currentTimeMillis();
    
    public static TrafficStatsManager getInstance() {
        return TrafficStatsManager.instance;
    }
    
    private TrafficStatsManager() {
        this.handler = new TrafficHandler(this, String.valueOf(this.getClass().getName()) + "86");
    }
    
    public final void setMode(final int mode) {
        this.mode = mode;
        TaskScheduler.post(1, new StorageInitTask(this));
    }
    
    public final void start() {
        this.status = TrafficState.STARTED;
        this.slotStartTime = System.currentTimeMillis();
        this.slotHour = hourSlot(this.slotStartTime);
        // A zero baseline makes the first sample record nothing, so traffic from before start is
        // not counted.
        this.lastTotalBytes = 0L;
        this.scheduleUpdate(false);
    }
    
    public final void scheduleUpdate(final boolean b) {
        // Removing any pending message 1000 first keeps only one sampling chain alive.
        this.handler.removeMessages(1000);
        TaskScheduler.post(1, new TrafficRefreshTask(this, b));
    }
    
    public final void setEnabled(final boolean enabled) {
        // Does nothing before start. When enabling, start runs again, which resets the baseline
        // and the slot.
        if (this.status == TrafficState.STARTED) {
            this.scheduleUpdate(false);
            this.enabled = enabled;
            if (this.enabled) {
                this.start();
            }
        }
    }
    
    static long getTotalUidBytes() {
        return TrafficStats.getUidRxBytes(android.os.Process.myUid())
                + TrafficStats.getUidTxBytes(android.os.Process.myUid());
    }
    
    // Writes a record once enough traffic has accumulated or the two-hour slot has passed.
    static void addTraffic(final TrafficStatsManager manager, final long bytes, final boolean forceFlush) {
        manager.pendingBytes += bytes;
        // Flushes at 102400 bytes (100 KB), at a slot change, or when forced. For example, 60000
        // bytes and then 50000 bytes flush on the second call with a count of 107 KB.
        if (manager.pendingBytes >= 102400L || manager.hasSlotChanged() || forceFlush) {
            try {
                manager.dateFormat.applyPattern("HH:mm");
                final String startTime = manager.dateFormat.format(manager.slotStartTime);
                final String endTime = manager.dateFormat.format(new Date(System.currentTimeMillis()));
                // State 1 means background mode with the app running in the background; otherwise
                // the state is 2.
                final int state = (manager.mode == TrafficMode.BACKGROUND && SystemHelper.isRunningInBackground()) ? 1 : 2;
                manager.dateFormat.applyPattern("yyyyMMdd");
                // The slot key is the date plus the slot hour, such as <yyyyMMdd>_14. The same
                // record then goes to the daily table keyed by the date alone, which relies on the
                // pattern still being yyyyMMdd.
                final String key = String.valueOf(manager.dateFormat.format(new Date(System.currentTimeMillis()))) + "_" + manager.slotHour;
                final TrafficRecord trafficRecord = new TrafficRecord();
                trafficRecord.key = key;
                trafficRecord.startTime = startTime;
                trafficRecord.endTime = endTime;
                // Integer division drops the sub-KB remainder, and that remainder is lost because
                // pendingBytes is reset below.
                trafficRecord.trafficCount = manager.pendingBytes / 1024L;
                trafficRecord.state = state;
                TrafficDatabase.saveTraffic(trafficRecord);
                trafficRecord.key = manager.dateFormat.format(new Date(System.currentTimeMillis()));
                TrafficDatabase.saveDaysTraffic(trafficRecord);
            }
            catch (Exception ex) {
                // A failed write is reported, and the pending bytes are still discarded.
                ErrorReporter.report();
            }
            // The slot moves on only after the record above has used the old start time and hour.
            if (manager.hasSlotChanged()) {
                if (manager.mode == TrafficMode.BACKGROUND) {
                    final String serialized = serialize(TrafficDatabase.queryTraffic());
                    if (!StringUtils2.isEmpty(serialized)) {
                        // Slot rows are cleared only when there is something to report; an empty
                        // list serializes to an empty string and is skipped.
                        TrafficDatabase.clearTraffic();
                        manager.handler.post(new TrafficReportTask(manager, serialized));
                    }
                }
                manager.slotStartTime = System.currentTimeMillis();
                manager.slotHour = hourSlot(System.currentTimeMillis());
            }
            manager.pendingBytes = 0L;
        }
    }
    
    // Copies the daily totals to external storage once enough traffic has passed since the last copy.
    static void backupDatabase(final TrafficStatsManager manager) {
        SQLiteDatabase sourceDb = null;
        // A backup runs only after 1048576 bytes (1 MB) and more than 600000 ms (10 minutes) since
        // the last backup.
        if (manager.unsavedBytes >= 1048576L && System.currentTimeMillis() - manager.lastSaveTime > 600000L) {
            final File file = new File("/sdcard/UCDownloads/config/");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists() && file.isDirectory()) {
                final File backupFile = new File("/sdcard/UCDownloads/config/TrafficStats.db");
                SQLiteDatabase backupDb = null;
                try {
                    // A new backup file gets the daily table created in it; an existing file is
                    // opened read-write. Both live at a fixed path on external storage.
                    if (!backupFile.exists()) {
                        backupFile.createNewFile();
                        if (backupFile.exists()) {
                            backupDb = SQLiteDatabase.openOrCreateDatabase("/sdcard/UCDownloads/config/TrafficStats.db", null);
                            backupDb.execSQL("CREATE TABLE days_traffic_data ( key TEXT, start_time TEXT, end_time TEXT, traffic_count INTEGER)");
                        }
                    }
                    else {
                        backupDb = SQLiteDatabase.openDatabase("/sdcard/UCDownloads/config/TrafficStats.db", null, 0);
                    }
                    sourceDb = SQLiteDatabase.openDatabase(TrafficDatabase.dbDir + "TrafficStats.db", null, 0);
                    final String[] columns = { "key", "start_time", "end_time", "traffic_count" };
                    final Cursor cursor = sourceDb.query("days_traffic_data", columns, null, null, null, null, "key desc");
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        final String[] selectionArgs = { cursor.getString(0) };
                        // The key lookup runs on the source table, which holds the key just read,
                        // so backup rows with that key are deleted before each insert.
                        final Cursor keyCursor = sourceDb.query("days_traffic_data", columns, "key=?", selectionArgs, null, null, "key desc");
                        keyCursor.moveToFirst();
                        try {
                            if (!keyCursor.isAfterLast()) {
                                backupDb.delete("days_traffic_data", "key=?", selectionArgs);
                            }
                            final ContentValues contentValues = new ContentValues();
                            contentValues.put("key", cursor.getString(0));
                            contentValues.put("start_time", cursor.getString(1));
                            contentValues.put("end_time", cursor.getString(2));
                            contentValues.put("traffic_count", cursor.getLong(3));
                            backupDb.insert("days_traffic_data", null, contentValues);
                        }
                        catch (Exception ex) {
                            ErrorReporter.report();
                        }
                        finally {
                            keyCursor.close();
                        }
                    }
                    cursor.close();
                }
                catch (Exception ex) {
                    ErrorReporter.report();
                }
                finally {
                    TrafficDatabase.closeDatabase(sourceDb);
                    TrafficDatabase.closeDatabase(backupDb);
                }
            }
            // The counters reset even when the directory could not be made or the copy failed, so
            // the next attempt waits for another 1 MB and 10 minutes.
            manager.unsavedBytes = 0L;
            manager.lastSaveTime = System.currentTimeMillis();
        }
    }
    
    // Start hour of the two-hour slot containing the given time.
    private static int hourSlot(final long timeInMillis) {
        // Field 11 is Calendar.HOUR_OF_DAY, so the result is an even hour from 0 to 22 in local
        // time. For example, hour 13 gives 12 and hour 14 gives 14.
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        final int value = instance.get(11);
        return (value % 2 == 0) ? value : (value - 1);
    }
    
    final boolean hasSlotChanged() {
        // True once the clock has left the two-hour slot recorded at start or at the last slot
        // change.
        return hourSlot(System.currentTimeMillis()) != this.slotHour;
    }
    
    /**
     * Each record becomes key:state|count|start|end; and the records are joined in list order, for
     * example K_14:1|107|14:00|14:05;. A null list gives null, and an empty list gives an empty
     * string.
     */
    private static String serialize(final List list) {
        String string;
        if (list == null) {
            string = null;
        }
        else {
            final StringBuilder sb = new StringBuilder();
            for (final TrafficRecord trafficRecord : (List<TrafficRecord>) list) {
                sb.append(trafficRecord.key);
                sb.append(":");
                sb.append(trafficRecord.state);
                sb.append("|");
                sb.append(trafficRecord.trafficCount);
                sb.append("|");
                sb.append(trafficRecord.startTime);
                sb.append("|");
                sb.append(trafficRecord.endTime);
                sb.append(";");
            }
            string = sb.toString();
        }
        return string;
    }
    
    /**
     * Builds an HTML page with one line per daily record, followed by a total in KB summed from
     * the same rows.
     */
    public static String buildReport() {
        final List queryDaysTraffic = TrafficDatabase.queryDaysTraffic();
        final StringBuilder sb = new StringBuilder();
        sb.append("<html><head><title>traffic stats</title></head>");
        sb.append("<body style=\"font-size:46px\">");
        final StringBuilder sb2 = new StringBuilder();
        sb2.delete(0, sb2.length());
        sb2.append("date&emsp;starttime&emsp;endtime&emsp;traffic[KB]");
        sb2.append("<br>");
        sb.append(sb2.toString());
        long n = 0L;
        for (final TrafficRecord trafficRecord : (List<TrafficRecord>) queryDaysTraffic) {
            sb2.delete(0, sb2.length());
            sb2.append(trafficRecord.key);
            sb2.append("&nbsp;");
            sb2.append(trafficRecord.startTime);
            sb2.append("&nbsp;");
            sb2.append(trafficRecord.endTime);
            sb2.append("&nbsp;");
            final long trafficCount = trafficRecord.trafficCount;
            sb2.append(trafficCount);
            sb2.append("<br>");
            sb.append(sb2.toString());
            n += trafficCount;
        }
        sb.append("<br>");
        sb.append("<p style=\"font-size:60px;color:blue\">");
        sb.append("Total Traffic: " + n + " KB");
        sb.append("</p>");
        sb.append("</body></html>");
        return sb.toString();
    }
    
}
