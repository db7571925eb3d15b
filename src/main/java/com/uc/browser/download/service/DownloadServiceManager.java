/*
 * Keeps the app-side copy of a download service's task list and relays messages between that
 * service and in-app listeners. Messages arriving in onMessage become DownloadTaskData objects.
 * These are merged into two in-memory lists, active or inactive depending on whether the task's
 * state is among MessageIds' startup ids, and are rebroadcast to the TaskEventListener objects in
 * listeners as small event codes. Commands such as restart, pause, remove and settings go out as
 * Message codes through the shared DownloadServiceClient. The lists are filled lazily from
 * DataStore on first access. Ids of tasks reported with error type de819 are kept in a settings
 * flag so they survive restarts.
 */
package com.uc.browser.download.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.UcParams;
import com.uc.browser.download.DownloadErrorMessages;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskEx;
import com.uc.browser.download.LogConfig;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.UcParamListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;
import com.ucweb.data.DataStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadServiceManager implements UcParamListener, DownloadServiceListener, NotifyListener {
    private static final String TAG = DownloadServiceManager.class.getSimpleName();
    /**
     * Each entry is replaced by a space in sanitizeFileName, in this order. The two-character
     * entries come before their single-character forms, so a doubled quote or a doubled bar
     * becomes one space rather than two. The last two entries are the CJK lenticular brackets.
     */
    private static final String[] INVALID_FILENAME_CHARS = {
        "'", "<", ">", "%", "\"\"", 
        ",", ";", "||", "[", "]", "&", 
        "*", "/", "|", "\"", ":", 
        "\\", "?", "\u3010", "\u3011"
    };
    /**
     * Holds request ids of create-task calls. An id is removed when the 1012 reply arrives with
     * state 1004. The set is raw, so the int id is boxed to an Integer on removal.
     */
    public final HashSet pendingRequestIds = new HashSet();
    
    /**
     * Field initializers, including those declared below this constructor, run before this body,
     * so pausedTaskIds already exists when loadPausedTaskIds fills it. The constructor registers
     * for the three notification ids handled in notify and for the proxyadr parameter handled in
     * onUcParamChange. It ends by posting 8006 to the handler after 5000 ms.
     */
    public DownloadServiceManager(Context context) {
        this.context = context;
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_17);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_11);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_13);
        CdParamManager.getInstance().addListener("proxyadr", this);
        this.serviceClient = new DownloadServiceClient(this.context, this);
        this.handler = new RetryHandler(this, getClass().getName() + "134");
        loadPausedTaskIds();
        this.handler.sendEmptyMessageDelayed(8006, 5000L);
    }
    
    int pendingCount;
    public int concurrencyLimit = 1;
    public DownloadServiceClient serviceClient = null;
    private Context context = null;
    private List inactiveTasks = new ArrayList();
    private List activeTasks = new ArrayList();
    /**
     * Sent as arg1 (1 or 0) of message 1007 when NOTIFY_ID_17 disconnects the client. setKeepAlive
     * passes its argument to the client and leaves this field unchanged.
     */
    public boolean keepAlive = false;
    /**
     * Holds the TaskEventListener objects that receive event codes from notifyListeners and
     * notifyListenersWithTask; null entries are skipped.
     */
    public List listeners = new ArrayList();
    @IField("isd")
    public boolean hasDownloadingTask = false;
    
	/**
	 * Set to true once loadTasksFromStore has read DataStore and never reset in this class, so
	 * later changes reach the lists only through service messages.
	 */
	private boolean loaded = false;
    
    private Handler handler;
    /**
     * Both getters trigger the one-time store load and return the live lists rather than copies,
     * so callers share every later update.
     */
    public final List getActiveTasks() {
        loadTasksFromStore();
        return this.activeTasks;
    }
    public final List getInactiveTasks() {
        loadTasksFromStore();
        return this.inactiveTasks;
    }
    
    /**
     * Holds the ids of tasks reported with error type de819 as Integers. It is stored under
     * paused_task_no_network as a semicolon-joined string, and recordNoNetworkTask skips ids that
     * are already present.
     */
    public ArrayList pausedTaskIds = new ArrayList();
    
    /**
     * Acts only on error type de819. It returns early if the task id is already listed; otherwise
     * it appends the id and rewrites the stored flag at once.
     */
    private void recordNoNetworkTask(DownloadTaskData data) {
    	String errorType = data.getString("download_errortype");
		if(errorType!=null &&  errorType.equals("de819")) {
			for (int i = 0; i < pausedTaskIds.size(); i++) {
				int pausedTaskId = ((Integer) pausedTaskIds.get(i)).intValue();
				if (pausedTaskId == data.getInt("download_taskid")){
					return;
				}
			}
			pausedTaskIds.add(data.getInt("download_taskid"));
			savePausedTaskIds();
		}
    }
    
    /**
     * Joins the ids with ';' and no trailing separator, then overwrites the whole flag. For
     * example, [3, 7] gives "3;7" and an empty list gives an empty string.
     */
    public final void savePausedTaskIds() {
        String paused = "";
        for (int i = 0; i < pausedTaskIds.size(); i++) {
        	paused += pausedTaskIds.get(i);
	        if (i != (pausedTaskIds.size() - 1)) {
	        	paused += ";";
	        }
        }
        SettingFlags.setStringValue("paused_task_no_network", paused);
   }
    
    /**
     * Reverses savePausedTaskIds: "3;7" becomes Integers 3 and 7 appended to the list. An empty or
     * missing flag leaves the list untouched. Each piece must be a decimal int for
     * Integer.valueOf.
     */
    private void loadPausedTaskIds() {
        String paused = SettingFlags.getStringValue("paused_task_no_network");
        if (!TextUtils.isEmpty(paused)) {
            String[] ids = StringUtils2.split(paused, ";");
            for (int i = 0; i < ids.length; i++) {
                Integer taskId = Integer.valueOf(ids[i]);
                pausedTaskIds.add(taskId);
            }
        }
    }
    
    /**
     * Removes only the first matching entry and changes only the in-memory list. The stored flag
     * reflects the change the next time savePausedTaskIds runs.
     */
    private void removePausedTask(int taskId) {
    	for (int i = 0; i < pausedTaskIds.size(); i++) {
			int id = ((Integer) pausedTaskIds.get(i)).intValue();
			if (id == taskId) {
				pausedTaskIds.remove(i);
				break;
			}
		}
    }

	/**
	 * Dispatches service messages by message.what. Most cases rebuild a DownloadTaskData from the
	 * bundle, merge it through updateOrAddTask and forward it to listeners under a local event
	 * code. Cases 1020, 1019 and 1017 also post 8008, and 1018 and 1016 post 8007, to the handler
	 * with the task id in arg1.
	 */
	@Override
	public final void onMessage(Message message) {
		new StringBuilder("handleMessage ").append(message.what).append(" arg1 = ").append(message.arg1);
		switch(message.what){
		    case 1051:{
				// Only an arg1 of zero produces event 2; any other value drops the message.
				if (0 == message.arg1) {
		            Bundle bundle = message.getData();
		            DownloadTaskData summary = DownloadTaskData.fromBundle(bundle);
		            notifyListeners(2, summary);
				}
	            break;
		    }
			case 1031:{
				Bundle bundle = message.getData();
				DownloadTaskData info = DownloadTaskData.fromBundle(bundle);
				updateOrAddTask(info);
                notifyListeners(12, info);
				break;
			  }
			case 1009:{
				Bundle bundle = message.getData();
				if(bundle != null){
				   // Sets the bundle's class loader to the one that loaded DownloadTaskEx, so that
				   // parcelled values of app classes can be unmarshalled. Case 1016 does the same.
				   bundle.setClassLoader(DownloadTaskEx.class.getClassLoader());
				   DownloadTaskData task = DownloadTaskData.fromBundle(message.getData());
                   updateOrAddTask(task);
				}
				break;
		    }
			case 1011: {
				int[] ids = message.getData().getIntArray("download_taskid_array");
				removeTasks(ids);
				break;
			}
			case 1034:{
				Bundle bundle = message.getData();
				DownloadTaskData task = DownloadTaskData.fromBundle(bundle);
				notifyListeners(13, task);
				break;
			}
			case 1020:{
				Bundle bundle = message.getData();
				DownloadTaskData task = DownloadTaskData.fromBundle(bundle);
				handleTaskUpdate(task);
				handler.sendMessage(handler.obtainMessage(8008, task.getInt("download_taskid"), 0));
				break;
		      }
			case 1012: {
				// arg1 carries the caller's request id. Depending on the reported state, it is
				// passed to listeners, sent back to the service with 1024, or removed from
				// pendingRequestIds.
				int extra = message.arg1; 
	            Bundle bundle = message.getData();
	            DownloadTaskData task = DownloadTaskData.fromBundle(bundle);
	            if(task != null){
	   	            new StringBuilder("receiveCreateTaskInfo ").append(task.getInt("download_state"));
		            int state = task.getInt("download_state");
		            switch(state){
			            case 1000:{
			               notifyListenersWithTask(5, extra, task);
			               break;
		                }
			            case 1001:{
	                        int taskId = task.getInt("download_taskid");
	                        // Replies with 1024, putting the request id in arg1 and the task id in
	                        // arg2.
	                        Message send = Message.obtain(null, 1024);
	                        send.arg1 = extra;
	                        send.arg2 = taskId;
			                serviceClient.enqueueMessage(send);
			                break;
		                }
			            case 1004:{
			               // The task is merged first so that restartTask can find it through
			               // getTask. The true argument lets checkDiskSpace show toasts, and a
			               // disk result of 1 stops restartTask from sending 1002.
			               updateOrAddTask(task);
			               pendingRequestIds.remove(extra);
				           restartTask(task.getInt("download_taskid"), true);
	                       notifyListenersWithTask(8, extra, task);
			               break;
		                }
			            case 1005:{
			            	handleTaskUpdate(task);
			            	break;
			            }
			            default:
			            	break;
		            }
	            }
			   break;
			}
			case 1014:{
				Bundle bundle = message.getData();
	            DownloadTaskData task = DownloadTaskData.fromBundle(bundle);
                updateOrAddTask(task);
                notifyListeners(11, task);
                break;
		        }
			case 1018: {
				if (message.getData() != null) {
					DownloadTaskData task = DownloadTaskData.fromBundle(message.getData());
					removePausedTask(task.getInt("download_taskid"));
					updateOrAddTask(task);
					handler.sendMessage(handler.obtainMessage(8007, task.getInt("download_taskid"), 0));
				}
				break;
			}
			case 1016: {
				Bundle bundle = message.getData();
				if (bundle != null) {
					bundle.setClassLoader(DownloadTaskEx.class.getClassLoader());
					DownloadTaskData task = DownloadTaskData.fromBundle(message.getData());
					removePausedTask(task.getInt("download_taskid"));
					updateOrAddTask(task);
					handler.sendMessage(handler.obtainMessage(8007, task.getInt("download_taskid"), 0));
				}
				break;
			}
			case 1019: {
				// getOrCreateTask takes the task out of whichever list holds it, or builds a blank
				// one with only the id and group 0. The object is handed to listeners without
				// being put back into a list.
				DownloadTaskData taskInfo = getOrCreateTask(message.arg1);
				updateDownloadingFlag();
				notifyListeners(4, taskInfo);
				handler.sendMessage(handler.obtainMessage(8008, message.arg1, 0));
				break;
			}
			case 1021: {
				notifyListeners(15, null);
				break;
			}
			case 1017: {
				if (message.getData() != null) {
					DownloadTaskData task = DownloadTaskData.fromBundle(message.getData());
					// Records the id before merging; recordNoNetworkTask ignores every other error
					// type.
					recordNoNetworkTask(task);
					updateOrAddTask(task);
					handler.sendMessage(handler.obtainMessage(8008, task.getInt("download_taskid"), 0));
				}
				break;
			}
			case 1026: {
				Bundle bundle = message.getData();
				if (bundle != null) {
					String stats = bundle.getString("StatsData");
					// StatsData is a list of key:count pairs joined by ';'. For example, "a:3;b:5"
					// adds 3 to custom stat a and 5 to b. Entries that do not split into exactly
					// two parts, or that have an empty key or count, are skipped.
					if (stats != null && !stats.equals("")) {
						String[] statsData = stats.split(";");
						int totalStats = statsData.length;
						for (int i = 0; i < totalStats; i++) {
							String itemStatsStr = statsData[i];
							if (itemStatsStr != null && !itemStatsStr.equals("")) {
								String[] splitItem = itemStatsStr.split(":");
								if (splitItem.length == 2) {
									String item = splitItem[0];
									String value = splitItem[1];
									if (item == null || item.equals("")
											|| value == null || value.equals(""))
										continue; 
									int count = Integer.valueOf(value).intValue();
									new StringBuilder("sync remote stats key =").append(item).append(" count = ").append(count);
									StatsModel.addCustomStats(item, count);
								}
							}
						} 
					}
					// 1027 is sent back whenever the bundle is present, even when StatsData is
					// missing or empty.
					Message send;
					send = Message.obtain(null, 1027); 
					serviceClient.enqueueMessage(send);
				}
				break;
			} 
			case 1038: {
				DownloadTaskData sharejipState = DownloadTaskData.fromBundle(message.getData());
				notifyListenersWithTask(14, message.arg1, sharejipState);
				break;
			}
			case 1041: {
				notifyListeners(16, null);
				return;
			}
			case 1040: {
				DownloadTaskData fenlei = DownloadTaskData.fromBundle(message.getData());
				updateOrAddTask(fenlei);
				break;
			}
			case 1043: {
				notifyListeners(17, null);
				return;
			}
			default:
				break;
		}
	}

	/**
	 * Runs after the client connects. It pushes the settings, the user agent and LogConfig's
	 * enabled flag, then sends 1010 and posts 8004 to the handler, in that order.
	 */
	@Override
	public final void onConnected() {
		sendSettings();
		sendUserAgent();
		setNetworkFlag(LogConfig.getInstance().enabled);
        Message msg = Message.obtain(null, 1010);
        serviceClient.sendMessage(msg);
        handler.sendEmptyMessage(8004);
	}

	@Override
	public final void onDisconnected() {
		handler.sendEmptyMessage(8005);
	}

	public final void setKeepAlive(boolean keepalive){
		serviceClient.startService(keepalive);
	}
	/**
	 * Sends 1048 with arg1 set to 1 for true or 0 for false, but only while the service is
	 * running. Otherwise the value is dropped until the next onConnected sends it again.
	 */
	public final void setNetworkFlag(boolean isopen){
		if(serviceClient.isServiceRunning()){
			Message msg = Message.obtain();
			msg.what = 1048;  
			msg.arg1 = isopen ? 1 : 0;
			serviceClient.sendMessage(msg);
		}
	}
    /**
     * Returns null or empty input unchanged. Otherwise FileUtil repairs an invalid name, names of
     * 256 or more characters are cut with truncateFileName at 256, each INVALID_FILENAME_CHARS
     * entry becomes a space, and the result is trimmed. If the FileUtil steps leave "a:b?.txt" as
     * is, it ends up as "a b .txt". A name that still starts with a dot after trimming, such as
     * ".cfg", becomes "UCDownload_temp.cfg".
     */
    public static String sanitizeFileName(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (!FileUtil.isValidFileName(s))
                s = FileUtil.toValidFileName(s);
            if (s.length() >= 256)
            	s = FileUtil.truncateFileName(s, 256);
            for (int i = 0; i < INVALID_FILENAME_CHARS.length; i++)
                s = s.replace(INVALID_FILENAME_CHARS[i], " ");
            s = s.trim();
            if (s.startsWith("."))
                s = "UCDownload_temp" + s;//最后如果还是带着.的话，给加一个上正常的前缀
        }
        return s; 
    }
	/**
	 * Returns true only when it enqueued 1002 for the task. checkDiskSpace results 0, 2 and 3 let
	 * the restart proceed; 2 and 3 only add a toast when notifyError is true. Result 1, or an
	 * unknown task id, returns false without messaging the service.
	 */
	public final boolean restartTask(int taskId, boolean notifyError) {
		boolean addtosuc = false;
        DownloadTaskData task = getTask(taskId);
		if (task != null) {
            String path = task.getString("download_taskpath");
            long size = task.getSize();
            int result = checkDiskSpace(path, size, notifyError);
            switch(result){
                case 0:
                case 2:
                case 3:{
                    Message send = Message.obtain(null, 1002, taskId, 0);
                    serviceClient.enqueueMessage(send);
                    addtosuc = true;
                    break;
                }
                default:
                    break;
            }
		}
		return addtosuc;
	}
	/**
	 * Enqueues 1004 with the task id in arg1 and 1 or 0 for paused in arg2. The local lists change
	 * only when the service reports back.
	 */
	public final void setTaskPaused(int taskId, boolean paused) {
		Message send = Message.obtain(null, 1004, taskId, paused == true ? 1 : 0);
		serviceClient.enqueueMessage(send);
	}

    /**
     * Ignores tasks whose state is not positive. For a known task whose state changed, the old
     * object is removed from its list and the incoming object is added to the list its new state
     * selects; the downloading flag is then refreshed and event 2 is sent. With an unchanged
     * state, the data is merged into the existing object and event 3 fires only if mergeFrom
     * reports a change. An unknown task is added and announced as event 1.
     */
    private void updateOrAddTask(DownloadTaskData info) {
        if(info == null||info == null) return;
        new StringBuilder("updateOrAddTask product name = ").append(info.getString("download_taskname"));
        if (info.getInt("download_state") > 0) {
            DownloadTaskData local = getTask(info.getInt("download_taskid"));
            if (local != null) {
                if (local.getInt("download_state") != info.getInt("download_state")) {
                    // Called here for its removal side effect; the returned old object is
                    // discarded.
                    getOrCreateTask(info.getInt("download_taskid"));
                    addTaskToList(info);
                    updateDownloadingFlag();
                    notifyListeners(2, info);
                } else if (local.mergeFrom(info)) {
                    notifyListeners(3, local);
                }
            } else {
                addTaskToList(info);
                notifyListeners(1, info);
            }
        }
    }

	/**
	 * Merges the task, then reports event 9 for state 1005 and event 10 for any other state. Only
	 * error type de701 with a non-empty text from DownloadErrorMessages also shows a toast.
	 */
	private void handleTaskUpdate(DownloadTaskData task) {
		updateOrAddTask(task);
		if(task.getInt("download_state") == 1005 ){
			notifyListeners(9, task);
		} else {
			notifyListeners(10, task);
			if ("de701".equals(task.getString("download_errortype"))){
				String errorMsg = DownloadErrorMessages.getErrorMessage(task.getString("download_errortype"));
				if (!TextUtils.isEmpty(errorMsg)) {
					ToastManager.getInstance().show((byte)0, errorMsg, 0);
				}
			}
		}
	}
	/**
	 * Sends one 1008 per id and leaves the local lists alone; a null array does nothing.
	 */
	private void removeTasks(int[] taskIds) {
		if( taskIds != null ){
			for (int taskId : taskIds) {
				Message send = Message.obtain(null, 1008, taskId, 0);
				serviceClient.enqueueMessage(send);
			}
		}
	}

	/**
	 * Searches the active list before the inactive one, loading from the store first if needed.
	 * Returns null if neither list holds the id.
	 */
	public final DownloadTaskData getTask(int taskId) {
		DownloadTaskData data = findTaskInList(taskId, getActiveTasks());
		if (data == null) {
			data = findTaskInList(taskId, getInactiveTasks());
		}
		return data;
	}

	/**
	 * Returns the first task with the id in list order, or null for no match or a null list.
	 */
	private static DownloadTaskData findTaskInList(int taskId, List tasks) {
		if (tasks != null) {
			for (int pos = 0; pos < tasks.size(); pos++) {
				DownloadTaskData task = (DownloadTaskData)tasks.get(pos);
				if (task.getInt("download_taskid") == taskId) {
					return task;
				}
			}
		}
		return null;
	}

	/**
	 * Removes the task from the active list, or else from the inactive list, and returns it. If
	 * neither holds it, returns a new task that has only the id and group 0 and is not added to
	 * either list.
	 */
	private DownloadTaskData getOrCreateTask(int taskId) {
		DownloadTaskData task = removeTaskFromList(taskId, getActiveTasks());
		if (task == null) {
			task = removeTaskFromList(taskId, getInactiveTasks());
		}
		if (task == null) {
			Bundle bd = new Bundle();
			task = DownloadTaskData.fromBundle(bd);
			task.setInt("download_group", 0);
			task.setInt("download_taskid", taskId);
		}
		return task;
	}

	/**
	 * Walks from the end so that removing by index cannot skip entries. Only the last match is
	 * removed and returned; the result is null if nothing matches or the list is null.
	 */
	private static DownloadTaskData removeTaskFromList(int taskId, List tasks) {
		if (tasks != null) {
			for (int pos = tasks.size() - 1; pos >= 0; pos--) {
				DownloadTaskData task = (DownloadTaskData)tasks.get(pos);
				if (task.getInt("download_taskid") == taskId) {
					tasks.remove(pos);
					return task;
				}
			}
		}
		return null;
	}

	/**
	 * Appends to the active list when the state is among MessageIds' startup ids, and otherwise to
	 * the inactive list. The store is loaded first, so the lists already hold their stored entries
	 * before the new one is appended.
	 */
	private void addTaskToList(DownloadTaskData experience) {
		new StringBuilder("add task ").append(experience.getInt("download_taskid"));
        loadTasksFromStore();
        List tasklist;
        if (MessageIds.getStartupMessageIds().contains(experience.getInt("download_state"))) {
            tasklist = this.activeTasks;
        } else {
            tasklist = this.inactiveTasks;
        }
        if (tasklist == null) {
            new StringBuilder("addDownloadTask: task.getStatus() Error").append(experience.getInt("download_state"));
        } else {
            tasklist.add(experience);
		}
	}

	/**
	 * Scans only the active list; the flag is true if any task there has a state among MessageIds'
	 * common ids. State-change event 7 goes to the CoreFactory dispatcher only when the value
	 * actually flips, so repeated calls with no change send nothing.
	 */
	private void updateDownloadingFlag() {
		boolean hasDown = false;
		for (int pos = 0; pos < this.activeTasks.size(); pos++) {
			int status = ((DownloadTaskData)this.activeTasks.get(pos)).getInt("download_state");
            if (MessageIds.getCommonMessageIds().contains(status)) {
                hasDown = true;
                break;
              }
		}
		if (this.hasDownloadingTask != hasDown) {
			this.hasDownloadingTask = hasDown;
			new StringBuilder("hasDownloadingTask ").append(this.hasDownloadingTask);
	    	CoreFactory.getStateChangeDispatcher().onStateChanged(7, this.hasDownloadingTask);
		}
	}

	/**
	 * Calls onTaskEvent on each non-null listener in list order, on the calling thread.
	 */
	private void notifyListeners(int event, Object param) {
		for (TaskEventListener iter : (List<TaskEventListener>) this.listeners) {
			if (iter != null) {
				iter.onTaskEvent(event, param);
			}
		}
	}

	/**
	 * Calls onTaskProgress with the event and the int argument; a null task sends nothing.
	 */
	private void notifyListenersWithTask(int event, int param, DownloadTaskData data) {
		if( data != null ){
			for (TaskEventListener iter : (List<TaskEventListener>) this.listeners) {
				if (iter != null) {
					iter.onTaskProgress(event, param, data);
				}
			}
		}
	}

    /**
     * Runs once and builds task objects from the records in the data_downlaod store. Each record
     * with an id above zero becomes a task holding that id plus the extras parsed from its
     * download_external_map string. Tasks left in state 1000 or 1001 are not listed; the others go
     * to the active or inactive list according to the startup ids.
     */
    private void loadTasksFromStore() {
        if (!this.loaded) {
        	DataStore store = DataStore.getInstance();
            store.load("data_downlaod");
            boolean runingservice = this.serviceClient.isServiceRunning();
            int totalTask = store.getItemCountDefault("data_downlaod");
            List startupIds = MessageIds.getStartupMessageIds();

            List surpassTaskId = new ArrayList();
            final byte[] name = "data_downlaod".getBytes();
            final byte[] byState = "download_state".getBytes();
            final byte[] byGroup = "download_group".getBytes();
            // len counts how many records beyond 200 may be held back. With 250 records, len
            // starts at 50, so up to 50 records are skipped in store order and their ids
            // collected; these are records whose state is not a startup id and whose group passes
            // DownloadStates.isNewState. With 200 records or fewer, len is not positive and
            // nothing is skipped.
            for(int pos = 0, len=totalTask - 200, item = -1; pos < totalTask; pos++ ){
                item = store.getItemIdDefault("data_downlaod", pos);
                if( item > 0 ){
                    // 超过200项时，多余的已下载项留给后台处理
                    if( len > 0 ){
                        int state = store.getItemInt(name, byState, item);
                        int group = store.getItemInt(name, byGroup, item);
                        if (!startupIds.contains(state) && DownloadStates.isNewState(group)){
                            len--; 
                            surpassTaskId.add(Integer.valueOf(item));
                            continue;
                        }
                    }
                    DataStore dataStore = DataStore.getInstance();
                    DownloadTaskData task = DownloadTaskData.fromBundle(new Bundle());
                    task.setInt("download_taskid", item);
                    // When the service is not running, a task whose state is among the base ids is
                    // set to state 1004.
                    if (!runingservice && MessageIds.getBaseMessageIds().contains(task.getInt("download_state"))) {
                        task.setInt("download_state", 1004);
                    }
                    String caStr = dataStore.getItemString("data_downlaod", "download_external_map", item, "");
                    if(!StringUtils2.isEmpty(caStr)){
                        task.parseExtras(caStr);
                    }
                	if (task!=null) {
                        switch(task.getInt("download_state")) {
                            case 1000:
                            case 1001:
                                break;
                            default:{
                                List taskList;
                                if (startupIds.contains(task.getInt("download_state"))) {
                                    taskList = this.activeTasks;
                                } else {
                                    taskList = this.inactiveTasks;
                                }
                                if (taskList != null) {
                                    taskList.add(task);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // The held-back ids go to TaskIdsRunnable through TaskScheduler.post with argument 2
            // instead of being loaded here.
            if(surpassTaskId.size() > 0 ){//延迟处理不必要的已下载项
                TaskScheduler.post(2, new TaskIdsRunnable(this, surpassTaskId));
            }
            // Set only after the loop, so an exception in the loop leaves loaded false.
            this.loaded = true;
        }
    }
    /**
     * Builds the settings bundle for message 1000, which is sent with sendMessage. The defaults
     * are 3 concurrent tasks, 2 threads per task, retry 1 and Wi-Fi-only 0. A parse failure keeps
     * the values parsed before it, resets Wi-Fi-only to 0 and reports the exception. For example,
     * if ConcurrentTaskNum is "5" and ThreadNumPerTask is not a number, the service gets 5, 2, 1
     * and 0.
     */
    private void sendSettings() {
		Bundle bd = new Bundle();
		int limit = 3;
		int threads = 2;
		int retry = 1;
		int wifionly = 0;
		try{
			limit = Integer.valueOf(SettingModel.getValueByKey("ConcurrentTaskNum"));
			threads = Integer.valueOf(SettingModel.getValueByKey("ThreadNumPerTask"));
			retry = Integer.valueOf(SettingModel.getValueByKey("DownloadAutoRetryAfterError"));
			wifionly = Integer.valueOf(SettingModel.getValueByKey("TaskWifiOnly"));
		}catch(Exception e){
			wifionly = 0;
			ErrorReporter.reportException();
		}
		bd.putInt("download_concurrent_task", limit);
		bd.putInt("download_retry_if_dl_fail", retry);
		bd.putInt("download_concurrent_task_thread", threads);
        bd.putBoolean("sys_info_is_intl_version", true);
        bd.putInt("download_task_wifi_only", wifionly);
        bd.putString("ucdns_request_ip", SettingModel.getValueByKey("ucdns_request_ip"));
		bd.putString("download_sys_sn", SettingModel.getValueByKey("UBISn"));
		bd.putString("download_sys_imei", DeviceInfo.getDeviceId2());
		// The proxy address is sent only when UcParams reports the proxy as enabled; otherwise an
		// empty string is sent.
		bd.putString("download_proxy_url", UcParams.isProxyEnabled() ? UcParams.getProxyAddress() : "");
        bd.putBoolean("download_switch_notification_bln", SettingModel.getBooleanValueByKey("DownloadNotificationBln"));
        ThemeManager.getInstance().getResources();
        assert DownloadStringIds.messageIds.length == DownloadStringIds.resourceKeys.length;
        // messageIds and resourceKeys are paired by index: the theme string for messageIds[i] is
        // stored under resourceKeys[i]. The two arrays must therefore keep the same length and
        // order.
        for( int i =0, size = DownloadStringIds.messageIds.length; i < size; i++ ){
            String mString = ThemeResources.getString(DownloadStringIds.messageIds[i]);
            String mKey = DownloadStringIds.resourceKeys[i];
            new StringBuilder("getNotifycationString ").append(mKey).append(" = ").append(mString);
            bd.putString(mKey, mString);
        }
        
		Message msg = Message.obtain(null, 1000);
        msg.setData(bd);
        serviceClient.sendMessage(msg);
	}
    
    /**
     * Sends 1022 with the MobileUA user agent. When the user agent is null, no message is sent at
     * all.
     */
    private void sendUserAgent() {
        Message message = Message.obtain(null, 1022);
        Bundle bd = new Bundle();  
        String ua = SettingModel.getInstance().getUserAgent("MobileUA");
        if (ua != null) {
            bd.putString("download_browser_ua", ua);
            message.setData(bd);
            this.serviceClient.sendMessage(message);
        }
    }

	/**
	 * NOTIFY_ID_17 disconnects the client. Message 1007, carrying the keepAlive field and the
	 * reply messenger, is enqueued before the unbind; the messenger is then cleared and the state
	 * set to DISCONNECTED. Nothing happens if the client is already disconnected. NOTIFY_ID_11
	 * carries a changed setting key in event.data, and NOTIFY_ID_13 resends only the settings
	 * bundle.
	 */
	@Override
	public void notify(NotifyEvent event) {
		new StringBuilder("Notification.what = ").append(event.type);
		 if(NotificationCenter.NOTIFY_ID_17 == event.type){
			DownloadServiceClient client = serviceClient;
			boolean keepAlive = this.keepAlive;
			if( client.state != ConnectionState.DISCONNECTED ){
				Message message = Message.obtain(null, 1007);
				message.replyTo = client.replyMessenger;
				message.arg1 = keepAlive? 1 : 0;
				client.enqueueMessage(message);
				client.context.unbindService(client.connection);
				client.serviceMessenger = null;
				client.state = ConnectionState.DISCONNECTED;
			}
		} else if(NotificationCenter.NOTIFY_ID_11 == event.type){
			 if (event.data instanceof String) {
	        	String mKey = (String) event.data;
	            // Any key that feeds sendSettings or sendUserAgent resends both, but only while
	            // connected. Changes made while disconnected reach the service through
	            // onConnected.
	            if ("ConcurrentTaskNum".equals(mKey) || "ThreadNumPerTask".equals(mKey) || "DownloadAutoRetryAfterError".equals(mKey) ||"TaskWifiOnly".equals(mKey) 
	            		|| "ucdns_request_ip".equals(mKey) || "MobileUA".equals(mKey) || "DownloadNotificationBln".equals(mKey) ){
                    if (serviceClient.isConnected()){
                        sendSettings();
                        sendUserAgent();
                    }
                }
	           // Records a stat for each toggle. Only switching off also sends 1049 with arg1 set
	           // to 0, and only while connected.
	           if("DownloadSmartLimitDownload".equals(mKey)){
	        	   if (SettingModel.getBooleanValueByKey("DownloadSmartLimitDownload")) {
	        		   StatsModel.addCustomStats("kndlspd_02");
	        	   } else {
	        		   StatsModel.addCustomStats("kndlspd_01");
	        		   if (serviceClient != null  && serviceClient.isConnected()) {
	        			   Message message = Message.obtain(null, 1049);
	        			   message.arg1 = 0;
	        			   serviceClient.enqueueMessage(message);
	        		   }
	        	   }
	           }
	        } 

	     } else if (NotificationCenter.NOTIFY_ID_13 == event.type) {
	        boolean isClientConnected = serviceClient.isConnected();
	        if(isClientConnected){
	        	sendSettings();
	        }
         }
	}

    
    /**
     * Returns 0 when there is enough space or when FileUtil reports -1. It returns 1 if at most 1
     * MiB is free and the file is larger than the free space, else 2 if at most 2 MiB is free,
     * else 3 if the free space is not more than size. For example, 1.5 MiB free with a 500 KB file
     * passes the first test because the file fits, and returns 2. With showToast set, result 1
     * shows string 501, and results 2 and 3 show string 502.
     */
    public static int checkDiskSpace(String filePath, long size, boolean showToast) {
    	int result = 0;
        long disksize = FileUtil.getAvailableSpace(filePath);
        if(-1l != disksize){
            if(disksize <= 1024*1024 && size > disksize ) {
                if( showToast ) {
                    ThemeManager.getInstance().getResources();
                    String msg = ThemeResources.getString(501);
                    ToastManager.getInstance().show((byte)0, msg, 0);
                }
                result = 1; 
            }else if (disksize <= 2048*1024) {
                if( showToast ) {
                    ThemeManager.getInstance().getResources();
                    String msg = ThemeResources.getString(502);
                    ToastManager.getInstance().show((byte)0, msg, 0);
                }
                result = 2;  
            }else if (disksize <= size) {
                if( showToast ) {
                    ThemeManager.getInstance().getResources();
                    String msg = ThemeResources.getString(502);
                    ToastManager.getInstance().show((byte)0, msg, 0);
                }
                result = 3;  
            }
        }
        return result;
    }
    
    /**
     * Only the proxyadr key resends the settings bundle, and only while connected. The method
     * returns true for every key.
     */
    @Override
    public boolean onUcParamChange(final int delay, final String key, final String value) {
    	if("proxyadr".equals(key)) {
    		if (serviceClient.isConnected()){
    			sendSettings();
    		}
    	}
		return true;
	}
}
