/*
 * Connects the browser's download manager to the add-on download bridge. Task commands go to
 * static DownloadTaskManager calls, new downloads are posted through MessagePackerController as
 * message 1173 carrying a DownloadRequestInfo, and manager task data is converted into the
 * add-on's DownloadTask. The instance also registers itself as the manager's TaskEventListener,
 * and onTaskEvent passes events on to the remote listener stored for that task id. The HashMap
 * holds one listener per task id, and a later registration replaces an earlier one.
 */
package com.uc.addon.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.MelvaLor.app.AppContext;
import com.uc.addon.sdk.remote.DownloadStatusEvent;
import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.addon.sdk.remote.DownloadTaskInfo;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IDownloadTaskStatusChangeListener;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadState;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;

import java.io.File;
import java.util.HashMap;

public class DownloadTaskBridgeImpl implements DownloadTaskBridge, TaskEventListener {
    public DownloadTaskBridgeImpl() {
        // The manager is created with this bridge as its event listener, and task ids 0 and 3 are
        // added as selected.
        downloadManager = new DownloadTaskManager(AppContext.context, this);
        downloadManager.addSelectedTaskId(0);
        downloadManager.addSelectedTaskId(3);
    }

    public final DownloadTask getTask(int taskId) {
        DownloadTaskData dtd = DownloadTaskManager.getTask(taskId);
        return toDownloadTask(dtd);
    }

    public final void deleteTask(int taskId) {
        DownloadTaskManager.scanTask(taskId);
    }

    public final void startTask(int taskId) {
        DownloadTaskManager.setTaskPaused(taskId, false);
    }

    public final void pauseTask(int taskId) {
        DownloadTaskManager.removeTask(taskId);
    }

    public final void cancelTask(int taskId) {
        DownloadTaskManager.setTaskEnabled(taskId, true);
    }

    /**
     * Builds a request from the add-on task: fileName goes into mimeType and savePath into
     * referrer, and the request is hidden unless the type is 102. Type 102 sets progress 102,
     * retryCount 3 and the title; type 103 sets progress 0, retryCount 3 and the title; any other
     * type sets progress 0 and retryCount 0 with no title.
     */
    public final void updateTask(DownloadTask task) {
        if (task != null) {
            Message m = new Message();
            m.what = 1173;
            DownloadRequestInfo di2 = new DownloadRequestInfo(task.url);
            di2.mimeType = task.fileName;
            di2.referrer = task.savePath;
            di2.isHidden = true;

            switch (task.type) {
                case 102:
                    di2.progress = 102;
                    di2.retryCount = 3;
                    di2.lastModified = task.title;
                    di2.isHidden = false;
                    break;
                case 103:
                    di2.progress = 0;
                    di2.retryCount = 3;
                    di2.lastModified = task.title;
                    break;
                default:
                    di2.progress = 0;
                    di2.retryCount = 0;
                    break;
            }
            if (task.highPriority) {
                di2.priority = DownloadState.PRIORITY_HIGH;
            } else {
                di2.priority = DownloadState.PRIORITY_NORMAL;
            }

            // The forwarder keeps the task so status changes can reach the add-on; a null task
            // sends nothing.
            di2.listener = new TaskStatusForwarder(this, task);
            m.obj = di2;
            MessagePackerController.getInstance().sendMessage(m);
        }
    }

	/**
	 * This overload copies only url, mimeType, referrer and priority; it sets no type fields,
	 * visibility or listener.
	 */
	public final void updateTask(DownloadTaskInfo taskInfo) {
		DownloadRequestInfo di2 = new DownloadRequestInfo(taskInfo.url);
		di2.mimeType = taskInfo.mimeType;
		di2.referrer = taskInfo.referrer;
		
		if (taskInfo.highPriority) {
			di2.priority = DownloadState.PRIORITY_HIGH;
		} else {
			di2.priority = DownloadState.PRIORITY_NORMAL;
		}

		Message m = new Message();
		m.what = 1173;
		m.obj = di2;
		MessagePackerController.getInstance().sendMessage(m);
    }

    public final void setStatusListener(int taskId, IDownloadTaskStatusChangeListener listener) {
        statusListeners.put(taskId, listener);
    }

    /**
     * Only DownloadTaskData payloads are handled, and only when a listener is stored under their
     * download_taskid. Event 2 forwards the converted task, event 4 forwards it with state forced
     * to -1, and other events are dropped. buildBundle can yield null when checkArgs fails, and a
     * RemoteException is swallowed.
     */
    public void onTaskEvent(int eventType, Object obj) {
        if (obj == null) {
            return;
        }
        if (!(obj instanceof DownloadTaskData)) {
            return;
        }
        DownloadTaskData taskData = (DownloadTaskData) obj;

        int tid = taskData.getInt("download_taskid");
        IDownloadTaskStatusChangeListener listener = (IDownloadTaskStatusChangeListener) statusListeners.get(tid);
        DownloadStatusEvent evt = new DownloadStatusEvent();

        if (listener == null) {
            return;
        }

        switch (eventType) {
            case 2:
                try {
                    evt.task = toDownloadTask(taskData);
                    Bundle bundle = buildBundle(evt);
                    listener.onStatusChangeRemote(2, bundle);
                } catch (RemoteException e) {
                }
                break;
            case 4:
                try {
                    evt.task = toDownloadTask(taskData);
                    evt.task.state = -1;
                    Bundle bundle = buildBundle(evt);
                    listener.onStatusChangeRemote(4, bundle);
                } catch (RemoteException e) {
                }
                break;
        }
    }

    /**
     * Progress updates are not passed on to add-ons.
     */
    public void onTaskProgress(int taskId, int downloadedSize, DownloadTaskData data) {
    }

    private DownloadTaskManager downloadManager = null;
    HashMap statusListeners = new HashMap();

    /**
     * Reads each field from the task data by key. The int size fields are narrowing casts that
     * wrap once a size passes Integer.MAX_VALUE, while currentSizeBytes and totalSizeBytes keep
     * the full value.
     */
    private static DownloadTask toDownloadTask(DownloadTaskData taskData) {
        if (taskData == null) {
            return null;
        }
        DownloadTask ret = new DownloadTask();
        ret.url = taskData.getString("download_taskuri");
        ret.currentSize = (int) taskData.getCurrentSize();
        ret.currentSizeBytes = taskData.getCurrentSize();
        ret.fileName = taskData.getString("download_taskname");
        ret.savePath = taskData.getString("download_taskpath");
        ret.totalSize = (int) taskData.getSize();
        ret.totalSizeBytes = taskData.getSize();
        ret.taskId = taskData.getInt("download_taskid");
        ret.speed = taskData.getInt("download_speed");
        // 仅透传已知状态值，其余记为 -1
        switch (taskData.getInt("download_state")) {
            case 1000:
                ret.state = 1000;
                break;
            case 1001:
                ret.state = 1001;
                break;
            case 1002:
                ret.state = 1002;
                break;
            case 1003:
                ret.state = 1003;
                break;
            case 1004:
                ret.state = 1004;
                break;
            case 1005:
                ret.state = 1005;
                break;
            case 1006:
                ret.state = 1006;
                break;
            case 1007:
                ret.state = 1007;
                break;
            default:
                ret.state = -1;
                break;
        }
        ret.type = taskData.getInt("download_type");
        ret.title = taskData.getString("download_title");
        return ret;
    }

    /**
     * Returns null instead of a Bundle when the arg fails its own checkArgs.
     */
    static Bundle buildBundle(BaseArg arg) {
        if (!arg.checkArgs()) {
            return null;
        }
        Bundle bundle = new Bundle();
        arg.toBundle(bundle);
        return bundle;
    }

    /** Opens the task's finished file with the app the system picks for its type. */
    public final void openFile(int taskId, String path) {
        File file = new File(path);
        // A path that does not exist ends the call silently.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), MimeTypeManager.getMimeType(path));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report();
        }
    }
}
