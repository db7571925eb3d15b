package com.uc.browser.download.service;

import com.uc.browser.download.DownloadTaskData;
import com.uc.data.service.ServiceBridge;
import com.ucweb.data.DataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The download service's view of the task table "data_downlaod" (kept by the native data
 * store) and of the native "service_download" action service. Tasks read here are cached until
 * clear().
 */
public final class DownloadServiceStore {
    static final String TABLE = "data_downlaod";
    static final String SERVICE = "service_download";
    private static DownloadServiceStore instance;

    public final ServiceStore serviceStore = new ServiceStore();
    public final TaskStore taskStore = new TaskStore();
    /** The same table, as the video notifier reads it. */
    public final TaskStore database = taskStore;
    private final HashMap<Integer, DownloadTaskData> tasks = new HashMap<Integer, DownloadTaskData>();

    private DownloadServiceStore() {
        DataStore.getInstance().load(TABLE);
    }

    public static synchronized DownloadServiceStore getInstance() {
        if (instance == null) {
            instance = new DownloadServiceStore();
        }
        return instance;
    }

    /** Attributes and actions of a native service, named first in every call. */
    public static final class ServiceStore {
        public boolean hasStore(String service) {
            return ServiceBridge.getInstance().prepareAction(service);
        }

        public boolean hasSection(String service) {
            return hasStore(service);
        }

        public boolean isCategoryEnabled(String service) {
            return hasStore(service);
        }

        public boolean putInt(String service, String key, int value) {
            return ServiceBridge.getInstance().setActionAttribute(service, key, value);
        }

        public boolean setInt(String service, String key, int value) {
            return putInt(service, key, value);
        }

        public boolean putValue(String service, String key, int value) {
            return putInt(service, key, value);
        }

        public boolean setString(String service, String key, String value) {
            return ServiceBridge.getInstance().setActionAttribute(service, key, value);
        }

        public boolean putValue(String service, String key, String value) {
            return setString(service, key, value);
        }

        public boolean invokeAction(String service, String action) {
            return ServiceBridge.getInstance().handleAction(service, action);
        }

        public boolean runAction(String service, String action) {
            return invokeAction(service, action);
        }

        public boolean record(String service, String action) {
            return invokeAction(service, action);
        }
    }

    /** Rows of a data store table, by table name. */
    public static final class TaskStore {
        public int getCount(String table) {
            return DataStore.getInstance().getItemCountDefault(table);
        }

        public int getIdAt(String table, int index) {
            return DataStore.getInstance().getItemIdDefault(table, index);
        }

        public int getIntAt(String table, int index) {
            return getIdAt(table, index);
        }

        public int getInt(String table, String key, int id, int defaultValue) {
            return DataStore.getInstance().getItemIntOrDefault(table, key, id, defaultValue);
        }

        public String getString(String table, String key, int id, String defaultValue) {
            return DataStore.getInstance().getItemString(table, key, id, defaultValue);
        }

        public boolean update(String table, String key, String value, int id) {
            return DataStore.getInstance().updateItemString(table, key, value, id);
        }

        public boolean update(String table, String key, int value, int id) {
            return DataStore.getInstance().updateItemInt(table, key, value, id);
        }
    }

    private int[] allTaskIds() {
        int count = Math.max(taskStore.getCount(TABLE), 0);
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = taskStore.getIdAt(TABLE, i);
        }
        return ids;
    }

    /** Tasks in a state that the service still works on (waiting, running, retrying ...). */
    public int[] getActiveTaskIds() {
        List base = MessageIds.getBaseMessageIds();
        ArrayList<Integer> found = new ArrayList<Integer>();
        for (int id : allTaskIds()) {
            if (id > 0 && base.contains(getInt(id, "download_state", 1000))) {
                found.add(id);
            }
        }
        int[] ids = new int[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        return ids;
    }

    public int countActiveTasks() {
        return getActiveTaskIds().length;
    }

    public int getInt(int taskId, String key, int defaultValue) {
        return taskStore.getInt(TABLE, key, taskId, defaultValue);
    }

    public boolean setInt(int taskId, String key, int value) {
        tasks.remove(taskId);
        return taskStore.update(TABLE, key, value, taskId);
    }

    public boolean setString(int taskId, String key, String value) {
        tasks.remove(taskId);
        return taskStore.update(TABLE, key, value, taskId);
    }

    /** The task of this id, read lazily from the table; null for an id that is not positive. */
    public DownloadTaskData getTask(int taskId) {
        if (taskId <= 0) {
            return null;
        }
        DownloadTaskData task = tasks.get(taskId);
        if (task == null) {
            task = DownloadTaskData.fromBundle(new android.os.Bundle());
            task.setInt("download_taskid", taskId);
            String extras = taskStore.getString(TABLE, "download_external_map", taskId, "");
            if (extras != null && extras.length() > 0) {
                task.parseExtras(extras);
            }
            tasks.put(taskId, task);
        }
        return task;
    }

    /** Drops the cached tasks and writes the table out. */
    public void clear() {
        tasks.clear();
        DataStore.getInstance().save(TABLE);
    }

    public void addStats(String key) {
        if (serviceStore.hasStore(SERVICE)) {
            serviceStore.setString(SERVICE, "download_stats_key", key);
            serviceStore.invokeAction(SERVICE, "download_act_add_stats");
        }
    }

    public void setNetworkType(int type) {
        if (serviceStore.hasStore(SERVICE)) {
            serviceStore.putInt(SERVICE, "download_network_type", type);
            serviceStore.invokeAction(SERVICE, "download_act_set_network_type");
        }
    }

    public List<Integer> getIncrementPackageTasks() {
        ArrayList<Integer> found = new ArrayList<Integer>();
        for (int id : allTaskIds()) {
            if (id > 0 && "increment_package".equals(taskStore.getString(TABLE, "download_product_name", id, ""))) {
                found.add(id);
            }
        }
        return found;
    }

    public List<Integer> getTasksWithSameUri(int taskId) {
        String uri = taskStore.getString(TABLE, "download_taskuri", taskId, "");
        ArrayList<Integer> found = new ArrayList<Integer>();
        for (int id : allTaskIds()) {
            if (id > 0 && id != taskId && uri.length() > 0
                    && uri.equals(taskStore.getString(TABLE, "download_taskuri", id, ""))) {
                found.add(id);
            }
        }
        return found;
    }

    public List<Integer> findTasksByPath(String path, String name) {
        ArrayList<Integer> found = new ArrayList<Integer>();
        for (int id : allTaskIds()) {
            if (id > 0 && path.equals(taskStore.getString(TABLE, "download_taskpath", id, ""))
                    && name.equals(taskStore.getString(TABLE, "download_taskname", id, ""))) {
                found.add(id);
            }
        }
        return found;
    }

    /**
     * Writes a new row from the task's bundle. The row is left in state 1000 when another task has
     * the same uri, 1001 when a file or task of that name already stands in the folder, and is
     * otherwise created at once (continueCreateTask). Returns the new id, or -1.
     */
    public int createTask(DownloadTaskData data) {
        int id = DataStore.getInstance().createItem(TABLE, 0);
        if (id <= 0) {
            return -1;
        }
        android.os.Bundle bundle = data.bundle;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                taskStore.update(TABLE, key, (Integer) value, id);
            } else if (value instanceof String) {
                taskStore.update(TABLE, key, (String) value, id);
            }
        }
        taskStore.update(TABLE, "download_external_map", data.buildExtras(), id);
        String path = data.getString("download_taskpath");
        String name = data.getString("download_taskname");
        if (!getTasksWithSameUri(id).isEmpty()) {
            setInt(id, "download_state", 1000);
        } else if (new File(path, name).exists() || findTasksByPath(path, name).size() > 1) {
            setInt(id, "download_state", 1001);
        } else {
            continueCreateTask(id);
        }
        return id;
    }

    /** Marks the task created (state 1004, paused): the client records it and asks for its start (1004). */
    public void continueCreateTask(int taskId) {
        setInt(taskId, "download_state", 1004);
    }

    public boolean renameTask(int taskId, String newName) {
        if (newName == null || newName.length() == 0) {
            return false;
        }
        String path = taskStore.getString(TABLE, "download_taskpath", taskId, "");
        String oldName = taskStore.getString(TABLE, "download_taskname", taskId, "");
        File old = new File(path, oldName);
        if (old.exists() && !old.renameTo(new File(path, newName))) {
            return false;
        }
        return setString(taskId, "download_taskname", newName);
    }

    /** "name(1).ext", "name(2).ext" ...: the first name no file and no task of the folder holds. */
    public String generateUniqueFileName(int taskId) {
        String path = taskStore.getString(TABLE, "download_taskpath", taskId, "");
        String name = taskStore.getString(TABLE, "download_taskname", taskId, "");
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String candidate = base + "(" + i + ")" + ext;
            if (!new File(path, candidate).exists() && findTasksByPath(path, candidate).isEmpty()) {
                return candidate;
            }
        }
    }

    /** Removes finished rows whose file is gone; returns the ids that remain. */
    public int[] cleanupTasks() {
        ArrayList<Integer> kept = new ArrayList<Integer>();
        for (int id : allTaskIds()) {
            if (id <= 0) {
                continue;
            }
            File file = new File(taskStore.getString(TABLE, "download_taskpath", id, ""),
                    taskStore.getString(TABLE, "download_taskname", id, ""));
            if (getInt(id, "download_state", 1000) == 1005 && !file.exists()) {
                DataStore.getInstance().deleteItem(TABLE, id);
                tasks.remove(id);
            } else {
                kept.add(id);
            }
        }
        int[] ids = new int[kept.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = kept.get(i);
        }
        return ids;
    }
}
