/*
 * Walks the MediaStore file table on a worker thread and queues files for categorising. While
 * holding the lock on FileCacheManager's cache host, it first stores the favourite list. For each
 * row it then skips excluded and favourite paths, resolves a type and writer through the
 * controller's registry, and enqueues a CategoryAddTask on the controller's worker. A full pass
 * posts NotifyTask to the main handler. ScanFinishTask is posted after the labelled block whether
 * the pass finished, was stopped or failed inside the try.
 */
package com.uc.browser.filecache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.uc.browser.WebKitProvider;
import com.uc.browser.filemanager.model.FileInfo;
import com.uc.util.assistant.ErrorReporter;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ScanTask implements Runnable {
    final ScanController owner;
    final List pendingFiles;
    final Context context;

    ScanTask(ScanController controller, List fileList, Context ctx) {
        owner = controller;
        pendingFiles = fileList;
        context = ctx;
    }

    @Override
    public void run() {
        // The whole pass holds this lock, so other code synchronising on the same host object
        // waits until ScanFinishTask has been posted.
        synchronized (FileCacheManager.getInstance().cache.host) {
            FileCacheManager mgr = FileCacheManager.getInstance();
            mgr.setFavoritePaths(pendingFiles);
            ScanController ctrl = owner;
            Context ctx = context;

            // a stopped scan leaves without the completion notice
            scan:
            {
                try {
                    WebKitProvider.getWebKit().extraLog("filemanager start mediastore scan!");
                    // Rows with media_type 1 (images in MediaStore) are always kept. Any other row
                    // is kept only if its mime type is not image or is null, and its path has no
                    // segment starting with a dot and no LOST.DIR. Rows come sorted by path.
                    Cursor cursor = ctx.getContentResolver().query(
                        Uri.parse("content://media/external/file"),
                        new String[]{"_data", "_size", "date_modified"},
                        "(media_type = 1) OR((media_type <> 1 ) AND (mime_type NOT LIKE 'image%' OR mime_type ISNULL) AND (_data NOT LIKE '%/.%')  AND  (_data NOT LIKE '%/LOST.DIR%')) ",
                        null, "_data");

                    while (cursor.moveToNext()) {
                        // Checked before each row is read, so close() takes effect at a row
                        // boundary.
                        if (ctrl.scanState != 1) break scan;

                        String filePath = cursor.getString(cursor.getColumnIndex("_data"));

                        // skip .amr files under the excluded prefixes
                        boolean skip = false;
                        Iterator it = ctrl.excludedPrefixes.iterator();
                        while (it.hasNext()) {
                            String prefix = (String) it.next();
                            String lowerPath = filePath.toLowerCase(Locale.getDefault());
                            // Only the path is lowercased, so a prefix matches only if it is
                            // already lowercase; the suffix test is on the letters amr, with no
                            // dot.
                            if (lowerPath.startsWith(prefix) && lowerPath.endsWith("amr")) {
                                skip = true;
                                break;
                            }
                        }

                        // Favourites are looked up by the path's String.hashCode, so a path that
                        // shares a hash with a favourite is skipped too.
                        if (skip || FileCacheManager.getInstance().isFavorite(filePath.hashCode())) continue;

                        long size = cursor.getLong(cursor.getColumnIndex("_size"));
                        long modifiedTime = cursor.getLong(cursor.getColumnIndex("date_modified"));
                        Byte typeB = ctrl.fileTypes.getTypeOf(filePath);
                        // byteValue() on a null type throws, which ends the whole pass through the
                        // catch below; a null writer just leaves the file out.
                        EntryWriter writer = ctrl.fileTypes.getWriter(typeB.byteValue());

                        if (writer != null) {
                            FileInfo info = new FileInfo();
                            info.path = filePath;
                            info.size = size;
                            info.modifiedTime = modifiedTime * 1000L;  // seconds to ms
                            info.type = typeB;
                            ctrl.executor.enqueue(new CategoryAddTask(ctrl, writer, info));
                        }
                    }

                    ctrl.mainHandler.post(new NotifyTask(ctrl));
                    WebKitProvider.getWebKit().extraLog("filemanager finished mediastore scan!");
                } catch (Exception e) {
                    // A failure skips NotifyTask but still falls through to ScanFinishTask.
                    ErrorReporter.onCaughtException();
                }
            }

            ctrl.mainHandler.post(new ScanFinishTask(this));
        }
    }
}
