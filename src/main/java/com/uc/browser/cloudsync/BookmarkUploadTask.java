package com.uc.browser.cloudsync;

import android.os.Looper;

import com.MelvaLor.app.AppContext;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.channel.base.BaseRecord;
import com.uc.browser.channel.base.SyncResponse;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.channel.TaskCallback;

import java.util.ArrayList;

/**
 * Sync of this device's own bookmarks (type 1): the local rows are read on the bookmark thread
 * and sent; the rows the server acknowledges get its guid.
 */
public final class BookmarkUploadTask extends SyncTask {
    private static BookmarkUploadTask instance;

    /** Replies not yet applied; SyncProgressHandler counts them down. */
    int pendingMessages;

    public static synchronized BookmarkUploadTask getInstance() {
        if (instance == null) {
            instance = new BookmarkUploadTask();
        }
        return instance;
    }

    private BookmarkUploadTask() {
        super(1);
    }

    /**
     * The anchor of the last sync. It is -1 after the server rejected the anchor (2331), which
     * makes the next request a local one: a single full-exchange entry instead of the rows.
     */
    static int getSyncType() {
        return getInstance().lastId;
    }

    /** Attaches the loaded bookmark rows to the request. */
    static void attachBookmarks(BookmarkUploadTask owner, com.uc.browser.channel.base.SyncTask request,
            ArrayList bookmarks) {
        if (bookmarks == null) {
            return;
        }
        for (Object row : bookmarks) {
            request.addItem((BaseRecord) row);
        }
    }

    @Override
    public final void enableSync() {
        enabled = true;
    }

    @Override
    public final void clearSyncState() {
        ChannelManager.getInstance().cancel(syncType);
        lastId = 0;
        enabled = false;
    }

    @Override
    protected final void onEvent(int eventCode) {
    }

    /** The rows are read on the bookmark thread, which is the only one allowed to read them. */
    @Override
    protected final void startSync(int mode, TaskCallback callback) {
        if (!hasDuplicate()) {
            sessionId = mode;
            BookmarkManager.getInstance().handler.post(new BookmarkLoadRunnable(this, callback));
        }
    }

    /** The acknowledged rows are applied on the bookmark thread; the result is then reported. */
    @Override
    protected final void onRequest(final SyncResponse response) {
        pendingMessages++;
        final SyncProgressHandler progress = new SyncProgressHandler(this, getLooper(), response);
        BookmarkManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                BookmarkManager.getInstance().syncNodes(response.items);
                progress.onStart();
            }
        });
    }

    /** Only a response with flag 1 counts; its server time becomes the next anchor. */
    @Override
    protected final void onResult(SyncResponse response) {
        if (response != null && response.flag == 1) {
            if (response.serverTime >= 0 && enabled) {
                lastId = response.serverTime;
            }
            listener.onProgress(syncType, sessionId, 101, 0);
        }
    }

    @Override
    protected final void onStart() {
        if (enabled) {
            status = 1;
            listener.onProgress(syncType, sessionId, 103, 0);
        }
    }

    @Override
    protected final boolean isEnabled() {
        return true;
    }

    /** 2200 is a reply to apply; 2320 asks again; 2331 drops the anchor and asks again. */
    @Override
    public final void onSyncResponse(SyncResponse response) {
        updateLastSyncTime();
        if (response == null) {
            return;
        }
        int resultCode = response.resultCode;
        if (resultCode == 2200) {
            onRequest(response);
        } else if (resultCode == 2320) {
            requestSync();
        } else if (resultCode == 2331) {
            lastId = -1;
            requestSync();
        }
    }

    @Override
    public final Looper getLooper() {
        return AppContext.context.getMainLooper();
    }
}
