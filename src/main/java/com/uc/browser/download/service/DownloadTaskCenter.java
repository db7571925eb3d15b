/*
 * A lazily created singleton that owns a DownloadTaskManager and forwards its task events to
 * registered TaskListener objects. The manager gets this object as its TaskEventListener, so
 * onTaskEvent and onTaskProgress are the only paths by which those events reach listeners. The
 * query helpers filter the manager's tasks by download_type, and the bulk methods pause or delete
 * tasks of one type through static DownloadTaskManager calls.
 */
package com.uc.browser.download.service;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.DownloadTaskData;
import com.uc.util.system.StoragePathHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadTaskCenter implements TaskEventListener {
    private static final String TAG = DownloadTaskCenter.class.getSimpleName();

	private static DownloadTaskCenter instance = null;
	private DownloadTaskManager taskDao = null;
	public ArrayList listeners = new ArrayList();

	/**
	 * Selects id 2 in the manager's selectedIds, which the type queries below pass to their group
	 * filters.
	 */
	private DownloadTaskCenter() {
		this.taskDao = new DownloadTaskManager(AppContext.getApplicationContext(), this);
		this.taskDao.addSelectedTaskId(2);
	}

	public static DownloadTaskCenter getInstance(){
		if (instance == null) {
			instance = new DownloadTaskCenter();
		}
		return instance;
	}
	
	/**
	 * Ignores duplicate registrations. The same list lock guards both event-forwarding methods.
	 */
	public final void addListener(TaskListener listener) {
		synchronized (this.listeners) {
			if (!this.listeners.contains(listener)) {
				this.listeners.add(listener);
			}
		}
	}
	
	public final DownloadTaskData getTaskByPath(String path) {
		 return taskDao.findTaskByUri(path);
	}
	
	/**获取指定类型的task*/
	public final List getTasksByType(int pos) {
		List<DownloadTaskData> items = DownloadTaskManager.filterAllByGroup(taskDao.selectedIds);
		List<DownloadTaskData> result = null;
		if( items.size() > 0 ) {
			result = new ArrayList<DownloadTaskData>();
			for (DownloadTaskData data : items) {
				int type = data.getInt("download_type");
				if(type == pos){
					result.add(data);
				}
			}
		}
		return result;
	}
	
	/**
	 * Works like getTasksByType but starts from filterActiveByGroup; it also returns null when the
	 * group result is empty.
	 */
	public final List getFinishedTasksByType(int pos) {
		List<DownloadTaskData> finishedItems = DownloadTaskManager.filterActiveByGroup(taskDao.selectedIds);
		List<DownloadTaskData> result = null;
		if( finishedItems.size() > 0 ) {
			result  = new ArrayList<DownloadTaskData>();
			for (DownloadTaskData data : finishedItems) {
				int type = data.getInt("download_type");
				if(type == pos){
					result.add(data);
				}
			}
		}
		return result;
	}
	
	/**
	 * Collects the ids of tasks in states 1000 to 1003 and 1007 from getFinishedTasksByType and
	 * deletes them in one call. Nothing is deleted when no task matches.
	 */
	public final void cancelUnfinishedTasks(int pos) {
		List<Integer> remove = new ArrayList<Integer>();
		List<DownloadTaskData> items = getFinishedTasksByType(pos);
		if (items != null) {
			for (DownloadTaskData data : items) {
				if (data != null) {
					switch (data.getInt("download_state")) {
					case 1000:
					case 1001:
					case 1002:
					case 1003:
					case 1007:
						remove.add(Integer.valueOf(data.getInt("download_taskid")));
						break;
					default:
						break;
					}
				}
			}
			if (remove.size() > 0) {
				DownloadTaskManager.deleteTasks(remove);
			}
		}
	}
	
	/**
	 * Calls removeTask before setTaskPaused for the same id.
	 */
	public static void setTaskFlag(int taskId, boolean pause) {
		DownloadTaskManager.removeTask(taskId);
		DownloadTaskManager.setTaskPaused(taskId, pause);
	}
	
	/**
	 * Runs the deletion in cancelUnfinishedTasks first. It then walks the six states in order and
	 * pauses each task of that type in that state, fetching the list again for every state: states
	 * that isTaskActive accepts read from getFinishedTasksByType, and the rest from
	 * getTasksByType.
	 */
	public final void deleteTasks(int pos) {
		cancelUnfinishedTasks(pos);
		List<Integer> flags = Arrays.asList(1003, 1006, 1004, 1007, 1005, 1002);
		for( Integer flag : flags ){
			int statue = flag; 
    		List<DownloadTaskData> items;
    		if(DownloadTaskManager.isTaskActive(statue)){
    			items = getFinishedTasksByType(pos);
    		} else {
    			items = getTasksByType(pos);
    		}
			if( items != null ){
				for(DownloadTaskData task : items){
					if( task != null && task.getInt("download_state") == statue  ) {
						DownloadTaskManager.setTaskPaused(task.getInt("download_taskid"), true);
					}
				}
			}
		}
	}
	
	/**
	 * A null or empty path gives null. A null fileName is taken from the URL, and the task is
	 * created under the storage save path.
	 */
	public static DownloadTaskData createTask(String path, String fileName) {
		if( path != null && !"".equals(path) ){
			return DownloadTaskData.create(path, StoragePathHelper.getSavePath(), 
					fileName == null ? URLUtil.getFileNameFromUrl(path) : fileName, 
					4,
					2
					);
		}
		return null;
	}
	
	public static void saveTask(DownloadTaskData data, boolean show) {
	    if( data != null ){
	        DownloadTaskManager.addTask(data, true, show);
	    }
	}
	

	@Override
	public final void onTaskEvent(int event, Object param) {
		synchronized (this.listeners) {
			// Iterates a clone, so a listener added during a callback on this thread does not
			// change which listeners this loop calls.
			List sourceInfo = (List)this.listeners.clone();
			int totalsize = sourceInfo.size();
			for (int pos = 0; pos < totalsize; pos++) {
				TaskListener iter = (TaskListener) sourceInfo.get(pos);
				iter.onEvent(event,param);
			}
		}
	}
	
	/**
	 * Listeners get only the event and the task. The int result is used only for event 5, where it
	 * is passed with the task id to DownloadTaskManager.notifyTaskStatus after the listeners have
	 * run.
	 */
	@Override
	public final void onTaskProgress(int event, int result , DownloadTaskData data) {
        synchronized (this.listeners) {
            List sourceInfo = (List) this.listeners.clone();
            int totalsize = sourceInfo.size();
            for (int pos = 0; pos < totalsize; pos++) {
                TaskListener iter = (TaskListener) sourceInfo.get(pos);
                iter.onEvent(event, data);
            }
        }
        switch(event) {
            case 5: {
                DownloadTaskManager.notifyTaskStatus(result, data.getInt("download_taskid"));
                break;
            }
            default:
                break;
        }
    }
}
