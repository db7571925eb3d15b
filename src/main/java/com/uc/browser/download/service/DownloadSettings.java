/*
 * Keeps a table of download tasks in a DataStore and sends commands to a download service through
 * ServiceBridge. Every command method follows one order: prepareAction on "service_download", one
 * setActionAttribute per parameter, then handleAction, returning false when preparation fails.
 * Reads and scans work straight on the "data_downlaod" table, walking item indexes from 0 to the
 * item count, turning each index into a task id and filtering by state, URI, path, name or product
 * name. A single shared instance loads that table when it is built, and clear writes it back
 * through save.
 */
package com.uc.browser.download.service;

import android.content.Context;
import android.os.Bundle;

import com.uc.browser.download.DownloadTaskData;
import com.uc.data.service.ServiceBridge;
import com.uc.util.text.StringUtils2;
import com.ucweb.data.DataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadSettings
{
    private static final String TAG = DownloadSettings.class.getSimpleName();
    /**
     * Set on the first getInstance call and shared afterwards, so every caller works on the same
     * ServiceBridge and the same loaded DataStore table.
     */
    private static DownloadSettings instance = null;
    /** The application context, set by UCMobile when the process starts. */
    public static Context context;
    final ServiceBridge serviceStore;
    public final DataStore database;

    private DownloadSettings()
    {
        serviceStore = ServiceBridge.getInstance();
        database = DataStore.getInstance();
        // The table is loaded here once, before any read; every other method addresses it by this
        // same name, so the strings must stay identical.
        database.load("data_downlaod");
    }

    public static DownloadSettings getInstance()
    {
        // Only the first call runs the constructor and so the table load; later calls return the
        // cached object.
        if (null == instance)
        {
            instance = new DownloadSettings();
        }
        return instance;
    }

    /**
     * Copies each field of the task data into an attribute of the pending service action, then
     * fires the create action; the new task id is read back from the service afterwards.
     */
    public final int createTask(DownloadTaskData instance)
    {
        String filePath = instance.getString("download_taskpath");
        // download_taskpath 需要以 "/" 结尾
        if (!filePath.endsWith("/"))
        {

            // For example "/sdcard/Download" becomes "/sdcard/Download/"; the normalized path is
            // what is sent as download_taskpath, and findTasksByPath relies on stored paths ending
            // this way. filePath must be non-null here or endsWith throws.
            filePath += "/";
        }

        String fileNameStr = instance.getString("download_taskname");
        String refUriStr = instance.getString("download_taskrefuri");
        final String DOWNLOAD_SERVICE = "service_download";

        if (serviceStore.prepareAction(DOWNLOAD_SERVICE))
        {
            final String A_TASKURI = "download_taskuri";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE,A_TASKURI, instance.getString(A_TASKURI));

            final String A_TASKREFURI = "download_taskrefuri";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASKREFURI , refUriStr);

            final String A_ORIGINALURI = "download_originaluri";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_ORIGINALURI , instance.getString(A_ORIGINALURI));

            final String A_TASKNAME = "download_taskname";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASKNAME , fileNameStr);

            final String A_TITLE = "download_title";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TITLE , instance.getString(A_TITLE));

            final String A_ATASKPATH = "download_taskpath";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_ATASKPATH , filePath);

            final String A_COOKIE = "download_cookies";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_COOKIE , instance.getString(A_COOKIE));

            final String A_IS_POST = "download_is_post";
            // Any value other than 1, such as 2 or -1, is sent as 0.
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_IS_POST ,
                    instance.getInt(A_IS_POST) == 1 ? 1 : 0);

            final String A_IS_MULTIPART = "download_is_multipart";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_IS_MULTIPART , instance.getInt(A_IS_MULTIPART) == 1 ? 1 : 0);

            final String A_POST_BODY = "download_post_body";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_POST_BODY , instance.getString(A_POST_BODY));

            final String A_PARTIAL = "download_partial";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_PARTIAL , instance.isPartial() ? 1 : 0);

            final String A_TYPE = "download_type";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TYPE , instance.getInt(A_TYPE));

            final String A_GROUP = "download_group";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_GROUP , instance.getInt(A_GROUP));

            final String A_SIZE = "download_size";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_SIZE , instance.getInt(A_SIZE));

            final String A_SIZE_H = "download_size_h";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_SIZE_H , instance.getInt(A_SIZE_H));

            final String A_PRODUCT_NAME = "download_product_name";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_PRODUCT_NAME , instance.getString(A_PRODUCT_NAME));
            final String A_TASK_EXTERNAL_MAP = "download_external_map";
            // The extras are sent in the form buildExtras produces; getTask reads them back from
            // the download_external_map column with parseExtras.
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASK_EXTERNAL_MAP , instance.buildExtras());

            final String A_TASK_USER_AGENT = "download_user_agent";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASK_USER_AGENT , instance.getString(A_TASK_USER_AGENT));

            final String A_TASK_MAX_RETRY_TIMES = "download_task_max_retry_times";
            // The value is read under download_max_retry_times but sent under a different
            // attribute name, download_task_max_retry_times.
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASK_MAX_RETRY_TIMES ,
                    instance.getInt("download_max_retry_times"));

            final String A_CREATE_TASK = "download_act_create_task";
            // The boolean result of handleAction is not used; success is judged only by the id
            // fetched below.
            serviceStore.handleAction(DOWNLOAD_SERVICE, A_CREATE_TASK);
        }

        final String A_TASKID = "last_created_taskid";
        // This read runs even when prepareAction returned false, so the result is then whatever id
        // the service last reported.
        int nTaskId = serviceStore.getServiceIntValue(DOWNLOAD_SERVICE, A_TASKID);
        return nTaskId;
    }

    /**
     * 修改任务名称
     */
    public final boolean renameTask(int nTaskId, String newFileName)
    {
        boolean bSuccess = false;
        final String DOWNLOAD_SERVICE = "service_download";

        if (serviceStore.prepareAction(DOWNLOAD_SERVICE))
        {
            final String A_TASKID = "download_taskid";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASKID , nTaskId);

            final String A_NEW_FILENAME = "download_rename_new_name";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_NEW_FILENAME , newFileName);

            final String A_CONTINUE_CREATE = "download_act_rename_task";
            // Returns the handler's result; false also covers the case where the service could not
            // be prepared.
            bSuccess = serviceStore.handleAction(DOWNLOAD_SERVICE, A_CONTINUE_CREATE);
        }

        return bSuccess;
    }

    /**
     * 继续任务。
     */
    public final boolean continueCreateTask(int nTaskId)
    {
        boolean bSuccess = false;
        final String DOWNLOAD_SERVICE = "service_download";

        if (serviceStore.prepareAction(DOWNLOAD_SERVICE))
        {
            final String A_TASKID = "download_taskid";
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_TASKID , nTaskId);

            final String A_CONTINUE_CREATE = "download_act_continue_create";
            // Only the task id is passed; the service takes every other setting from its own
            // record of that task.
            bSuccess = serviceStore.handleAction(DOWNLOAD_SERVICE, A_CONTINUE_CREATE);
        }

        return bSuccess;
    }

    public final boolean addStats(String json)
    {
        boolean bSuccess = false;
        final String DOWNLOAD_SERVICE = "service_download";

        if (serviceStore.prepareAction(DOWNLOAD_SERVICE))
        {
            final String A_STATS_KEY = "stats_key";
            // The JSON text is passed through unparsed; no check is made on its content.
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, A_STATS_KEY , json);
            bSuccess = serviceStore.handleAction(DOWNLOAD_SERVICE, "download_act_add_stats");
        }

        return bSuccess;
    }

    /**
     * Builds a DownloadTaskData from the table row with the given id: string columns from
     * taskKeyNames and int columns from statusKeyNames are put into a Bundle, then converted with
     * fromBundle.
     */
    public final DownloadTaskData getTask(int nTaskId)
    {
        Bundle bundle = new Bundle();

        for (String column : DownloadTaskData.taskKeyNames)
        {
            String columnValue = database.getItemString("data_downlaod",column, nTaskId, "");

            // An empty string counts as absent, so a column stored as "" is left out of the
            // bundle, just like a missing one.
            if (!StringUtils2.isEmpty(columnValue))
            {
                bundle.putString(column, columnValue);
            }
        }

        for (String column : DownloadTaskData.statusKeyNames)
        {
            final int columnValue = database.getItemIntOrDefault("data_downlaod",column, nTaskId, -1);

            // -1 is the missing marker, so an int column really stored as -1 is also left out of
            // the bundle.
            if (-1 != columnValue)
            {
                bundle.putInt(column, columnValue);
            }
        }

        // 获取下载的扩展下载Map
        DownloadTaskData instance = DownloadTaskData.fromBundle(bundle);
        // The id is set on the result directly; for an id with no row, a DownloadTaskData is still
        // returned carrying this id and nothing else from the table.
        instance.setInt("download_taskid", nTaskId);
        String extData = database.getItemString("data_downlaod",
                "download_external_map", nTaskId, "");
        if (!StringUtils2.isEmpty(extData))
        {
            instance.parseExtras(extData);
        }

        return instance;
    }

    /**
     * 清除状态为 1000 或 1001 的下载任务
     *
     * @return 返回清除后剩余的 task
     */
    public final int[] cleanupTasks()
    {
        // Removes every task whose state is 1000 or 1001 and returns the ids of the rest, in table
        // order.
        List<Integer> queryTaskList = new ArrayList<Integer>();
        List<Integer> deleteTaskList = new ArrayList<Integer>();
        int itemCount = database.getItemCountDefault("data_downlaod");

        for (int i = 0; i < itemCount; i++)
        {
            int nCurTaskId = database.getItemIdDefault("data_downlaod",
                    i);

            // A row without download_state reads as 1000, so such rows are deleted too.
            int dbTaskState = database.getItemIntOrDefault("data_downlaod",
                    "download_state", nCurTaskId, 1000);
            switch (dbTaskState)
            {
                case 1000:
                case 1001:
                    deleteTaskList.add(nCurTaskId);
                    break;
                default:
                    queryTaskList.add(nCurTaskId);
                    break;
            }
        }

        // Ids are collected first and deleted only after the scan, so the index-based loop never
        // runs against a table that is shrinking under it. Example: states 1000, 1005, 1001 give a
        // result holding only the id with 1005.
        for (int nDeleteTaskId : deleteTaskList)
        {
            database.deleteItem("data_downlaod",nDeleteTaskId);
        }

        int[] arResultTaskIds = new int[queryTaskList.size()];
        for (int i = 0; i < queryTaskList.size(); i++)
        {
            arResultTaskIds[i] = queryTaskList.get(i).intValue();
        }
        return arResultTaskIds;
    }

    /**
     * Returns ids, in table order, of tasks whose state is in MessageIds.getBaseMessageIds. Unlike
     * countActiveTasks, ids of 0 or below are not skipped here, and a missing state reads as 1000.
     */
    public final int[] getActiveTaskIds()
    {
        int itemCount = database.getItemCountDefault("data_downlaod");
        List<Integer> queryTaskList = new ArrayList<Integer>(itemCount);

        List<Integer> listActiveTaskState = MessageIds.getBaseMessageIds();

        for (int i = 0; i < itemCount; i++)
        {
            int nCurTaskId = database.getItemIdDefault("data_downlaod",
                    i);

            int dbTaskState = database.getItemIntOrDefault("data_downlaod",
                    "download_state", nCurTaskId, 1000);

            if (listActiveTaskState.contains(dbTaskState))
            {
                queryTaskList.add(nCurTaskId);
            }
        }

        int[] arResultTaskIds = new int[queryTaskList.size()];
        for (int i = 0; i < queryTaskList.size(); i++)
        {
            arResultTaskIds[i] = queryTaskList.get(i).intValue();
        }

        return arResultTaskIds;
    }

    /**
     * Reads one string column of a task, giving defValue when the DataStore has none.
     */
    private String getString(int taskId, String key, String defValue)
    {
        return database.getItemString("data_downlaod",
                key, taskId, defValue);
    }

    public final int getInt(int taskId, String key, int defValue)
    {
        return database.getItemIntOrDefault("data_downlaod",
                key, taskId, defValue);
    }

    /**
     * Returns the DataStore's update result; the change stays in memory until clear calls save.
     */
    public final boolean setString(int taskId, String key, String value)
    {
        return database.updateItemString("data_downlaod",
                key, value, taskId);
    }

    public final boolean setInt(int taskId, String key, int value)
    {
        return database.updateItemInt("data_downlaod",
                key, value, taskId);
    }

    /**
     * 获取所有活动的任务总数
     */
    public final int countActiveTasks()
    {
        // Counts tasks with a state in getBaseMessageIds, skipping ids of 0 or below; a missing
        // state reads as -1, which is counted only if that list holds -1.
        int nTotalCount = 0;
        int itemCount = database.getItemCountDefault("data_downlaod");

        List<Integer> listActiveTaskState = MessageIds.getBaseMessageIds();

        for (int i = 0; i < itemCount; i++)
        {
            int nCurTaskId = database.getItemIdDefault("data_downlaod",
                    i);
            if (nCurTaskId > 0)
            {
                int dbTaskState = database.getItemIntOrDefault("data_downlaod",
                        "download_state", nCurTaskId, -1);

                if (listActiveTaskState.contains(dbTaskState))
                {
                    nTotalCount++;
                }
            }
        }

        return nTotalCount;
    }

    /**
     * 获取与给定任务有相同下载地址的任务列表。
     *
     * @param nTaskId 给定的任务id
     */
    public final List getTasksWithSameUri(int nTaskId)
    {
        // Returns Integer ids of other tasks whose download_taskuri equals this task's exactly;
        // the list is empty when nTaskId is 0 or below or the task has no URI.
        List listResult = new ArrayList();

        if (nTaskId > 0)
        {
            String strTaskUri = getString(nTaskId,
                    "download_taskuri", "");

            if (!StringUtils2.isEmpty(strTaskUri))
            {
                int itemCount = database.getItemCountDefault("data_downlaod");
                for (int i = 0; i < itemCount; i++)
                {
                    int nCurTaskId = database.getItemIdDefault("data_downlaod",
                            i);

                    if (nCurTaskId != nTaskId && nCurTaskId > 0)
                    {
                        String strCurTaskUri = database.getItemString("data_downlaod",
                                "download_taskuri", nCurTaskId, "");

                        if (strCurTaskUri.equals(strTaskUri))
                        {
                            Integer nTmpTaskId = nCurTaskId;
                            listResult.add(nTmpTaskId);
                        }
                    }
                }
            }
        }

        return listResult;
    }

    /**
     * 获取下载路径和文件名与给定路径名相同的任务列表
     *
     * @param strFilePath 文件路径
     * @param strFileName 文件名
     */
    public final List findTasksByPath(String strFilePath, String strFileName)
    {
        List listResult = new ArrayList();
        if (!StringUtils2.isEmpty(strFilePath)
                && !StringUtils2.isEmpty(strFileName))
        {

            // Normalized the same way createTask stores paths, so "/a" with "b.apk" gives
            // "/a/b.apk" and matches a row stored as "/a/" and "b.apk"; a row stored as "/a" would
            // join to "/ab.apk" and not match.
            if (!strFilePath.endsWith("/"))
            {
                strFilePath += "/";
            }
            String strFullPath = strFilePath + strFileName;

            int itemCount = database.getItemCountDefault("data_downlaod");
            for (int i = 0; i < itemCount; i++)
            {
                int nCurTaskId = database.getItemIdDefault("data_downlaod",
                        i);

                if (nCurTaskId > 0)
                {
                    String strPath = database.getItemString("data_downlaod",
                            "download_taskpath", nCurTaskId, "");
                    String strName = database.getItemString("data_downlaod",
                            "download_taskname", nCurTaskId, "");
                    String strCurFullName = strPath + strName;
                    if (strFullPath.equals(strCurFullName))
                    {
                        Integer nTmpTaskId = nCurTaskId;
                        listResult.add(nTmpTaskId);
                    }
                }
            }
        }
        return listResult;
    }

    /**
     * 生成一个唯一的文件名，重复的生成(1) (2) (3)等下去
     */
    public final String generateUniqueFileName(int nTaskId)
    {
        // Both values come from the table; the chosen name is only returned and is not written
        // back to the task here.
        String strFilePath = getString(nTaskId,
                "download_taskpath", "");
        String strFileName = getString(nTaskId,
                "download_taskname", "");
        new StringBuilder("filePath = ").append(strFilePath).append(" fileName = ").append(strFileName);
        // The stored name is returned unchanged when either path or name is empty, or when the
        // name is already free on disk and in the table.
        if (StringUtils2.isEmpty(strFilePath)
                || StringUtils2.isEmpty(strFileName)
                || isFileNameAvailable(strFilePath, strFileName, nTaskId))
        {

            return strFileName;
        }

        // extract file name
        int lastDotIndex = strFileName.lastIndexOf(".");
        int defaultLastIndex = strFileName.length();
        // With no dot the split point is the full length, so "readme" gives realName "readme" and
        // an empty suffix, and the tries run "readme(1)", "readme(2)"...
        if (lastDotIndex == -1)
        {
            lastDotIndex = defaultLastIndex;
        }
        String suffixName = lastDotIndex != defaultLastIndex ? strFileName.substring(lastDotIndex, defaultLastIndex) : "";
        // Only the last dot counts: "video.mp4" tries "video(1).mp4", "archive.tar.gz" tries
        // "archive.tar(1).gz", and ".hidden" tries "(1).hidden".
        String realName = strFileName.substring(0, lastDotIndex);

        // rename for uniqueness
        int newNum = 1;
        // The loop has no upper bound; it ends at the first number whose name is free, so the
        // result always carries the lowest free number.
        while (true)
        {
            strFileName = realName + "(" + newNum + ")" + suffixName;
            if (isFileNameAvailable(strFilePath, strFileName, nTaskId))
            {
                new StringBuilder("filePath = ").append(strFilePath).append(" fileName = ").append(strFileName);
                break;
            }

            newNum++;
        }
        return strFileName;
    }

    /**
     * 检查该名称的文件是否可用。主要是看数据库和磁盘上是否有定义
     */
    private boolean isFileNameAvailable(String strFilePath, String strFileName,
                                        int nTaskId)
    {
        // 寻找下载列表中已存在名字的文件
        if (!new File(strFilePath, strFileName).exists())
        {
            // Only names are compared, not paths, so a task with the same file name in another
            // directory also makes the name unavailable; the task itself and ids of 0 or below are
            // skipped.
            int itemCount = database.getItemCountDefault("data_downlaod");
            for (int i = 0; i < itemCount; i++)
            {
                int nCurTaskId = database.getItemIdDefault("data_downlaod",
                        i);

                if (nCurTaskId != nTaskId && nCurTaskId > 0)
                {
                    String strCurFileName = database.getItemString("data_downlaod",
                            "download_taskname", nCurTaskId, "");

                    if (strCurFileName.equals(strFileName))
                    {
                        // 还存在该文件名称任务
                        return false;
                    }
                }
            }

            return true;
        }

        // A file already on disk at this path and name makes the name unavailable without any
        // table lookup.
        return false;
    }

    /**
     * Returns Integer ids of tasks whose download_product_name is exactly "increment_package", in
     * table order.
     */
    public final List getIncrementPackageTasks()
    {
        List taskList = new ArrayList();
        int itemCount = database.getItemCountDefault("data_downlaod");
        for (int i = 0; i < itemCount; i++)
        {
            int nCurTaskId = database.getItemIdDefault("data_downlaod",
                    i);

            if (nCurTaskId > 0)
            {
                String strProductName = database.getItemString("data_downlaod",
                        "download_product_name", nCurTaskId, "");
                if ("increment_package".equals(strProductName))
                {
                    Integer nTmpTaskId = nCurTaskId;
                    taskList.add(nTmpTaskId);
                }
            }
        }
        return taskList;
    }

    public final void clear()
    {
        // Writes the in-memory table through DataStore.save; no rows are removed here.
        database.save("data_downlaod");
    }

    public final boolean setNetworkType(int networkType)
    {
        boolean bSuccess = false;
        final String DOWNLOAD_SERVICE = "service_download";
        // Same prepare, attribute, handle order as the other commands; false when the service
        // cannot be prepared.
        if (serviceStore.prepareAction(DOWNLOAD_SERVICE))
        {
            serviceStore.setActionAttribute(DOWNLOAD_SERVICE, "download_network_type", networkType);
            bSuccess = serviceStore.handleAction(DOWNLOAD_SERVICE, "download_act_set_network_type");
        }
        return bSuccess;
    }
}
