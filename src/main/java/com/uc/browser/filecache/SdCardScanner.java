/*
 * CacheHost that starts a scan of storage under rootPath. setCallback first lets MediaListScanner
 * add the media list to the tree on the caller's thread, then starts the SDCardScan thread.
 * ScanFileFilter, SdCardScanTask and the posted tasks read its package-private fields. state is 1
 * while scanning, 2 after SdCardDoneTask, and 0 after close.
 */
package com.uc.browser.filecache;

import android.content.Context;
import android.os.Handler;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.framework.MessageDispatcher;

import java.util.List;

public final class SdCardScanner implements CacheHost {
    List excludedPrefixes;
    Handler handler;
    Lifecycle listener;
    String rootPath;
    int state = 0;
    FileDataWorker executor;
    FileNode tree;

    public SdCardScanner(FileNode tree, String path, Lifecycle listener, Handler handler, FileDataWorker executor) {
        this.tree = tree;
        this.rootPath = path;
        this.listener = listener;
        this.handler = handler;
        this.executor = executor;
        this.excludedPrefixes = FileUtils.getWeChatMsgPaths();
    }

    @Override
    public final void setCallback(MessageDispatcher host) {
        // Set before the thread starts, because the walk and accept stop on any other value.
        this.state = 1;
        
        final MediaListScanner cpt = new MediaListScanner(tree, listener);
        List paths = cpt.scanList(host);

        final Thread scanTask = new Thread(new SdCardScanTask(this, paths), "SDCardScan");
        // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
        scanTask.setPriority(3);
        scanTask.start();
    }

    @Override
    public final void attach(Context context, MessageDispatcher host) {
    }

    @Override
    public final void close() {
        this.state = 0;
    }

    @Override
    public final int getPendingCount() {
        return this.state;
    }
}
