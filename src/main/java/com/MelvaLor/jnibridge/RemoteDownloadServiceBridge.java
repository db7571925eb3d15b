/*
 * Connects a remote download service to native download code. Event ids go through
 * dispatchNativeMessage, which reads the task from the service's data store, updates service state
 * and forwards an Android Message, usually carrying the task's bundle, to bound clients. Two
 * helpers report free disk space for a UTF-8 path and start an asynchronous DNS lookup whose
 * answer comes back through a DnsResolveCallback for the task.
 */
package com.MelvaLor.jnibridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.uc.browser.download.DownloadTaskExCache;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.service.DnsResolveCallback;
import com.uc.browser.download.service.RemoteDownloadService;
import com.uc.browser.download.service.TaskSyncer;
import com.uc.httpdns.DnsRequest;
import com.uc.httpdns.UcDnsResolver;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.HostsFileChecker;
import com.uc.util.text.StringUtils2;

import java.io.UnsupportedEncodingException;

public class RemoteDownloadServiceBridge {
    /**
     * A null service makes dispatchNativeMessage return at once, while ucdnsQuery still passes it
     * into its DNS callback.
     */
    private RemoteDownloadService mService = null;

    public RemoteDownloadServiceBridge(RemoteDownloadService service) {
        mService = service;
    }

    public void dumpCrashLog() {
    }

    public native void nativeConstructEventDispatcher();

    public native void sendNativeMessage(int msgId, int taskId, byte[] b);

    public native boolean nativeRegisterSo(Handler mainMessenger, byte[] cpuInstructSet);

    public native void nativeUnregisterSo();

    public native void nativeDnsCallback(byte[] str, byte[] bytes);

    /**
     * taskId is the main argument for every event, and content is read only by event 10021, which
     * carries UTF-8 stats text.
     */
    public void dispatchNativeMessage(int nMsgId, int taskId, byte[] content) {
        if (null == mService) {
            return;
        }

        RemoteDownloadService service = mService;
        // description of the message, built but not used
        new StringBuilder("dispatchNativeMessage : message id = ").append(Integer.toString(nMsgId)).append(" , arg =")
                .append(Integer.toString(taskId));
        // Event ids not listed here fall to default and are ignored.
        switch (nMsgId) {
            // Completion: clients get 1020 with the task's data, and the task leaves
            // DownloadTaskExCache. The state is then read again from the task manager. Only state
            // 1005 counts as "dl_success", plus "Bkgrd_dl_right" when no client is bound.
            case 10004: {
                DownloadTaskData task = service.dataStore.getTask(taskId);
                service.notifyTaskStateChanged(task);
                Message message = Message.obtain(null, 1020);
                message.setData(task.bundle);
                service.sendToClients(message);
                DownloadTaskExCache.getInstance().remove(taskId);
                if (service.dataStore.getTask(taskId).getInt("download_state") == 1005) {
                    service.dataStore.addStats("dl_success");
                    if (service.clientMessengers.size() == 0) {
                        service.dataStore.addStats("Bkgrd_dl_right");
                    }
                }
                break;
            }
            // Nothing happens without a task syncer. Group 3 tasks are reported at once; all others wait
            // in pendingTasks, keyed by taskId.
            case 10005:
                if (service.timer != null) {
                    TaskSyncer syncer = service.timer;
                    DownloadTaskData task = RemoteDownloadService.getDataStore(syncer.service).getTask(taskId);
                    if (task.getInt("download_group") == 3) {
                        RemoteDownloadService.sendTaskDone(syncer.service, task);
                        break;
                    }
                    syncer.pendingTasks.put(taskId, task);
                }
                break;
            // Sends the same client message 1009 as 10008; the only difference is the true flag
            // passed to notifyTaskChanged.
            case 10006: {
                DownloadTaskData task = service.dataStore.getTask(taskId);
                service.notifyTaskChanged(task, true);
                Message message = Message.obtain(null, 1009);
                message.setData(task.bundle);
                service.sendToClients(message);
                break;
            }
            case 10007: {
                // The task is read before any removal step, so its bundle is already in hand for
                // message 1017.
                DownloadTaskData task = service.dataStore.getTask(taskId);
                service.notifyTaskIdRemoved(taskId);
                DownloadTaskExCache.getInstance().remove(taskId);
                Message message = Message.obtain(null, 1017);
                message.setData(task.bundle);
                service.sendToClients(message);
                // tryStopSelf runs last, after clients have been told about the removal.
                service.tryStopSelf();
                break;
            }
            case 10008: {
                DownloadTaskData task = service.dataStore.getTask(taskId);
                service.notifyTaskChanged(task, false);
                Message message = Message.obtain(null, 1009);
                message.setData(task.bundle);
                service.sendToClients(message);
                break;
            }
            case 10019:
                // refCount counts 10019 events, and only the step from 0 to 1 takes the wake lock
                // and enters the foreground state; two 10019 events in a row acquire the lock
                // once.
                service.refCount++;
                // Failures while acquiring the lock or entering the foreground are caught and
                // discarded, but refCount has already been raised.
                try {
                    if (service.refCount == 1) {
                        service.wakeLock.acquire();
                        service.setForegroundState(true);
                    }
                } catch (Throwable e) {
                }
                break;
            case 10020:
                // Counterpart of 10019; releasing is left to releaseWakeLock.
                service.releaseWakeLock();
                break;
            case 10021: {
                String stats;
                try {
                    // content is decoded as UTF-8, and a decode failure is reported and treated as
                    // empty text.
                    stats = new String(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    stats = "";
                    ErrorReporter.report();
                }
                Bundle bundle = new Bundle();
                // Empty stats leave the bundle empty, so clients get 1026 with no StatsData key.
                if (!stats.equals("")) {
                    bundle.putString("StatsData", stats);
                }
                Message message = Message.obtain(null, 1026);
                message.setData(bundle);
                service.sendToClients(message);
                break;
            }
            // Forgets the task and drops its cache entry, then sends 1019 with the task id in arg1
            // instead of a bundle.
            case 10044:
                service.forgetTask(taskId);
                DownloadTaskExCache.getInstance().remove(taskId);
                service.sendToClients(Message.obtain(null, 1019, taskId, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Returns -1 if decoding fails; otherwise it returns whatever FileUtil.getAvailableSpace gives
     * for the decoded path.
     */
    public long getFreeDiskSpace(byte[] in) {
        long availableSpace = -1L;
        String path = null;
        try {
            path = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            ErrorReporter.report();
        }
        if (null != path) {
            availableSpace = FileUtil.getAvailableSpace(path);
        }
        return availableSpace;
    }

    /**
     * Returns at once, and the answer arrives later through DnsResolveCallback tagged with taskId.
     * A decode failure leaves url or ipStr null, and an empty or null url sends no request, though
     * the hosts check is still scheduled.
     */
    public void ucdnsQuery(int taskId, byte[] urlBytes, byte[] ipBytes) {
        String url = null;
        String ipStr = null;
        try {
            if (urlBytes != null) {
                url = new String(urlBytes, "UTF-8");
            }
            if (ipBytes != null) {
                ipStr = new String(ipBytes, "UTF-8");
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        RemoteDownloadService service = mService;
        // Schedules a hosts-file check 20000 ms (20 s) later on every call, before the url is
        // checked.
        HostsFileChecker.getInstance().checkDelayed(20000L);
        UcDnsResolver resolver = UcDnsResolver.getInstance();
        DnsResolveCallback callback = new DnsResolveCallback(service, taskId);
        if (!StringUtils2.isEmpty(url)) {
            // host holds the decoded url and extra the optional IP text; the request is queued on
            // the resolver's handler as message 1.
            DnsRequest request = new DnsRequest(resolver, (byte) 0);
            request.host = url;
            request.extra = ipStr;
            request.callback = callback;
            Message message = resolver.handler.obtainMessage(1, request);
            resolver.handler.sendMessage(message);
        }
    }
}
