package com.uc.browser.cloudsync.channel;

import android.os.Handler;
import android.os.Looper;

import com.uc.browser.channel.base.SyncTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Queue of channel requests. Requests are taken highest priority first, and runNext hands the
 * next one to its channel's listener. The sync server is not rebuilt here (a plain stand-in, like
 * the sign-in service): no reply comes, so the listener is answered with a null response, which it
 * takes as "no answer", and a sync task's progress listener is told the sync failed (102).
 */
public final class ChannelManager {
    private static ChannelManager instance;

    /** Channel id to its ChannelEntry. */
    public final HashMap entries = new HashMap();
    /** Queued requests (channel.base.SyncTask). */
    public final ArrayList tasks = new ArrayList();

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public final void enqueue(SyncTask request) {
        if (request == null) {
            return;
        }
        synchronized (tasks) {
            tasks.add(request);
        }
    }

    public final int getPendingCount() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    public final boolean hasChannel(int channelId) {
        synchronized (tasks) {
            for (Object o : tasks) {
                if (((SyncTask) o).type == channelId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops the queued requests of the given sync type's channel. */
    public final void cancel(int syncType) {
        int channelId = ChannelIds.toChannel(syncType);
        synchronized (tasks) {
            for (int i = tasks.size() - 1; i >= 0; i--) {
                if (((SyncTask) tasks.get(i)).type == channelId) {
                    tasks.remove(i);
                }
            }
        }
    }

    /** Takes the highest-priority request (first queued among equals) and answers it. */
    public final void runNext() {
        SyncTask next = null;
        synchronized (tasks) {
            for (Object o : tasks) {
                SyncTask t = (SyncTask) o;
                if (next == null || t.priority > next.priority) {
                    next = t;
                }
            }
            if (next != null) {
                tasks.remove(next);
            }
        }
        if (next == null) {
            return;
        }
        ChannelEntry entry;
        synchronized (entries) {
            entry = (ChannelEntry) entries.get(next.type);
        }
        if (entry == null || entry.listener == null) {
            return;
        }
        final SyncResponseListener listener = entry.listener;
        Looper looper = listener.getLooper();
        // Posted, as a server's reply comes after the request is sent (a sync batch marks itself
        // as waiting for replies only once all its requests are queued).
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (listener instanceof com.uc.browser.cloudsync.SyncTask) {
                    com.uc.browser.cloudsync.SyncTask task = (com.uc.browser.cloudsync.SyncTask) listener;
                    if (task.listener != null) {
                        task.listener.onProgress(task.syncType, task.sessionId, 102, 0);
                    }
                }
                listener.onSyncResponse(null);
            }
        };
        new Handler(looper == null ? Looper.getMainLooper() : looper).post(answer);
    }
}
