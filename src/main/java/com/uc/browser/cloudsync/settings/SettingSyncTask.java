package com.uc.browser.cloudsync.settings;

import android.os.Looper;

import com.MelvaLor.app.AppContext;
import com.uc.browser.channel.base.SyncResponse;
import com.uc.browser.cloudsync.SyncTask;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.cloudsync.channel.TaskCallback;

/**
 * Sync of the browser settings (type 8): one request per run; a normal reply ends the run.
 */
public final class SettingSyncTask extends SyncTask {
    private static SettingSyncTask instance;

    public static synchronized SettingSyncTask getInstance() {
        if (instance == null) {
            instance = new SettingSyncTask();
        }
        return instance;
    }

    private SettingSyncTask() {
        super(8);
    }

    @Override
    public final void enableSync() {
        enabled = true;
    }

    @Override
    public final void clearSyncState() {
        ChannelManager.getInstance().cancel(syncType);
        enabled = false;
    }

    @Override
    protected final void onEvent(int eventCode) {
    }

    @Override
    protected final void startSync(int mode, TaskCallback callback) {
        if (!hasDuplicate()) {
            sessionId = mode;
            ChannelManager.getInstance().enqueue(createTask(0));
            callback.onDone();
        }
    }

    @Override
    protected final void onRequest(SyncResponse response) {
        onResult(response);
    }

    @Override
    protected final void onResult(SyncResponse response) {
        if (response != null && response.flag == 1) {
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

    /** 2200 is a normal reply; 2320 asks again. */
    @Override
    public final void onSyncResponse(SyncResponse response) {
        updateLastSyncTime();
        if (response == null) {
            return;
        }
        if (response.resultCode == 2200) {
            onRequest(response);
        } else if (response.resultCode == 2320) {
            requestSync();
        }
    }

    @Override
    public final Looper getLooper() {
        return AppContext.context.getMainLooper();
    }
}
