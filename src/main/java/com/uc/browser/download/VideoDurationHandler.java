/*
 * Handles the duration-result messages that the helper posts. Each valid result is stored in the
 * helper's bundle and in the task's video_duration extra, then forwarded to the listener. The
 * handler then starts the next pending measurement or, when none remains, frees the shared player.
 */
package com.uc.browser.download;

import android.content.Intent;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;

import java.util.Iterator;

final class VideoDurationHandler extends NamedHandler {
    final VideoDurationHelper helper;

    VideoDurationHandler(VideoDurationHelper videoDurationHelper, String str) {
        super(str);
        this.helper = videoDurationHelper;
    }

    @Override
    public final void handleMessage(Message msg) {
        DownloadTaskData task;
        switch (msg.what) {
            case 1:
                // Clearing the pending flag here marks the end of the current measurement,
                // whatever its outcome.
                this.helper.durationPending = false;
                Intent intent = (Intent) msg.obj;
                int intExtra = intent.getIntExtra("taskID", -1);
                int intExtra2 = intent.getIntExtra("duration", 0);
                // The result is ignored for a missing task id, a negative duration, or a task no
                // longer in the manager. A -1 for a non-video or too-small task is never stored
                // here.
                if (intExtra != -1 && intExtra2 >= 0 && (task = DownloadTaskManager.getTask(intExtra)) != null) {
                    this.helper.durations.putInt(String.valueOf(intExtra), intExtra2);
                    String extra = task.getExtra("video_duration");
                    // Stats are counted only the first time a task gets a duration, when its extra
                    // is still null or empty: dvp02 for a positive value and dvp03 for 0.
                    if (extra == null || extra.equals("")) {
                        if (intExtra2 > 0) {
                            StatsModel.addCustomStats("dvp02");
                        } else {
                            StatsModel.addCustomStats("dvp03");
                        }
                    }
                    task.setExtra("video_duration", String.valueOf(intExtra2));
                    if (this.helper.listener != null) {
                        this.helper.listener.onDurationResult(intExtra, intExtra2);
                    }
                }
                // look for a task whose duration is still unknown
                Iterator<String> it = this.helper.durations.keySet().iterator();
                String str = null;
                while (true) {
                    if (it.hasNext()) {
                        String next = it.next();
                        // A bundle entry holding -1 counts as still waiting, and only the first
                        // such entry is requested next. Each request posts another result, so the
                        // handler keeps working through the queue one measurement at a time.
                        if (((Integer) this.helper.durations.get(next)).intValue() == -1) {
                            str = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (str != null) {
                    DownloadTaskData task2 = DownloadTaskManager.getTask(Integer.valueOf(str).intValue());
                    try {
                        this.helper.requestDuration(task2);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                    return;
                }
                // With nothing left to measure, the shared player is released and cleared, so the
                // next task on the old-SDK path creates a new one.
                if (this.helper.player != null) {
                    this.helper.player.release();
                    this.helper.player = null;
                }
                return;
            default:
                return;
        }
    }
}
