/*
 * Single bookmark sync task for sync type 2, run as a two-step exchange over the shared channel
 * manager. startSync queues a request whose priority follows syncMode. In mode 1, the first
 * response with result code 2200 caches per-device bookmark items in CloudSyncDeviceManager. If
 * local records exist, the task then switches to mode 2 and sends them in a follow-up request.
 * Mode 2 and mode 3 replies go straight to onResult, which stores the server time and reports
 * progress 101.
 */
package com.uc.browser.cloudsync;

import android.os.Looper;

import com.MelvaLor.app.AppContext;
import com.uc.browser.channel.base.BaseRecord;
import com.uc.browser.cloudsync.channel.ChannelManager;
import com.uc.browser.channel.base.SyncResponse;
import com.uc.browser.cloudsync.channel.TaskCallback;
import com.uc.browser.channel.data.ChannelRecord;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarkSyncTask extends SyncTask
{
    private static final String TAG3 = BookmarkSyncTask.class.getName();
    private static BookmarkSyncTask instance;
    /**
     * Set once a mode 1 reply has started the follow-up and cleared again by startSync in mode 1.
     * It is volatile so writes are seen across threads.
     */
    volatile boolean busy;

    /**
     * Lazy singleton; synchronized so concurrent first calls still create one instance.
     */
    public static synchronized BookmarkSyncTask getInstance()
    {
        if(instance == null)
            instance = new BookmarkSyncTask();
        return instance;
    }

    private BookmarkSyncTask()
    {
        // Sync type 2; the base constructor adds a channel entry for this type if none exists.
        super(2);
        busy = false;
    }

    @Override
    public final void enableSync()
    {
        enabled = true;
    }

    @Override
    public final void clearSyncState()
    {
        // Cancels queued work for this type before wiping the cached device data. The task then
        // stays disabled until enableSync is called.
        ChannelManager.getInstance().cancel(syncType);
        CloudSyncDeviceManager.getInstance().clearAll();
        CloudSyncDeviceManager.getInstance().itemsByDevice.clear();
        enabled = false;
    }

    @Override
    protected final void onEvent(int first)
    {
    }

    @Override
    protected final void startSync(int first, TaskCallback dialog)
    {
        // When a request for this channel is already queued, nothing is sent and the callback is
        // not called.
        if(!hasDuplicate())
        {
            sessionId = first;
            com.uc.browser.channel.base.SyncTask task = createTask(0);
            // Priority mirrors the mode. Mode 2 keeps priority 2 and attaches the local records,
            // mode 3 keeps priority 3, and mode 1 is raised to 3 and resets busy so its reply will
            // be handled.
            task.priority = syncMode;
            if(syncMode == 2)
            {
                // Mode 2 attaches every record in records to the request.
                for(Iterator itera = CloudSyncDeviceManager.getInstance().records.iterator(); itera.hasNext();)
                {
                    BaseRecord record = (BaseRecord)itera.next();
                    task.addItem(record);
                }

            } else
            if(syncMode != 3 && syncMode == 1)
            {
                busy = false;
                task.priority = 3;
            }
            // Queued before the callback runs, so the callback's pending-count check or runNext
            // sees this request.
            ChannelManager.getInstance().enqueue(task);
            dialog.onDone();
        }
    }

    @Override
    protected final void onRequest(SyncResponse response)
    {
        // Mode 3 refreshes the device cache and finishes, and mode 2 is the reply to the record
        // upload and just finishes. Mode 1 is handled only while busy is false, so a repeat mode 1
        // reply or any other mode is ignored.
        if(syncMode == 3)
        {
            cacheBookmarks(response);
            onResult(response);
        } else
        if(syncMode == 2)
            onResult(response);
        else
        if(syncMode == 1 && !busy)
        {
            busy = true;
            cacheBookmarks(response);
            ArrayList arraylist = CloudSyncDeviceManager.getInstance().records;
            // With no local records the exchange ends here. Otherwise a second request carrying
            // every record is queued and run at once, and syncMode becomes 2 so its reply takes
            // the mode 2 branch.
            if(arraylist.size() == 0)
            {
                onResult(response);
            } else
            {
                com.uc.browser.channel.base.SyncTask task = createTask(0);
                task.priority = 2;
                task.pendingCount = sessionId;
                syncMode = 2;
                BaseRecord record;
                for(Iterator itera1 = arraylist.iterator(); itera1.hasNext(); task.addItem(record))
                    record = (BaseRecord)itera1.next();

                ChannelManager.getInstance().enqueue(task);
                ChannelManager.getInstance().runNext();
            }
        }
    }

    private static void cacheBookmarks(SyncResponse response)
    {
        // An empty list leaves the cache untouched. Otherwise itemsByDevice is rebuilt from
        // scratch, grouping items by device name in response order and skipping records with an
        // empty name. Example: records from devices A, B, A yield A with the first and third items
        // and B with the second.
        ArrayList arraylist = response.extraItems;
        if(arraylist.size() != 0)
        {
            CloudSyncDeviceManager.getInstance().itemsByDevice.clear();
            for(Iterator itera = arraylist.iterator(); itera.hasNext();)
            {
                BaseRecord baseRecord = (BaseRecord)itera.next();
                CloudSyncDeviceManager manager = CloudSyncDeviceManager.getInstance();
                ChannelRecord record = (ChannelRecord)baseRecord;
                String deviceName = record.deviceName;
                if(!StringUtils2.isEmpty(deviceName))
                {
                    if(!manager.itemsByDevice.containsKey(deviceName))
                        manager.itemsByDevice.put(deviceName, new ArrayList());
                    ArrayList list = (ArrayList)manager.itemsByDevice.get(deviceName);
                    SyncLinkItem item;
                    if(record == null)
                    {
                        item = null;
                    } else
                    {
                        item = new SyncLinkItem();
                        item.iconName = "bookmark_item_lefticon.png";
                        item.title = record.title;
                        item.url = record.url;
                        item.extra = record.extra;
                        item.detail = record.detail;
                    }
                    list.add(item);
                }
            }

        }
    }

    @Override
    protected final void onResult(SyncResponse response)
    {
        // Only a response with flag 1 counts. Its non-negative server time is stored in lastId
        // only while sync is enabled, but progress 101 is reported either way.
        if(response != null && response.flag == 1)
        {
            if(response.serverTime >= 0 && enabled)
                lastId = response.serverTime;
            listener.onProgress(syncType, sessionId, 101, 0);
        }
    }

    @Override
    protected final boolean isEnabled()
    {
        return true;
    }

    public final void setSyncMode(int mode)
    {
        syncMode = mode;
    }

    @Override
    public final void onSyncResponse(SyncResponse response)
    {
        // The last-sync time is refreshed even when the response is null.
        updateLastSyncTime();
        if(response == null)
            return;
        boolean enable = enabled;
        int resultCode = response.resultCode;
        // 2320 retries with the current lastId, and 2331 first resets lastId to -1. 2200 is
        // processed, while any other code retries only when it is not 1 and sessionId is 1. Every
        // retry goes through requestSync, which allows one retry before reporting event 4001.
        if(resultCode == 2320)
        {
            requestSync();
        } else
        if(resultCode == 2331)
        {
            lastId = -1;
            requestSync();
        } else
        if(resultCode != 2200)
        {
            if(resultCode != 1 && sessionId == 1)
                requestSync();
        } else
        {
            onRequest(response);
        }
    }

    @Override
    public final Looper getLooper()
    {
        return AppContext.context.getMainLooper();
    }

    @Override
    protected final void onStart()
    {
        // Only an enabled task sets status 1, dispatches notification 60 and reports progress 103.
        if(enabled)
        {
            status = 1;
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_60));
            listener.onProgress(syncType, sessionId, 103, 0);
        }
    }
}
