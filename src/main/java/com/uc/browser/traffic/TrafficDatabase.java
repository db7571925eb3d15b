/*
 * Stores per-key traffic records in a SQLite file under the app data directory, in two tables:
 * traffic_data, which also tracks a set of background state bits, and days_traffic_data. The
 * constructor creates the directory, the file and both tables once. Every static method then opens
 * the file read-write, does its work and closes it through closeDatabase, so callers hold no
 * connection. Saving is an upsert by key that adds counts onto an existing row, and queries return
 * all rows ordered by key descending as TrafficRecord objects. Failures go to ErrorReporter rather
 * than being thrown.
 */
package com.uc.browser.traffic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.uc.GlobalConst;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class TrafficDatabase {
    /**
     * Directory holding TrafficStats.db, fixed at class load from GlobalConst.gDataDir.
     */
    static final String dbDir = (GlobalConst.gDataDir + "/databases/");
    private boolean ready = false;

    public TrafficDatabase() {
        SQLiteDatabase db = null;
        File dirFile = new File(dbDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        if (dirFile.exists() && dirFile.isDirectory()) {
            File dbFile = new File(dbDir + "TrafficStats.db");
            // Tables are created only when the file does not exist yet, so an existing file is
            // left as it is and a table added here would not reach it.
            if (!dbFile.exists()) {
                try {
                    dbFile.createNewFile();
                    if (dbFile.exists()) {
                        db = SQLiteDatabase.openOrCreateDatabase(dbDir + "TrafficStats.db", null);
                        db.execSQL("CREATE TABLE traffic_data ( key TEXT, start_time TEXT, end_time TEXT, traffic_count INTEGER, background_type INTEGER)");
                        db.execSQL("CREATE TABLE days_traffic_data ( key TEXT, start_time TEXT, end_time TEXT, traffic_count INTEGER)");
                    }
                }
                catch (Exception e) {
                    ErrorReporter.report();
                }
                finally {
                    // closeDatabase accepts the null db left when the file could not be created or
                    // opened.
                    TrafficDatabase.closeDatabase(db);
                }
            }
        }
    }

    public static boolean saveTraffic(TrafficRecord traffic) {
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            // Flag 0 is SQLiteDatabase.OPEN_READWRITE without the create flag, so a missing file
            // throws and the method returns false.
            db = SQLiteDatabase.openDatabase(dbDir + "TrafficStats.db", null, 0);
            String[] args = new String[]{traffic.key};
            Cursor cursor = db.query("traffic_data", new String[]{"key", "start_time", "end_time", "traffic_count", "background_type"}, "key=?", args, null, null, "key desc");
            cursor.moveToFirst();
            // No row has this key yet, so a new row is inserted; insert returns -1 on failure,
            // which becomes false.
            if (cursor.isAfterLast()) {
                ContentValues values = new ContentValues();
                values.put("key", traffic.key);
                values.put("start_time", traffic.startTime);
                values.put("end_time", traffic.endTime);
                values.put("traffic_count", traffic.trafficCount);
                values.put("background_type", traffic.state);
                ret = db.insert("traffic_data", null, values) > -1;
            } else {
                // For an existing row the new count is added to the stored one and the state bits
                // are ORed, keeping the first start_time. Example: stored 100 bytes with state 1
                // plus a new record of 50 bytes with state 2 gives 150 bytes and state 3.
                long trafficCount = traffic.trafficCount + cursor.getLong(3);
                int backgroundTimes = cursor.getInt(4) | traffic.state;
                ContentValues values2 = new ContentValues();
                values2.put("end_time", traffic.endTime);
                values2.put("traffic_count", trafficCount);
                values2.put("background_type", backgroundTimes);
                if (db.update("traffic_data", values2, "key=?", args) < 0) {
                    ret = false;
                }
            }
            cursor.close();
            closeDatabase(db);
        } catch (Exception e) {
            ret = false;
            ErrorReporter.report();
            closeDatabase(db);
        }
        return ret;
    }

    /**
     * Returns every traffic_data row; on failure it returns the records read so far, possibly an
     * empty list, never null.
     */
    public static List queryTraffic() {
        SQLiteDatabase db = null;
        ArrayList trafficList = new ArrayList();
        try {
            db = SQLiteDatabase.openDatabase(dbDir + "TrafficStats.db", null, 0);
            Cursor cursor = db.query("traffic_data", new String[]{"key", "start_time", "end_time", "traffic_count", "background_type"}, null, null, null, null, "key desc");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TrafficRecord record = new TrafficRecord();
                record.key = cursor.getString(0);
                record.startTime = cursor.getString(1);
                record.endTime = cursor.getString(2);
                record.trafficCount = cursor.getLong(3);
                record.state = cursor.getInt(4);
                trafficList.add(record);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            closeDatabase(db);
        }
        return trafficList;
    }

    /**
     * Empties traffic_data only; days_traffic_data keeps its rows.
     */
    public static void clearTraffic() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbDir + "TrafficStats.db", null, 0);
            db.delete("traffic_data", null, null);
        }
        catch (Exception e) {
            ErrorReporter.report();
        }
        finally {
            TrafficDatabase.closeDatabase(db);
        }
    }

    /**
     * Same upsert as saveTraffic but for days_traffic_data and without the state column: an
     * existing key only gets its count summed and its end_time replaced.
     */
    public static boolean saveDaysTraffic(TrafficRecord traffic) {
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbDir + "TrafficStats.db", null, 0);
            String[] args = new String[]{traffic.key};
            Cursor cursor = db.query("days_traffic_data", new String[]{"key", "start_time", "end_time", "traffic_count"}, "key=?", args, null, null, "key desc");
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                ContentValues values = new ContentValues();
                values.put("key", traffic.key);
                values.put("start_time", traffic.startTime);
                values.put("end_time", traffic.endTime);
                values.put("traffic_count", traffic.trafficCount);
                ret = db.insert("days_traffic_data", null, values) > -1;
            } else {
                long trafficCount = traffic.trafficCount + cursor.getLong(3);
                ContentValues values2 = new ContentValues();
                values2.put("end_time", traffic.endTime);
                values2.put("traffic_count", trafficCount);
                if (db.update("days_traffic_data", values2, "key=?", args) < 0) {
                    ret = false;
                }
            }
            cursor.close();
            closeDatabase(db);
        } catch (Exception e) {
            ret = false;
            ErrorReporter.report();
            closeDatabase(db);
        }
        return ret;
    }

    /**
     * Works like queryTraffic but for days_traffic_data; state is not set on the records.
     */
    public static List queryDaysTraffic() {
        SQLiteDatabase db = null;
        ArrayList trafficList = new ArrayList();
        try {
            db = SQLiteDatabase.openDatabase(dbDir + "TrafficStats.db", null, 0);
            Cursor cursor = db.query("days_traffic_data", new String[]{"key", "start_time", "end_time", "traffic_count"}, null, null, null, null, "key desc");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TrafficRecord record = new TrafficRecord();
                record.key = cursor.getString(0);
                record.startTime = cursor.getString(1);
                record.endTime = cursor.getString(2);
                record.trafficCount = cursor.getLong(3);
                trafficList.add(record);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            closeDatabase(db);
        }
        return trafficList;
    }

    /**
     * Closes db only when it is non-null and open, reporting rather than throwing any error, so
     * every method can call it on any path.
     */
    static void closeDatabase(SQLiteDatabase db) {
        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }
}
