/*
 * Runs a background MediaStore scan and lets it be stopped. attach marks the scan running and
 * builds the favourite list with MediaListScanner on the calling thread. It then hands that list
 * to a ScanTask on its own thread. The task reads scanState before each row, so close, which sets
 * it to 0, stops the loop at the next row; getPendingCount reports that same 0 or 1.
 */
package com.uc.browser.filecache;

import android.content.Context;
import android.os.Handler;

import com.uc.browser.DownloadManagerWindow;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.framework.MessageDispatcher;

import java.util.List;

public final class ScanController implements CacheHost {

    FileNode fileRecords;
    Lifecycle fileFilter;
    EntryRegistry fileTypes;
    int scanState = 0;
    Handler mainHandler;
    FileDataWorker executor;
    List excludedPrefixes;

    public ScanController(FileNode records, Lifecycle filter, Handler handler, FileDataWorker jobQueue) {
        fileRecords = records;
        fileFilter = filter;
        fileTypes = new FileTypeResolver();
        mainHandler = handler;
        executor = jobQueue;
        excludedPrefixes = FileUtils.getWeChatMsgPaths();
    }

    @Override
    public void setCallback(MessageDispatcher callback) {}
    
    @Override
    public void attach(Context mContext, MessageDispatcher callback) {
        scanState = 1;
        // The scan logs to the web core, so the core is started first (the file tab may open before
        // any page did).
        DownloadManagerWindow.initializeCore();
        List mediaList = new MediaListScanner(this.fileRecords, this.fileFilter).scanList(callback);
        Thread scanThread = new Thread(new ScanTask(this, mediaList, mContext), "MediaScan");
        // Priority 3 is below the default Thread.NORM_PRIORITY of 5.
        scanThread.setPriority(3);
        scanThread.start();
    }

    @Override
    public void close() {
        scanState = 0;
    }

    @Override
    public int getPendingCount() {
        return scanState;
    }
}
