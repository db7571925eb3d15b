/*
 * Dispatches messages that clients send to the download service process, switching on msg.what and
 * acting on the service's data store, notification manager, native bridge and the traffic-stats
 * singleton. Most task cases take a task id from arg1, work through
 * RemoteDownloadService.getDataStore(service), and then reply with a new Message carrying the
 * task's bundle through sendToClients. Store-level operations follow one pattern: write parameters
 * into the "service_download" section, then call runAction, and skip both steps when that section
 * is missing. Messages 1006 and 1007 add and remove the sender's replyTo in clientMessengers. Any
 * code not listed is passed to the superclass handler.
 */
package com.uc.browser.download.service;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.traffic.TrafficMode;
import com.uc.browser.traffic.TrafficState;
import com.uc.browser.traffic.TrafficStatsManager;
import com.uc.framework.NamedHandler;
import com.uc.httpdns.UcDnsResolver;

import java.util.Hashtable;
import java.util.List;

/**
 * 下载服务 message handler
 * 此类收到的消息都是外部发送给服务进程的
 */
class ServiceMessageHandler extends NamedHandler {

  /**
   * Service whose fields (closing, paused, notification, clientMessengers, bridge, networkType)
   * the cases read or change.
   */
  final RemoteDownloadService service;

  public ServiceMessageHandler(RemoteDownloadService service) {
    super(ServiceMessageHandler.class.getName());
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    // Outcome flag shared by several cases. In 1013, 1015, 1030 and 1039 it decides whether a
    // reply is sent, and in 1050 it decides the reply's arg1.
    boolean result = false;
    new StringBuilder("ServiceIncomingHandler ").append(msg.what);
    switch (msg.what) {
      // System-info setup reads configuration from the bundle and persists it into the store's
      // service section. It then installs notification strings and initialises tasks if the native
      // side is already ready. When a key is absent, the concurrency values default to -1 and the
      // retry count defaults to 0.
      case 1000:
        Bundle systemInfoBuddle = msg.getData();
        boolean bln_is_intl_version = systemInfoBuddle
            .getBoolean("sys_info_is_intl_version", false);
        int concurrentTask = systemInfoBuddle.getInt(
            "download_concurrent_task", -1);
        int concurrentTaskThread = systemInfoBuddle.getInt(
            "download_concurrent_task_thread", -1);
        int retryIfFail = systemInfoBuddle.getInt("download_retry_if_dl_fail", 0);
        String sn = systemInfoBuddle
            .getString("download_sys_sn");
        String imei = systemInfoBuddle
            .getString("download_sys_imei");
        String proxyUrl = systemInfoBuddle
            .getString("download_proxy_url");
        service.notification.enabled = systemInfoBuddle.getBoolean(
            "download_switch_notification_bln", false);
        // onWifiOnlyChanged runs before closing is reassigned on the next line, so it is gated by
        // the value left by the previous 1000 message.
        if (!service.closing) {
          service.onWifiOnlyChanged(systemInfoBuddle);
        }

        // closing is overwritten from the international-version flag on every 1000 message. Cases
        // 1001 and 1002 check it before touching pending tasks.
        service.closing = bln_is_intl_version == true ? true : false;
        new StringBuilder("set systminfo concurrentTask[").append(concurrentTask)
            .append("], concurrentTaskThread[").append(concurrentTaskThread)
            .append(", retryIfFail [").append(retryIfFail).append("]");
        // httpdns
        UcDnsResolver ucdns = UcDnsResolver.getInstance();
        // A null or empty value keeps the resolver's current servers.
        String requestIP = systemInfoBuddle.getString("ucdns_request_ip");
        if (requestIP != null && !"".equals(requestIP)) {
          // split takes a regex, so the pipe must be escaped. For example, "a|b" gives {"a", "b"},
          // which replaces the resolver's whole server array.
          String [] ips = requestIP.split("\\|");
          ucdns.servers = ips;
        }
        // Null or empty serial and IMEI become "" so setString below is never given null.
        if (TextUtils.isEmpty(sn)) {
          sn = "";
        }
        if (TextUtils.isEmpty(imei)) {
          imei = "";
        }
        // proxy
        service.paused = TextUtils.isEmpty(proxyUrl) ? false : true;
        if (!service.paused) {
          proxyUrl = "";
        }

        DownloadServiceStore dm = RemoteDownloadService.getDataStore(service);
        // Settings are written and applied only when the service section exists. Without it,
        // nothing is persisted and result stays false.
        if(dm.serviceStore.hasSection("service_download"))
        {
          dm.serviceStore.setInt("service_download","download_concurrent_task",concurrentTask);
          dm.serviceStore.setInt("service_download","download_concurrent_task_thread",concurrentTaskThread);
          dm.serviceStore.setInt("service_download","download_retry_if_dl_fail",retryIfFail);
          // The boolean is stored as an int: true becomes 1 and false becomes 0.
          dm.serviceStore.setInt("service_download","download_sys_is_intl_version",bln_is_intl_version ? 1:0);
          dm.serviceStore.setString("service_download","download_sys_sn",sn);
          dm.serviceStore.setString("service_download","download_sys_imei",imei);
          dm.serviceStore.setString("service_download","download_proxy_url",proxyUrl);

          // The action is run only after every value above has been written to the section.
          result = dm.serviceStore.runAction("service_download","download_act_set_systeminfo");
        }

        // notification strings
        Hashtable<String, String> strings = new Hashtable<String, String>();
        // Only keys listed in DownloadStringIds.resourceKeys are copied. A key with no string in
        // the bundle is skipped because Hashtable rejects null keys and values.
        for (String key : DownloadStringIds.resourceKeys) {
          String value = systemInfoBuddle.getString(key);
          new StringBuilder("put NotificationString ").append(key).append(" = ").append(value);
          if (key != null && value != null) {
            strings.put(key, value);
          }
        }
        RemoteDownloadService.applyNotificationStrings(service, strings);
        if (service.nativeReady) {
          service.initTasks();
        }

        break;

      // Creates a task. arg1 is the client's request id, which is echoed back, and a non-zero arg2
      // means a notification should be shown. If the request is an increment package and
      // increment-package tasks already exist, there are two outcomes. With arg2 == 0 it is
      // bounced back to clients as 1038. Otherwise those existing tasks are started before the new
      // one is created.
      case 1001:
        Bundle createTaskBundle = msg.getData();
        int createId = msg.arg1;
        boolean needShowNotification = msg.arg2 != 0;
        if (createTaskBundle != null) {
          DownloadTaskData taskData = DownloadTaskData.fromBundle(createTaskBundle);
          if ("increment_package"
              .equals(taskData.getString("download_product_name"))) {
            List<Integer> tasks = RemoteDownloadService.getDataStore(service).getIncrementPackageTasks();
            if (tasks.size() > 0) {
              if (!needShowNotification) {
                Message alert = Message
                    .obtain(null, 1038);
                alert.arg1 = createId;
                alert.setData(createTaskBundle);
                service.sendToClients(alert);
                // break leaves the outer switch, so this branch creates no task and sends no 1012
                // reply.
                break;
              } else {
                for (int tasskid : tasks) {
                  RemoteDownloadService.setTaskStarted(service, tasskid, true);
                }
              }
            }
          }
          int createdTaskID = RemoteDownloadService.getDataStore(service).createTask(taskData);
          if (!service.closing) {
            service.addPendingTask(createdTaskID);
          }
          Message outgoing = Message.obtain(null, 1012);
          outgoing.arg1 = createId;
          // A non-positive id counts as failure: the 1012 reply still goes out with the request
          // id, but with no task bundle attached.
          if (createdTaskID > 0) {
            outgoing.setData(RemoteDownloadService.getDataStore(service).getTask(createdTaskID).bundle);
          }
          service.sendToClients(outgoing);
        }
        break;

      case 1002:
        // Removes the task from the service's own tracking (skipped while closing), then releases
        // it through RemoteDownloadService in every case.
        int deleteTaskID = msg.arg1;

        if (!service.closing) {
          service.forgetTask(deleteTaskID);
        }
        RemoteDownloadService.releaseTask(service, deleteTaskID);
        break;

      case 1003:
          int pauseTaskID = msg.arg1;
          // Ids of 0 or below are ignored.
          if (pauseTaskID > 0) {
            service.pauseTask(pauseTaskID);
          }
        break;

      case 1004:
        int startTaskID = msg.arg1;
        // Only arg2 == 1 passes true as the user-continue flag; any other value passes false.
        boolean isUserContinue = msg.arg2 == 1 ? true : false;
        if (startTaskID > 0) {
          RemoteDownloadService.setTaskStarted(service, startTaskID, isUserContinue);
        }
        break;

      case 1005:
        // A non-zero arg2 becomes the boolean flag passed to deleteTask for the task in arg1.
        RemoteDownloadService.deleteTask(service, msg.arg1, msg.arg2 != 0);
        break;

      case 1006:
        // Registers the sender's reply Messenger and marks the service as foreground.
        service.clientMessengers.add(msg.replyTo);
        service.serviceState = ServiceState.SERVICE_FORGROUND;
        break;

      case 1007:
        // 客户端注销，更新客户端通道列表
        service.clientMessengers.remove(msg.replyTo);
        // A non-zero arg1 becomes the boolean passed to setClientBound after the messenger is
        // removed.
        boolean doStopSelf = msg.arg1 != 0;
        RemoteDownloadService.setClientBound(service, doStopSelf);
        break;

      case 1008:
        if (msg.arg1 > 0) {
          // Replies with 1009, carrying the stored bundle for the positive id in arg1.
          DownloadTaskData taskData = RemoteDownloadService.getDataStore(service).getTask(msg.arg1);
          Message response = Message
              .obtain(null, 1009);
          response.setData(taskData.bundle);
          service.sendToClients(response);
        }
        break;

      case 1010:
        // Syncs tasks first, then sends the id array returned by cleanupTasks back in a 1011 reply
        // under "download_taskid_array".
        RemoteDownloadService.syncTasks(service);
        Bundle taskidArr = new Bundle();
        int[] tasksIds = RemoteDownloadService.getDataStore(service).cleanupTasks();
        taskidArr.putIntArray("download_taskid_array", tasksIds);
        Message outgoing = Message
            .obtain(null, 1011);
        outgoing.setData(taskidArr);
        service.sendToClients(outgoing);
        break;

      case 1013:
        if (msg.arg1 > 0) {
          Bundle bundle = msg.getData();
          result = false;
          if (bundle != null) {
            // The new name comes from "download_rename_new_name". A 1014 reply with the refreshed
            // bundle is sent only when renameTask reports success.
            result = RemoteDownloadService.getDataStore(service).renameTask(msg.arg1,
                bundle.getString("download_rename_new_name"));
          }
          if (result) {
            Message outRenamed = Message
                .obtain(null, 1014);
              outRenamed.setData(RemoteDownloadService.getDataStore(service).getTask(msg.arg1).bundle);
              service.sendToClients(outRenamed);
            }
          }
        break;

      case 1015:
        if (msg.arg1 > 0) {
          // 重启任务体下载
          int taskId = msg.arg1;
          result = false;


          DownloadServiceStore dm2 = RemoteDownloadService.getDataStore(service);
          if(dm2.serviceStore.hasSection("service_download"))
          {
            // The id must be in the section before the restart action runs. After a successful
            // restart, a notification is added only if DownloadStates reports the task's
            // download_group as runnable. Clients then receive 1018 with the bundle.
            dm2.serviceStore.setInt("service_download","download_taskid",taskId);
            result =dm2.serviceStore.runAction("service_download","download_act_restart_task");
          }

            if (result) {
              DownloadTaskData taskData = RemoteDownloadService.getDataStore(service).getTask(taskId);
              int tmpGroup = taskData.getInt("download_group");
              if (DownloadStates.isRunnableState(tmpGroup)) {
                service.notification.addNotification(taskId, true);
              }
              Message outgoingRestart = Message
                  .obtain(null, 1018);
              outgoingRestart.setData(taskData.bundle);
              service.sendToClients(outgoingRestart);
            }
          }
        break;

      case 1022:
        // 设置默认ua
        Bundle uaBundle = msg.getData();
        String ua = uaBundle.getString("download_browser_ua");
        DownloadServiceStore dm2 = RemoteDownloadService.getDataStore(service);
        result = false;
        // A missing or empty UA leaves the stored UA unchanged and skips the action.
        if(!TextUtils.isEmpty(ua) && dm2.serviceStore.hasSection("service_download")) {
          dm2.serviceStore.setString("service_download","download_browser_ua", ua);
          result = dm2.serviceStore.runAction("service_download", "download_act_set_ua");
        }
        break;

      case 1023:
        // arg1 is a request id and arg2 a task id. Only a stored state of 1000 is acted on, while
        // 0 (the default when the state is unset) and all other states do nothing.
        int requestId = msg.arg1;
        int taskId1 = msg.arg2;
        int state = RemoteDownloadService.getDataStore(service).getInt(taskId1,
            "download_state",
            0);
        if (state != 0) {
          switch (state) {
          case 1000:
            // Every task returned by getTasksWithSameUri is started before creation of this task
            // resumes. The 1012 reply carries the request id so the client can match it.
            List<Integer> tasksId = RemoteDownloadService.getDataStore(service).getTasksWithSameUri(taskId1);
            for (int tasskid : tasksId) {
              RemoteDownloadService.setTaskStarted(service, tasskid, true);
            }

            RemoteDownloadService.getDataStore(service).continueCreateTask(taskId1);

              Message outgoingCreate = Message
                  .obtain(null, 1012);
              outgoingCreate.arg1 = requestId;
              outgoingCreate.setData(RemoteDownloadService.getDataStore(service).getTask(taskId1).bundle);
              service.sendToClients(outgoingCreate);
            break;
          default:
            break;
          }
        }
        break;

      case 1024:
        int requestId2 = msg.arg1;
        int taskId2 = msg.arg2;
        int state2 = RemoteDownloadService.getDataStore(service).getInt(taskId2,
            "download_state",
            0);
        if (state2 != 0) {
          switch (state2) {
          case 1001:
            // For state 1001, the task is renamed to a store-generated unique file name before
            // creation resumes. A 1012 reply with arg1 set to the request id follows.
            String copyName = RemoteDownloadService.getDataStore(service).generateUniqueFileName(taskId2);
            RemoteDownloadService.getDataStore(service).renameTask(taskId2, copyName);
            RemoteDownloadService.getDataStore(service).continueCreateTask(taskId2);

              Message outgoingCreateName = Message
                  .obtain(null, 1012);
              outgoingCreateName.arg1 = requestId2;
              outgoingCreateName.setData(RemoteDownloadService.getDataStore(service).getTask(taskId2).bundle);
              service.sendToClients(outgoingCreateName);
            break;
          default:
            break;
          }
        }
        break;

      case 1025:
        DownloadServiceStore dm3 = RemoteDownloadService.getDataStore(service);
        if(dm3.serviceStore.hasSection("service_download")) {
          // Runs the stats-sync action only; no reply is sent.
          dm3.serviceStore.runAction("service_download", "download_act_sync_stats");
        }
        break;

      case 1027:
        DownloadServiceStore dm4 = RemoteDownloadService.getDataStore(service);
        if(dm4.serviceStore.hasSection("service_download")) {
          // Runs the stats-clear action only; no reply is sent.
          dm4.serviceStore.runAction("service_download", "download_act_clear_stats");
        }
        break;

      case 1028:
        int cancel_taskid = msg.arg1;
        DownloadNotificationManager notification = service.notification;
        // The state is read from the notification manager's config, where a missing value gives
        // -1. The notification is cancelled only for states 1005 and 1006.
        int state3 = notification.config.getInt(
            cancel_taskid,
            "download_state", -1);
        switch (state3) {
        case 1005:
        case 1006:
          notification.cancelNotification(cancel_taskid);
          break;
        }

        break;
      case 1029:
        // Records a download for a file that already exists. Tasks found at the same path and name
        // are started with false, and then a new task is created. It is stored with state 1005,
        // level 0 and identical start and end times, then announced with 1012.
        Bundle createFileExistDownloadTaskBundle = msg.getData();
        if (createFileExistDownloadTaskBundle != null) {
          DownloadTaskData fileExistTaskData = DownloadTaskData.fromBundle(createFileExistDownloadTaskBundle);

          List<Integer> tasks = RemoteDownloadService.getDataStore(service).findTasksByPath(
              fileExistTaskData.getString("download_taskpath"),
              fileExistTaskData.getString("download_taskname"));
          for (int tasskid : tasks) {
            RemoteDownloadService.setTaskStarted(service, tasskid, false);
          }
          int taskidCreateFileExistDownloadTask = RemoteDownloadService.getDataStore(service).createTask(fileExistTaskData);
          if (taskidCreateFileExistDownloadTask > 0) {
            RemoteDownloadService.getDataStore(service).setInt(taskidCreateFileExistDownloadTask, "download_state",
                1005);
            RemoteDownloadService.getDataStore(service).setInt(taskidCreateFileExistDownloadTask, "download_task_level", 0);
            // Start and end times use the same millisecond string, so the record shows zero
            // elapsed time.
            String curTime= "" + System.currentTimeMillis();
            RemoteDownloadService.getDataStore(service).setString(taskidCreateFileExistDownloadTask,"download_task_end_time_double",curTime);
            RemoteDownloadService.getDataStore(service).setString(taskidCreateFileExistDownloadTask,"download_task_start_time_double",curTime);
            RemoteDownloadService.getDataStore(service).clear();
            Message outgoingExistCreate = Message
                .obtain(null, 1012);
            outgoingExistCreate.setData(RemoteDownloadService.getDataStore(service).getTask(taskidCreateFileExistDownloadTask).bundle);
            service.sendToClients(outgoingExistCreate);
          }
        }
        break;


      case 1030:
        if (msg.arg1 > 0) {
          Bundle updateBuddle = msg.getData();
          result = false;
          if (updateBuddle != null) {
            DownloadServiceStore dmm = RemoteDownloadService.getDataStore(service);
            int taskId3 = msg.arg1;
            // getInt yields 0 when the key is missing. The id and the level go into the section
            // before the update action, and 1031 is sent only when the action succeeds.
            int safeLevel = updateBuddle.getInt("download_update_file_safe_level");
            if(dmm.serviceStore.hasSection("service_download")) {
              dmm.serviceStore.setInt("service_download", "download_taskid", taskId3);
              dmm.serviceStore.setInt("service_download", "download_update_file_safe_level", safeLevel);

              result = dmm.serviceStore.runAction("service_download", "download_act_update_task_safe_level");
            }
          }
          if (result) {
            Message outUpdateSafe = Message
                .obtain(null, 1031);
            outUpdateSafe.setData(RemoteDownloadService.getDataStore(service).getTask(msg.arg1).bundle);
            service.sendToClients(outUpdateSafe);
          }
        }
        break;

      case 1035:
        int cancelNotificationTaskId = msg.arg1;
        // Cancels the notification for arg1 unconditionally, unlike 1028, which checks the state
        // first.
        service.notification.cancelNotification(cancelNotificationTaskId);
        break;

      case 1037:
        // Hands the service's queued pending tasks on for processing.
        service.flushPendingTasks();
        break;

      case 1036:
        Bundle idsArrBundle = msg.getData();
        if(idsArrBundle != null) {
          int[] idsArr = idsArrBundle.getIntArray("download_taskid_array");
          // A missing or empty id array does nothing; otherwise each id is paused in order.
          if(idsArr != null && idsArr.length != 0) {
            for (int id : idsArr) {
              service.pauseTask(id);
            }
          }
        }
        break;

      case 1039:
        if (msg.arg1 > 0) {
          Bundle bundle = msg.getData();
          result = false;
          if (bundle != null) {
            DownloadServiceStore dmm = RemoteDownloadService.getDataStore(service);
            int taskId3 = msg.arg1;
            // The int duration is stored as a string in the task's external map, so 125 becomes
            // "125" and a missing key becomes "0". The whole map is then written back to the
            // task-store row for that id.
            String duration = "" + bundle.getInt("video_duration");
            DownloadTaskData durationTask = dmm.getTask(taskId3);
            if (durationTask != null) {
              durationTask.putString("video_duration", duration);
              dmm.taskStore.update("data_downlaod", "download_external_map",
                  durationTask.externalMap(), taskId3);
              result = true;
            }
          }
          if (result) {
            Message outVideoDuration = Message.obtain(null,
                1040);
            outVideoDuration.setData(RemoteDownloadService.getDataStore(service).getTask(msg.arg1).bundle);
            service.sendToClients(outVideoDuration);
          }
        }
        break;

      case 1046:
        // Starts foreground traffic statistics, enabled only while the service's network type is
        // MOBILE.
        TrafficStatsManager.getInstance().setMode(TrafficMode.FOREGROUND);
        TrafficStatsManager.getInstance().enabled = service.networkType != NetworkType.MOBILE ? false : true;
        TrafficStatsManager.getInstance().start();
        break;
      case 1047:
        TrafficStatsManager trafficManager = TrafficStatsManager.getInstance();
        // Stops collection by removing pending 1000 messages from the manager's handler and
        // setting its status to STOPPED.
        trafficManager.handler.removeMessages(1000);
        trafficManager.status = TrafficState.STOPPED;
        break;
      case 1048:
        int wifiOnly = msg.arg1;
        // arg1 is the manager's download-log switch (LogConfig.enabled, DownloadServiceManager
        // setNetworkFlag); wifi-only comes in 1000's "download_task_wifi_only". Any arg1 other than 1
        // is sent to native as 0.
        service.bridge.sendNativeMessage(20001, wifiOnly == 1 ? 1 : 0, null);
        break;
      case 1049:
        // arg1 is written as "download_speed_mode" before the switch-mode action runs.
        int mode = msg.arg1;
        DownloadServiceStore dm6 = RemoteDownloadService.getDataStore(service);
        if(dm6.serviceStore.hasSection("service_download"))
        {
          dm6.serviceStore.setInt("service_download","download_speed_mode",mode);
          dm6.serviceStore.runAction("service_download","download_act_switch_mode");
        }
        break;
      case 1050:
        int renewId = msg.arg1;
        if (renewId > 0) {
          Bundle bundle = msg.getData();
          result = false;
          if (bundle != null) {
            // Replaces the task's URI with the one in the bundle. The 1051 reply carries the
            // bundle read before forgetTask and releaseTask run. Its arg1 is 1 when setString
            // succeeds and 0 when it fails, and only success forgets and releases the task.
            result = RemoteDownloadService.getDataStore(service).setString(renewId, "download_taskuri",
                 bundle.getString("download_taskuri"));
          }
          DownloadTaskData task = RemoteDownloadService.getDataStore(service).getTask(renewId);
          Message msgob = Message.obtain(null, 1051);
          msgob.setData(task.bundle);
          if (result) {
            service.forgetTask(renewId);
            RemoteDownloadService.releaseTask(service, renewId);
            msgob.arg1 = 1;
          } else {
            msgob.arg1 = 0;
          }
          service.sendToClients(msgob);
        }
        break;
      case 1052:
        int taskid = msg.arg1;
        int flags = msg.arg2;

        // The task id in arg1 and the flags in arg2 are passed unchanged to applyTaskArgs.
        RemoteDownloadService.applyTaskArgs(service, taskid, flags);
        break;
      default:
        // Codes not handled above fall through to NamedHandler.
        super.handleMessage(msg);
    }
  }
}
