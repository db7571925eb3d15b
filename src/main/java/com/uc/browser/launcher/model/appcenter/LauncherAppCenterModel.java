/*
 * Holds the launcher's app center records in static state and persists them to disk. Records with
 * an app id live in allowedRecords, keyed by that id. Records whose appId is below zero live in
 * localRecords and are matched by widget id. Hidden records that were removed are remembered in
 * deletedRecords. Each mutation calls scheduleSave, which debounces a RefreshTask by one second;
 * that task calls save, which writes both collections through an AppCenterRecordWriter and posts
 * icon-writing tasks for changed records. initialize must run before any other call, and
 * loadRecords must run before saving, because saveAll does nothing until loaded is set.
 */
package com.uc.browser.launcher.model.appcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.MelvaLor.app.AppContext;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.appcenter.ChangeListener;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherPaths;
import com.uc.util.BitmapUtil;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.StreamUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class LauncherAppCenterModel {
    private static boolean loaded = false;
    /**
     * Set by scheduleSave and saveAll; no method in this class resets it.
     */
    private static boolean modified;
    private static ArrayList recordList;
    private static boolean saveScheduled = false;
    /**
     * Keyed by appId and holds records whose appId is zero or more.
     */
    private static SparseArray allowedRecords;
    /**
     * Holds records whose appId is negative, found by widgetId instead of by key.
     */
    private static ArrayList localRecords;
    /**
     * Holds copies of hidden allowed records that were removed, keyed by appId and written to the
     * separate delete file.
     */
    private static SparseArray deletedRecords;
    private static boolean firstRun;
    private static boolean firstRunChecked;
    /**
     * Nesting depth of beginUpdate and endUpdate; while it is above zero, saveAll reschedules
     * instead of writing.
     */
    private static int busyCount = 0;
    /**
     * Set when deletedRecords gains an entry, so that saveAll rewrites the delete file.
     */
    private static boolean deleteDirty = false;
    /**
     * One shared instance, so scheduleSave can cancel the pending save before it posts a new one.
     */
    private static Runnable refreshTask = new RefreshTask();
    /**
     * Attached to records as they enter the collections, so a change to such a record schedules a
     * save.
     */
    private static final ChangeListener recordListener = new RecordListener();

    /**
     * Replaces every collection and clears loaded, so loadRecords must run again before saveAll
     * will write.
     */
    public static void initialize() {
        loaded = false;
        allowedRecords = new SparseArray();
        localRecords = new ArrayList();
        deletedRecords = new SparseArray();
        recordList = new ArrayList();
    }
    
    public static boolean isModified() {
        return modified;
    }
    
    public static ArrayList getRecordList() {
        return recordList;
    }
    
    public static boolean addRecord(AppCenterItem appcenteritem) {
        recordList.add(appcenteritem);
        return true;
    }
    
    /**
     * The first call sets firstRun and nothing else changes it, so every call returns true.
     * Callers pass the result to AppCenterPaths.getPath, which therefore resolves the user
     * directory.
     */
    public static boolean checkFirstRun() {
        if (!firstRunChecked) {
            firstRun = true;
            firstRunChecked = true;
        }
        return firstRun;
    }

    public static void beginUpdate() {
        busyCount++;
    }

    /**
     * The count is clamped at zero so that unmatched endUpdate calls cannot push it negative. For
     * example, 0 becomes -1 and is reset to 0, so a later single beginUpdate still raises it to 1
     * and blocks saving.
     */
    public static void endUpdate() {
        busyCount--;
        if (busyCount < 0) {
            busyCount = 0;
        }
    }

    public static AppCenterItem getAllowedRecord(int id) {
        return (AppCenterItem) allowedRecords.get(id);
    }

    /**
     * Local records come first, then allowed records in ascending appId order, since SparseArray
     * keeps its keys sorted. A missing icon is loaded and cached on the record as it is visited.
     */
    public static ArrayList getAllRecords() {
        AppCenterItem record;
        ArrayList allRecords = new ArrayList();
        for (int i = 0; i < localRecords.size(); i++) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null) {
                if (record.icon == null) {
                    record.icon = loadHbIcon(record.widgetId);
                }
                allRecords.add(record);
            }
        }
        for (int i = 0; i < allowedRecords.size(); ++i) {
            record = (AppCenterItem) allowedRecords.valueAt(i);
            if (record != null) {
                if (record.icon == null) {
                    record.icon = loadIcon(record.appId);
                }
                allRecords.add(record);
            }
        }
        return allRecords;
    }

    public static ArrayList getAllowedRecords() {
        ArrayList result = new ArrayList();
        AppCenterItem record;
        for (int i = 0; i < allowedRecords.size(); ++i) {
            record = (AppCenterItem) allowedRecords.valueAt(i);
            if (record != null) {
                if (record.icon == null) {
                    record.icon = loadIcon(record.appId);
                }
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Builds a visible, active local record from the bundle's title, url, id and bitmap, and adds
     * it to localRecords whatever the id is. Being active makes the next save write its icon file.
     */
    public static void addRecordFromBundle(Bundle bundle, int wid) {
        AppCenterItem record = new AppCenterItem();
        record.setTitle(bundle.getString("title"));
        record.setUrl(bundle.getString("url"));
        record.setAppId(bundle.getInt("id"));
        record.icon = (Bitmap) bundle.getParcelable("bitmap");
        record.setWidgetId(wid);
        record.setVisibility(1);
        record.setActive(true);
        record.addListener(recordListener);
        localRecords.add(record);
        scheduleSave();
    }

    /**
     * Points every local record whose url equals urlsrc at urldst; a save is scheduled even when
     * nothing matched.
     */
    public static void updateRecordUrl(Bundle bundle) {
        String urlSrc = bundle.getString("urlsrc");
        String urlDst = bundle.getString("urldst");
        AppCenterItem record;
        for (int i = 0; i < localRecords.size(); ++i) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null && record.url != null && record.url.equals(urlSrc)) {
                record.setUrl(urlDst);
            }
        }
        scheduleSave();
    }

    /**
     * Cancelling the pending task and posting it again with a 1000 ms delay means a burst of
     * changes ends in one save about a second after the last change.
     */
    public static void scheduleSave() {
        saveScheduled = true;
        TaskScheduler.cancel(refreshTask);
        TaskScheduler.postDelayed(1, refreshTask, 1000);
        modified = true;
    }

    /**
     * Matching ignores case and keeps the last match, so when two records share a url only the
     * later one is removed. The method returns null in every case.
     */
    public static AppCenterItem removeRecordByUrl(Bundle bundle) {
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                AppCenterItem record = null;
                AppCenterItem record1;
                int i = -1;
                int j = 0;
                while (j < localRecords.size()) {
                    record1 = (AppCenterItem) localRecords.get(j);
                    if (record1 != null && url.equalsIgnoreCase(record1.url)) {
                        i = j;
                        record = record1;
                    }
                    j++;
                }
                if (i != -1) {
                    record.removeListener(recordListener);
                    localRecords.remove(i);
                }
                scheduleSave();
                return null;
            }
        }
        return null;
    }

    /**
     * Local records are searched first, and allowed records only when no local record has this
     * widget id, so a local match wins.
     */
    public static AppCenterItem findRecordById(int id) {
        AppCenterItem record = null;
        for (int i = 0; i < localRecords.size(); ++i) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null && record.widgetId == id) {
                break;
            }
            // Reset on each pass, so a loop that finds no match leaves record null.
            record = null;
        }
        if (record != null) {
            return record;
        } else {
            for (int i = 0; i < allowedRecords.size(); ++i) {
                record = (AppCenterItem) allowedRecords.valueAt(i);
                if (record != null && record.widgetId == id) {
                    return record;
                }
                record = null;
            }
            return null;
        }
    }

    /**
     * When no record carries the launcher item's widget id, its refId is looked up as an app id.
     */
    public static AppCenterItem findRecordFor(LauncherItem litem) {
        if (litem == null)
            return null;
        AppCenterItem record = findRecordById(litem.widgetId);
        if (record == null) {
            record = getAllowedRecord(litem.refId);
        }
        return record;
    }

    /**
     * Removes by widget id and then by refId. The removed allowed record goes to deletedRecords
     * only when the item type is 0 and the record is hidden.
     */
    public static void updateRecordFor(LauncherItem li) {
        if (li != null) {
            int wid = li.widgetId;
            removeRecordById(wid);
            removeAllowedRecord(li.refId, li.type == 0);
        }
    }
    
    /**
     * An item with a refId removes the allowed record and records it as deleted unless flag 4096
     * is set; an item whose refId is -1 is removed by widget id.
     */
    public static void removeRecordFor(LauncherItem li) {
        if (li.refId != -1) {
            boolean flag = !li.hasFlag(4096) ? true : false;
            removeAllowedRecord(li.refId, flag);
        } else {
            removeRecordById(li.widgetId);
        }
    }
    
    /**
     * Removes the first record with this widget id from the local records, or else from the
     * allowed records, and deletes its icon file: hb/<widgetId>.bmp for a local record,
     * <appId>.bmp for an allowed one. A failed file delete is reported and does not stop the
     * removal.
     */
    public static void removeRecordById(int wid) {
        int target = -1;
        AppCenterItem record = null;
        for (int i = 0; i < localRecords.size(); ++i) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null && record.widgetId == wid) {
                target = i;
                break;
            }
        }
        if (target >= 0) {
            try {
                String wlogo = AppCenterPaths.getPath(checkFirstRun()) + "/hb/" + record.widgetId + ".bmp";
                File f = new File(wlogo);
                if (f.exists()) {
                    f.delete();
                }
            } catch (Throwable e) {
                ErrorReporter.report();
            }
            record.removeListener(recordListener);
            localRecords.remove(target);
        } else {
            for (int i = 0; i < allowedRecords.size(); ++i) {
                record = (AppCenterItem) allowedRecords.valueAt(i);
                if (record != null && record.widgetId == wid) {
                    target = i;
                    break;
                }
            }
            if (target >= 0) {
                try {
                    String wlogo = AppCenterPaths.getPath(checkFirstRun()) + "/" + record.appId + ".bmp";
                    File f = new File(wlogo);
                    if (f.exists()) {
                        f.delete();
                    }
                } catch (Throwable e) {
                    ErrorReporter.report();
                }
                record.removeListener(recordListener);
                // Deletes by the appId key, because target is an index into the array and not a
                // key.
                allowedRecords.delete(record.appId);
            }
        }
        scheduleSave();
    }

    public static ArrayList findRecordsByUrl(String url) {
        ArrayList result = new ArrayList();
        AppCenterItem record;
        for (int i = 0; i < localRecords.size(); ++i) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null && record.url != null && record.url.equals(url)) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Returns false for a null url without scanning.
     */
    public static boolean hasRecordWithUrl(String url) {
        boolean flag = false;
        AppCenterItem record;
        if (url != null) {
            for (int i = 0; i < localRecords.size(); ++i) {
                record = (AppCenterItem) localRecords.get(i);
                if (record != null && record.url != null && record.url.equals(url)) {
                    return true;
                }
            }
            flag = false;
        }
        return flag;
    }

    public static boolean hasDeletedRecord(int aid) {
        AppCenterItem record = (AppCenterItem) deletedRecords.get(aid);
        return record != null;
    }

    /**
     * An unknown aid does nothing and schedules no save. A copy goes to deletedRecords only when
     * addToDeleted is true and the record is hidden (visibility 0).
     */
    public static void removeAllowedRecord(int aid, boolean addToDeleted) {
        AppCenterItem record = (AppCenterItem) allowedRecords.get(aid);
        if (record != null) {
            if (addToDeleted && record.visibility == 0) {
                AppCenterItem del = new AppCenterItem();
                del.copyFrom(record, false);
                deletedRecords.put(del.appId, del);
                deleteDirty = true;
            }
            record.removeListener(recordListener);
            allowedRecords.remove(aid);
            File f = new File(AppCenterPaths.getPath(checkFirstRun()) + "/" + aid + ".bmp");
            if (f.exists()) {
                f.delete();
            }
            scheduleSave();
        }
    }

    /**
     * Returns the record's cached icon, or else decodes <appId>.bmp from the user path: first
     * through BitmapUtil when a context exists, then through BitmapFactory. A read error yields
     * null, and the decoded bitmap is not stored on the record here.
     */
    public static Bitmap loadIcon(int aid) {
        AppCenterItem record = (AppCenterItem) allowedRecords.get(aid);
        if (record == null)
            return null;
        Bitmap bitmap = record.icon;
        if (bitmap == null) {
            String logoFile = AppCenterPaths.getPath(checkFirstRun()) + "/" + record.appId + ".bmp";
            if (AppContext.context != null) {
                bitmap = BitmapUtil.decodeBitmap(AppContext.getResources(), logoFile);
            }
            if (bitmap == null) {
                try {
                    FileInputStream fis = new FileInputStream(logoFile);
                    bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Works like loadIcon for local records, reading hb/<widgetId>.bmp, and returns null when no
     * local record has this widget id.
     */
    public static Bitmap loadHbIcon(int wid) {
        boolean firstRun = checkFirstRun();
        Bitmap bitmap = null;
        AppCenterItem record = null;
        for (int i = 0; i < localRecords.size(); i++) {
            record = (AppCenterItem) localRecords.get(i);
            if (record != null && record.widgetId == wid) {
                break;
            }
            record = null;
        }
        if (record == null) {
            return null;
        }
        bitmap = record.icon;
        if (bitmap != null)
            return bitmap;
        String logoFile = AppCenterPaths.getPath(firstRun) + "/hb/" + record.widgetId + ".bmp";
        if (AppContext.context != null) {
            bitmap = BitmapUtil.decodeBitmap(AppContext.getResources(), logoFile);
        }
        if (bitmap == null) {
            try {
                FileInputStream fis = new FileInputStream(logoFile);
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * Returns true only when it adds a record to a collection. If an allowed record with the same
     * appId already exists, that record is updated in place through copyFrom with copySelective
     * and marked active, and the argument itself is not stored.
     */
    public static boolean putRecord(AppCenterItem record, boolean copySelective) {
        boolean flag = false;
        if (record == null) {
            flag = false;
        } else {
            // Records without an app id are kept in the local list
            if (record.appId < 0) {
                localRecords.add(record);
                flag = true;
            } else {
                AppCenterItem prev = (AppCenterItem) allowedRecords.get(record.appId);
                if (prev != null) {
                    prev.copyFrom(record, copySelective);
                    prev.setActive(true);
                    flag = false;
                } else {
                    allowedRecords.put(record.appId, record);
                    record.setActive(true);
                    record.addListener(recordListener);
                    flag = true;
                }
            }
            scheduleSave();
        }
        return flag;
    }

    public static boolean saveRecord(AppCenterItem record) {
        return putRecord(record, false);
    }

    public static boolean save() {
        return saveAll(false);
    }
    
    /**
     * Synchronized on the class, so two saveAll calls never run at once. Allowed records and then
     * local records are written in one batch. Each active record also gets an icon task and is
     * then marked inactive, so its icon is written once per change. If the writer cannot be
     * opened, the main write is skipped but the method still returns true.
     */
    public static synchronized boolean saveAll(boolean syncOnWrite) {
        if (!loaded)
            return false;
        // While an update is open, the save is deferred by rescheduling rather than dropped.
        if (busyCount > 0) {
            scheduleSave();
            return false;
        }
        modified = true;
        AppCenterRecordWriter writer = null;
        try {
            writer = AppCenterPaths.openRecordWriter(syncOnWrite);
        } catch (Exception e) {
        }
        // Icon tasks capture this flag, so they write into the same directory that holds the model
        // file.
        boolean firstRun = checkFirstRun();
        if (writer != null) {
            for (int i = 0; i < allowedRecords.size(); i++) {
                AppCenterItem record = (AppCenterItem) allowedRecords.valueAt(i);
                if (record != null) {
                    writer.writeRecord(record);
                    if (record.active) {
                        TaskScheduler.post(new SaveIconTask(firstRun, record));
                        record.setActive(false);
                    }
                }
            }
            for (int i = 0; i < localRecords.size(); i++) {
                AppCenterItem record = (AppCenterItem) localRecords.get(i);
                if (record != null) {
                    writer.writeRecord(record);
                    if (record.active) {
                        TaskScheduler.post(new SaveHbIconTask(firstRun, record));
                        record.setActive(false);
                    }
                }
            }
            writer.commit();
        }
        // The delete file lives under the launcher data directory rather than the app center path,
        // and is rewritten only when deletedRecords changed.
        if (deleteDirty) {
            writer = null;
            try {
                writer = AppCenterPaths.createRecordWriter(LauncherPaths.getDataDir() + "/delete", syncOnWrite);
            } catch (Exception e) {
            }
            if (writer != null) {
                for (int i = 0; i < deletedRecords.size(); i++) {
                    AppCenterItem record = (AppCenterItem) deletedRecords.valueAt(i);
                    if (record != null) {
                        writer.writeRecord(record);
                    }
                }
                writer.commit();
            }
            deleteDirty = false;
        }
        saveScheduled = false;
        return true;
    }

    /**
     * Appends stored records to the current collections, split by the sign of appId as in
     * putRecord, and then reads the delete file. Read errors leave the collections partly filled,
     * and loaded is set either way. Returns true when either main collection holds a record.
     */
    public static boolean loadRecords() {
        AppCenterRecordSource source = null;
        try {
            source = AppCenterPaths.openRecordSource();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        if (source != null) {
            ArrayList list = null;
            try {
                list = source.readRecords();
            } catch (Exception e) {
            }
            if (list != null && list.size() > 0) {
                AppCenterItem item;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    item = (AppCenterItem) iterator.next();
                    if (item != null) {
                        if (item.appId < 0) {
                            localRecords.add(item);
                            item.addListener(recordListener);
                        } else {
                            allowedRecords.put(item.appId, item);
                            item.addListener(recordListener);
                        }
                    }
                }
            }
        }
        AppCenterRecordSource source2 = null;
        try {
            source2 = AppCenterPaths.createRecordSource(LauncherPaths.getDataDir() + "/" + "delete");
        } catch (Exception e) {
            ErrorReporter.report();
        }
        if (source2 != null) {
            ArrayList list = null;
            try {
                list = source2.readRecords();
            } catch (Exception e) {
            }
            if (list != null && list.size() > 0) {
                AppCenterItem item;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    item = (AppCenterItem) iterator.next();
                    if (item != null) {
                        deletedRecords.put(item.appId, item);
                    }
                }
            }
        }
        loaded = true;
        return allowedRecords.size() > 0 || localRecords.size() > 0;
    }
    
    /**
     * Reads the model file again rather than using memory and joins the ids whose visibility
     * matches with backticks; for example, ids 3 and 7 give 3`7. Returns an empty string when
     * nothing matches or reading fails.
     */
    public static String nativeGetAppCenterRecords(int visibility) {
        String ids = "";
        AppCenterRecordSource source = null;
        try {
            source = AppCenterPaths.openRecordSource();
        } catch (Exception e) {
        }
        if (source != null) {
            ArrayList list = null;
            try {
                list = source.readRecords();
            } catch (Exception e) {
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AppCenterItem item = (AppCenterItem) list.get(i);
                    ids = item != null && visibility == item.visibility ? ids + item.appId + "`" : ids;
                }
                if (ids.endsWith("`")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
            }
        }
        return ids;
    }
    
    public static String nativeGetYZAppRecords() {
        return nativeGetAppCenterRecords(0);
    }
    
    public static String nativeGetHZAppRecords() {
        return nativeGetAppCenterRecords(1);
    }
    
    /**
     * Joins the in-memory allowed app ids with backticks; when there are none it returns null
     * rather than an empty string.
     */
    public static String nativeGetAllowAppCenterRecords() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < allowedRecords.size(); i++) {
            AppCenterItem item = (AppCenterItem) allowedRecords.valueAt(i);
            if (item != null) {
                sb.append(item.appId).append("`");
            }
        }
        return sb.toString().endsWith("`") ? sb.toString().substring(0, sb.length() - 1) : null;
    }

    /**
     * Returns quietly for an empty argument, a missing source directory or a copy error.
     */
    public static void copyDirectory(String sourceDir, String destDir) {
        if (TextUtils.isEmpty(sourceDir) || TextUtils.isEmpty(destDir)) {
            return;
        }
        File f = new File(sourceDir);
        if (!f.exists() || !f.isDirectory()) {
            return;
        }
        try {
            FileUtil.copyDirectory(f, destDir, false);
        } catch (IOException e) {
        }
    }

    public static void clearAll() {
        allowedRecords.clear();
        localRecords.clear();
        deletedRecords.clear();
        recordList.clear();
    }

    /**
     * Reads the bundled asset through XorProtocol's decrypting reader. Any failure returns null,
     * and the stream is closed in either case.
     */
    public static String readAppIconIds() {
        InputStream input = null;
        try {
            input = AppContext.getAssets().open("UCMobile/userdata/appcenter/AppIconIds");
            return XorProtocol.readDecryptedStream(input);
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly((Closeable) input);
        }
        return null;
    }
}
