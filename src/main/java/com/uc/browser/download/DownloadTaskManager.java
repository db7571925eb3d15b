/*
 * Wraps one DownloadServiceManager shared by all instances and talks to the download service by
 * sending Android Messages, with ids, arguments and Bundles, through its serviceClient. Every
 * static method reads that shared field, which only the constructor sets, so an instance must
 * exist before any of them is called. Each instance keeps a list of selected download_group values
 * and uses it to filter task lists and to decide which service events reach its own listener.
 */
package com.uc.browser.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.download.service.DownloadServiceManager;
import com.uc.browser.download.service.MessageIds;
import com.uc.browser.download.service.TaskEventListener;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DownloadTaskManager implements TaskEventListener {
	/**
	 * Created once, from the Context of the first instance; later constructors reuse it and ignore
	 * their own Context.
	 */
	private static DownloadServiceManager service = null;
	/**
	 * Holds Integer download_group values; the filters and both event callbacks compare each
	 * task's download_group against this list.
	 */
	public List selectedIds;
	private TaskEventListener listener;
	
	public DownloadTaskManager(Context context, TaskEventListener listener) {
		this.selectedIds = new ArrayList();
		this.listener = null;
		this.listener = listener;
		if (service == null) {
			service = new DownloadServiceManager(context);
		}
		this.selectedIds = new ArrayList();
		DownloadServiceManager service = DownloadTaskManager.service;
		if (!service.listeners.contains(this)) {
			service.listeners.add(this);
		}
	}

	public static DownloadServiceManager getService() {
		return service;
	}

	/**
	 * Adds the value only once, so the list never holds duplicates; the filters treat the value as
	 * a download_group.
	 */
	public final void addSelectedTaskId(int taskId) {
		if (!this.selectedIds.contains(Integer.valueOf(taskId))) {
			this.selectedIds.add(Integer.valueOf(taskId));
		}
	}

	/**
	 * Goes through filterAllByGroup, which reads only the service's inactive tasks.
	 */
	public final List getSelectedTasks() {
		return filterAllByGroup(this.selectedIds);
	}
	
	/**
	 * With z true, each paused id is restarted in list order; with either value the list is then
	 * cleared and saved. An empty list returns at once without saving.
	 */
	public static void startPendingTasks(boolean z) {
		DownloadServiceManager service = DownloadTaskManager.service;
		if (!service.pausedTaskIds.isEmpty()) {
			int i;
			if (z) {
				for (i = 0; i < service.pausedTaskIds.size(); i++) {
					service.restartTask(((Integer) service.pausedTaskIds.get(i)).intValue(), true);
				}
			}
			service.pausedTaskIds.clear();
			service.savePausedTaskIds();
		}
	}
	
	public static ArrayList getPendingTaskIds() {
		// ArrayList.clone gives a shallow copy, so callers can change the returned list without
		// changing the service's own list.
		return (ArrayList) DownloadTaskManager.service.pausedTaskIds.clone();
	}
	
	public static void checkSmartLimit() {
		DownloadServiceManager service = DownloadTaskManager.service;
		// Message 1049 with arg1 0 is sent only when a client exists, is not disconnected and the
		// DownloadSmartLimitDownload setting is on; otherwise nothing is sent.
		if (service.serviceClient != null && !service.serviceClient.isDisconnected() && SettingModel.getBooleanValueByKey("DownloadSmartLimitDownload")) {
			Message msg = Message.obtain(null, 1049);
			msg.arg1 = 0;
			service.serviceClient.sendMessage(msg);
		}

	}
	
	/**
	 * Searches the active tasks first, then the inactive ones. It returns the first task whose
	 * download_taskuri equals s and whose group is selected, so an active match wins over an
	 * inactive one. A null s or no match gives null.
	 */
	public final DownloadTaskData findTaskByUri(String s) {
		DownloadTaskData taskItem = null;
		if (s != null) {
			Iterator tasks = Arrays.asList(new List[]{DownloadTaskManager.getService().getActiveTasks(), DownloadTaskManager.getService().getInactiveTasks()}).iterator();
			while (tasks.hasNext()) {
				List list = (List) tasks.next();
				Iterator item = list.iterator();
				while (item.hasNext()) {
					taskItem = (DownloadTaskData) item.next();
					if (s.equals(taskItem.getString("download_taskuri")) && this.selectedIds.contains(taskItem.getInt("download_group"))) {
						return taskItem;
					}
				}
			}
		}
		return null;
	}
	
    /**
     * All ids go in a single message 1036, as an int array under download_taskid_array, and an
     * empty list sends nothing. Each element must be an Integer, or the cast fails.
     */
    public static void deleteTasks(List ids) {
        if (ids.size() != 0) {
        	int i;
            int[] realIds = new int[ids.size()];
            
            for (i = 0; i < ids.size(); i++) {
                Object obj = ids.get(i);
                realIds[i] = ((Integer) obj).intValue();
            }
            
            int[] iDs = realIds;
            DownloadServiceManager service = DownloadTaskManager.service;
            if (iDs.length != 0) {
                Bundle data = new Bundle();
                data.putIntArray("download_taskid_array", iDs);
                
                Message msg = Message.obtain(null, 1036);
                msg.setData(data);
                service.serviceClient.sendMessage(msg);
            }
        }
    }
    
    public static void startTasks(List ids) {
    	Iterator it = ids.iterator();
    	while (it.hasNext()) {
    		int pos = ((Integer) it.next()).intValue();
    		DownloadServiceManager service = DownloadTaskManager.service;
    		service.restartTask(pos, true);
    	}
    }

    public static DownloadTaskData getTask(int pos) {
    	DownloadServiceManager service = DownloadTaskManager.service;
    	return service.getTask(pos);
    }

	public static boolean isTaskActive(int taskId) {
		return MessageIds.getStartupMessageIds().contains(taskId);
	}

    /**
     * Fills in missing cookies from the cookie manager for the task's download_taskuri, replaces
     * the name with its sanitized form when the two differ, and queues message 1001 with the
     * task's bundle. The returned value is the request id, not a task id. With b2, that id is also
     * added to pendingRequestIds; b1 is sent in arg2 as 1 or 0.
     */
    public static int addTask(DownloadTaskData taskItem, boolean b1, boolean b2) {
        DownloadServiceManager service = DownloadTaskManager.service;
        
		if (StringUtils2.isEmpty(taskItem.getString("download_cookies"))) {
			taskItem.setString("download_cookies", CookieManagerAdpater.getInstance().getCookie(taskItem.getString("download_taskuri")));
        }
        
		String s = DownloadServiceManager.sanitizeFileName(taskItem.getString("download_taskname"));
		if (s != null && !s.equals(taskItem.getString("download_taskname"))) {
			taskItem.setString("download_taskname", s);
        }
        
        // concurrencyLimit serves as the request-id counter. If it holds 5, this request gets arg1
        // 5, the field becomes 6, and 5 is returned.
        int requestId = service.concurrencyLimit;
        service.concurrencyLimit = requestId + 1;
        if (b2) {
            service.pendingRequestIds.add(requestId);
        }
        
        Message msg = Message.obtain(null, 1001);
        msg.setData(taskItem.bundle);
        msg.arg1 = requestId;
        msg.arg2 = b1 ? 1 : 0;
        // Queued: nothing binds the service before the first request (the start's 8006 binds only
        // a service already running, RetryHandler.java:35; the download window 1121 sends nothing),
        // and sendMessage from DISCONNECTED only starts the bind (DownloadServiceClient.java:152),
        // so the first create request after a start would be lost.
        service.serviceClient.enqueueMessage(msg);
        return requestId;
    }

	/**
	 * Sends the task's whole bundle, so every field set on it, such as a new download_group,
	 * reaches the service.
	 */
	public static void saveTask(DownloadTaskData taskItem) {
		DownloadServiceManager service = DownloadTaskManager.service;
		Message msg = Message.obtain(null, 1029);
		msg.setData(taskItem.bundle);
		service.serviceClient.sendMessage(msg);
	}
	
    public static void notifyTaskStatus(int taskId, int i) {
        DownloadServiceManager service = DownloadTaskManager.service;

        Message msg = Message.obtain(null, 1023);
        msg.arg1 = taskId;
        msg.arg2 = i;
        service.serviceClient.sendMessage(msg);
    }

	public static boolean setTaskEnabled(int taskId, boolean b) {
		DownloadServiceManager service = DownloadTaskManager.service;
		return service.restartTask(taskId, b);
	}

    public static void removeTask(int taskId) {
        DownloadServiceManager service = DownloadTaskManager.service;

        Message msg = Message.obtain(null, 1003, taskId, 0);
        service.serviceClient.sendMessage(msg);
    }
    
    /** Removes each task id of the list from the service, as removeTask does for one. */
    public static void removeTasks(List ids) {
        for (Object id : ids) {
            removeTask(((Integer) id).intValue());
        }
    }

    public static void restartTask(int taskId) {
        service.restartTask(taskId, true);
    }

    /** Moves the task to another download_group and saves it in the service. */
    public static void setTaskGroup(int taskId, int group) {
        // An unknown id gives a null task, and nothing is sent.
        DownloadTaskData task = service.getTask(taskId);
        if (task != null) {
            task.setInt("download_group", group);
            saveTask(task);
        }
    }

    /** The active tasks of the selected groups, then their inactive ones. */
    public final List getTaskList() {
        // filterActiveByGroup returns a new list, so appending the inactive tasks does not change
        // the service's lists.
        List tasks = filterActiveByGroup(this.selectedIds);
        tasks.addAll(getSelectedTasks());
        return tasks;
    }

    /**
     * Deletes the task in the service (message 1005; 1002 restarts it); with deleteFile its file
     * goes too.
     */
    public static void deleteTask(int taskId, boolean deleteFile) {
        DownloadServiceManager service = DownloadTaskManager.service;
        // The task is read before the delete message goes out, so its path and name are available
        // for removing the file. An unknown id skips the file step.
        DownloadTaskData task = service.getTask(taskId);
        service.serviceClient.sendMessage(Message.obtain(null, 1005, taskId, deleteFile ? 1 : 0));
        if (deleteFile && task != null) {
            new java.io.File(task.getString("download_taskpath"), task.getString("download_taskname")).delete();
        }
    }

    public static void setTaskPaused(int pos, boolean flag) {
    	DownloadServiceManager service = DownloadTaskManager.service;
    	service.setTaskPaused(pos, flag);
    }
    
	/**
	 * The new name is sent in the bundle under download_rename_new_name, and the task id in arg1.
	 */
	public static void renameTask(int taskId, String s) {
		DownloadServiceManager service = DownloadTaskManager.service;

		Message msg = Message.obtain(null, 1013, taskId, 0);
		Bundle data = new Bundle();
		data.putString("download_rename_new_name", s);
		msg.setData(data);
		service.serviceClient.sendMessage(msg);
	}

    /**
     * An unknown task sends nothing. A task whose current size differs from its size must first
     * get a checkDiskSpace result of 0 or 3, and any other result returns silently. A finished
     * task skips the check, and message 1015 is sent straight away.
     */
    public static void scanTask(int position) {
    	DownloadServiceManager service = DownloadTaskManager.service;
    	DownloadTaskData task = service.getTask(position);
		if (task != null) {
            if (task.getCurrentSize() != task.getSize()) {
                switch (DownloadServiceManager.checkDiskSpace(task.getString("download_taskpath"), task.getSize(), true)) {
                    case 0:
                    case 3:
                        break;
                    default:
                        return;
                }
            }
            
            Message msg = Message.obtain(null, 1015, position, 0);
            service.serviceClient.sendMessage(msg);
        }
    }
	
    /** Message 1028: the service clears the task's notification when its state is 1005 or 1006. */
    public static void markTaskRead(int taskId) {
        DownloadServiceManager service = DownloadTaskManager.service;

        Message msg = Message.obtain(null, 1028);
        msg.arg1 = taskId;
        service.serviceClient.sendMessage(msg);
    }
    
	/**
	 * The level is sent in the bundle under download_update_file_safe_level, and position in arg1
	 * of message 1030.
	 */
	public static void updateSafeLevel(int position, int newLevel) {
		DownloadServiceManager service = DownloadTaskManager.service;

		Message msg = Message.obtain(null, 1030, position, 0);
		Bundle data = new Bundle();
		data.putInt("download_update_file_safe_level", newLevel);
		msg.setData(data);
		service.serviceClient.sendMessage(msg);
	}

    public static void verifyTask(int taskId) {
        DownloadServiceManager service = DownloadTaskManager.service;

        Message msg = Message.obtain(null, 1035);
        msg.arg1 = taskId;
        service.serviceClient.sendMessage(msg);
    }
    
    public static void updateVideoDuration(int taskId, int duration) {
    	DownloadServiceManager service = DownloadTaskManager.service;

    	Message msg = Message.obtain(null, 1039, taskId, 0);
    	Bundle data = new Bundle();
    	data.putInt("video_duration", duration);
    	msg.setData(data);
    	service.serviceClient.sendMessage(msg);
    }
    
	public static void setAutoResume(boolean flag) {
        DownloadServiceManager service = DownloadTaskManager.service;
        service.setNetworkFlag(flag);
    }

    @Override
    public final void onTaskEvent(int event, Object obj) {
        // Objects that are not DownloadTaskData, null included, are always passed on; a task is
        // passed on only when its download_group is selected. With no listener, every event is
        // dropped.
        if (this.listener != null && (!(obj instanceof DownloadTaskData) || this.selectedIds.contains(Integer.valueOf(((DownloadTaskData) obj).getInt("download_group"))))) {
    		this.listener.onTaskEvent(event, obj);
    	}
    }
    
	@Override
	public final void onTaskProgress(int position, int newProgress, DownloadTaskData info) {
		// Unlike onTaskEvent, this reads info without a type check, so info must be non-null
		// whenever a listener is set.
		if (this.listener != null && this.selectedIds.contains(info.getInt("download_group"))) {
            this.listener.onTaskProgress(position, newProgress, info);
        }
	}
	
	/**
	 * Keeps the service's active tasks whose download_group is in ids, in service order, in a new
	 * list.
	 */
	public static ArrayList filterActiveByGroup(List ids) {
		DownloadServiceManager service = DownloadTaskManager.service;
		List activeTasks = service.getActiveTasks();
		ArrayList filtered = new ArrayList();
		Iterator it = activeTasks.iterator();
		
		while (it.hasNext()) {
            DownloadTaskData info = (DownloadTaskData) it.next();
            if (ids.contains(info.getInt("download_group"))) {
                filtered.add(info);
            }
        }
        
        return filtered;
    }
	
    /**
     * Works like filterActiveByGroup, but over getInactiveTasks only.
     */
    public static ArrayList filterAllByGroup(List ids) {
        DownloadServiceManager service = DownloadTaskManager.service;
        List allTasks = service.getInactiveTasks();
        ArrayList filtered = new ArrayList();
        
        Iterator it = allTasks.iterator();
        while (it.hasNext()) {
        	DownloadTaskData info = (DownloadTaskData) it.next();
        	if (ids.contains(info.getInt("download_group"))) {
        		filtered.add(info);
        	}
        }
        
        return filtered;
    }
    
    public static void pauseAllTasks() {
    	DownloadServiceManager service = DownloadTaskManager.service;
    	// Message 1046 is sent only while the client reports a connection; otherwise the call has
    	// no effect. resumeAllTasks below works the same way with 1047.
    	if (service.serviceClient.isConnected()) {
    		service.serviceClient.sendMessage(Message.obtain(null, 1046));
    	}
    }

    public static void resumeAllTasks() {
    	DownloadServiceManager service = DownloadTaskManager.service;
    	if (service.serviceClient.isConnected()) {
    		service.serviceClient.sendMessage(Message.obtain(null, 1047));
    	}
    }
}
