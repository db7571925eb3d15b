/*
 * Runs silent icon downloads keyed by URL and answers each request with a message carrying a
 * Bundle. handleCommand drives all of it: -100 registers a request and starts a download unless a
 * created request for that URL exists, 0 answers by id, and 1 and -1 answer every request for a
 * URL with success or failure. The download callbacks turn the outcome into 1 or -1. The tasks
 * list is shared by these paths, and handleCommand is synchronized.
 */
package com.uc.browser.download;

import android.os.Bundle;
import android.os.Message;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public final class SilentDownloadIconManager implements FileDownloadListener {
    /**
     * Requests waiting for an answer, in arrival order; each is removed once its message is sent.
     */
    private List tasks;
    /**
     * Ids start at 1 and increase on every -100 command, whether or not a download starts.
     */
    private AtomicInteger idGenerator = new AtomicInteger(1);

    SilentDownloadIconManager() {
        this.tasks = new Vector();
    }

    /**
     * timeout is both the delay of the id message and, when at least 10000, the download's
     * connection timeout; logger is stored with the download so the callbacks can get it back.
     */
    final synchronized void handleCommand(byte command, int timeout, IconTask iconTask, MessageDispatcher logger) {
        int taskId;
        Bundle bundle;
        Message message;
        switch (command) {
            case -100:
                String localPath;
                // Only a request with created set owns a URL's download; a later request for the
                // same URL shares that owner's file instead of downloading again.
                IconTask findReadyTask = findReadyTask(iconTask.url);
                if (findReadyTask == null) {
                    iconTask.created = true;
                    iconTask.taskId = this.idGenerator.getAndIncrement();

                    // Generate filename based on URL or task ID
                    if (iconTask.url != null) {
                        // The name depends only on the URL's hashCode, so one URL maps to one
                        // file: a hashCode of -5 gives "DESK_ICON-5.png". A null URL falls back to
                        // the task id.
                        iconTask.fileName =
                                "DESK_ICON" + iconTask.url.hashCode() + ".png";
                    } else {
                        iconTask.fileName =
                                "DESK_ICON" + iconTask.taskId + ".png";
                    }

                    // Delete existing file if present
                    localPath = FileUtils.expandSdcardPath(iconTask.filePath + File.separator + iconTask.fileName);
                    // Deleting the old file keeps the final name equal to fileName. Otherwise
                    // FileDownloadTask would save the download as "(1)" beside the old file.
                    if (localPath != null && localPath.trim().length() > 0) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            try {
                                file.delete();
                            } catch (Exception e) {
                                ErrorReporter.reportException();
                            }
                        }
                    }

                    // Create download task
                    FileDownloadTask downloadTask =
                            new FileDownloadTask(iconTask.url, iconTask.filePath, iconTask.fileName);
                    // Values below 10000 keep the task's default of 20000 ms.
                    if (timeout >= 10000) {
                        downloadTask.timeout = timeout;
                    }
                    downloadTask.callback = this;
                    downloadTask.putParam("msgdispatcher", logger);

                    sendIconMessage(iconTask.taskId, timeout);

                    // Add to tasks
                    this.tasks.add(iconTask);

                    // The request is already in tasks when start2 runs, so a later result for this
                    // URL finds it.
                    downloadTask.start2();
                    return;
                }
                // Assign existing file info to the new task
                iconTask.taskId = this.idGenerator.getAndIncrement();
                iconTask.filePath = findReadyTask.filePath;
                iconTask.fileName = findReadyTask.fileName;
                sendIconMessage(iconTask.taskId, timeout);
                this.tasks.add(iconTask);
                return;
            // Every waiting request with this URL is answered with result -1 and its own path and
            // name.
            case -1:
                notifyIconUpdate(iconTask.url, null, null, (byte) -1);
                return;
            // An unknown id does nothing. An owner answers every request for its URL with result
            // 0; a follower alone gets a result-0 message and is removed.
            case 0:
                taskId = indexOfTask(iconTask.taskId);
                if (taskId != -1) {
                    IconTask iconTask2 = (IconTask) this.tasks.get(taskId);
                    if (iconTask2.created) {
                        notifyIconUpdate(iconTask2.url, iconTask2.filePath, iconTask2.fileName, (byte) 0);
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putInt("bundle_silent_download_icon_result", 0);
                    bundle.putString("bundle_download_task_url", iconTask2.downloadUrl);
                    bundle.putString("bundle_filechoose_file_path", iconTask2.filePath);
                    bundle.putString("bundle_filechoose_file_name", iconTask2.fileName);
                    bundle.putString("bundle_silent_download_icon_title", iconTask2.title);
                    message = new Message();
                    message.what = iconTask2.messageWhat;
                    message.obj = bundle;
                    MessageDispatcher.sendDelayed(message, 0);
                    this.tasks.remove(taskId);
                    return;
                }
                return;
            // Every request for the URL gets result 1 with the owner's path and name; with no
            // owner left in the list, nothing is sent.
            case 1:
                IconTask findReadyTask2 = findReadyTask(iconTask.url);
                if (findReadyTask2 != null) {
                    notifyIconUpdate(iconTask.url, findReadyTask2.filePath, findReadyTask2.fileName, (byte) 1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Walks backwards so that removing index size does not skip entries; a null URL matches only
     * null. A null filePath or fileName keeps each request's own value.
     */
    private void notifyIconUpdate(String url, String filePath, String fileName, byte result) {
        for (int size = this.tasks.size() - 1; size >= 0; size--) {
            IconTask iconTask = (IconTask) this.tasks.get(size);
            if (iconTask.url == null ? url == null : iconTask.url.equals(url)) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_silent_download_icon_result", result);
                bundle.putString("bundle_download_task_url", iconTask.downloadUrl);
                bundle.putString("bundle_filechoose_file_path", filePath == null ? iconTask.filePath : filePath);
                bundle.putString("bundle_filechoose_file_name", fileName == null ? iconTask.fileName : fileName);
                bundle.putString("bundle_silent_download_icon_title", iconTask.title);
                Message message = new Message();
                message.what = iconTask.messageWhat;
                message.obj = bundle;
                MessageDispatcher.sendDelayed(message, 0);
                this.tasks.remove(size);
            }
        }
    }

    // Posts the task id after the given delay, if there is one
    private static void sendIconMessage(int taskId, int delayTime) {
        if (delayTime > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_silent_download_icon_id", taskId);

            Message message = new Message();
            // The message carries only the id; a delay of zero or less, such as the -1 from
            // addTask, sends nothing.
            message.what = 1175;
            message.obj = bundle;

            MessageDispatcher.sendDelayed(message, delayTime);
        }
    }

    /**
     * Returns the first created request for url; a null url never matches.
     */
    private IconTask findReadyTask(String url) {
        for (Object task : this.tasks) {
            IconTask iconTask = (IconTask) task;
            if (iconTask.created && url != null && url.equals(iconTask.url)) {
                return iconTask;
            }
        }
        return null;
    }

    /**
     * Returns the position of the first request with taskId, or -1.
     */
    private int indexOfTask(int taskId) {
        for (int i2 = 0; i2 < this.tasks.size(); i2++) {
            if (((IconTask) this.tasks.get(i2)).taskId == taskId) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Runs command 1 for url with a temporary request, so the waiting requests for that URL get
     * result 1; the timeout of -1 sends no id message.
     */
    final void addTask(String url, MessageDispatcher logger) {
        IconTask iconTask = new IconTask(this);
        iconTask.url = url;
        handleCommand((byte) 1, -1, iconTask, logger);
    }

    @Override
    public final void onDownloadSucceeded(FileDownloadTask downloadTask) {
        if (downloadTask != null) {
            // The dispatcher stored when the download started comes back from the task's params.
            addTask(downloadTask.url, (MessageDispatcher) downloadTask.getParam("msgdispatcher"));
            downloadTask.putParam("msgdispatcher", null);
        }
    }

    @Override
    public final void onDownloadFailed(FileDownloadTask downloadTask) {
        // Same flow as onDownloadSucceeded but with command -1, so every request for the URL is
        // answered with failure.
        String url = downloadTask.url;
        MessageDispatcher logger = (MessageDispatcher) downloadTask.getParam("msgdispatcher");
        IconTask iconTask = new IconTask(this);
        iconTask.url = url;
        handleCommand((byte) -1, -1, iconTask, logger);
        downloadTask.putParam("msgdispatcher", null);
    }
}
