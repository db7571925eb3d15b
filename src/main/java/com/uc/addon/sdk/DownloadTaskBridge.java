/*
 * Declares download control for add-ons by integer task id, submission of tasks from a
 * DownloadTask or a DownloadTaskInfo, and one status listener per task id.
 */
package com.uc.addon.sdk;

import com.uc.addon.sdk.remote.DownloadTask;
import com.uc.addon.sdk.remote.DownloadTaskInfo;
import com.uc.addon.sdk.remote.protocol.IDownloadTaskStatusChangeListener;

public interface DownloadTaskBridge {

	public abstract void deleteTask(int taskId);
	public abstract void startTask(int taskId);
	public abstract void pauseTask(int taskId);

	public abstract void cancelTask(int taskId);
	public abstract DownloadTask getTask(int taskId);
	public abstract void updateTask(DownloadTask task);
	public abstract void updateTask(DownloadTaskInfo taskInfo);

	public abstract void openFile(int taskId, String path);

	public abstract void setStatusListener(int taskId, IDownloadTaskStatusChangeListener listener);

}
