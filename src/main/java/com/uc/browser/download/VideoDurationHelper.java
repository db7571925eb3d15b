/*
 * Measures video durations for download tasks, one at a time, on its own handler. requestDuration
 * posts a VideoDurationTask, and every outcome comes back through notifyDuration as a message to
 * VideoDurationHandler, which records the value and moves on to the next task. It also decides
 * from a known duration whether enough of a video has been downloaded, and copies an encoded file
 * into a decoded partial copy for measuring.
 */
package com.uc.browser.download;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.uc.browser.download.service.FileTypeDetector;
import com.uc.util.codec.HexDigestUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class VideoDurationHelper {
    private final String tag = "VideoDownloadTaskPreviewHelper";
    DownloadController taskManager = null;
    /**
     * Set by callers and read by the handler, which calls it with each accepted result. It may
     * stay null.
     */
    DurationResultListener listener = null;
    MediaPlayer player = null;
    /**
     * Set to true when a measurement is posted and back to false when its result is handled.
     */
    boolean durationPending = false;
    /**
     * Maps a task id, as a string, to its duration in milliseconds. The handler treats -1 as still
     * waiting.
     */
    Bundle durations = new Bundle();
    private Handler handler = null;

    public VideoDurationHelper(DownloadController downloadController) {
        this.taskManager = downloadController;
        // The handler name is the class name followed by "106".
        if (this.handler == null) {
            this.handler = new VideoDurationHandler(this, getClass().getName() + "106");
        }
    }

    public static boolean isVideoTask(DownloadTaskData task) {
        return FileTypeDetector.getFileType(task.getString("download_taskname")).byteValue() == 2;
    }

    /**
     * Returns false for non-video tasks, tasks in state 1005, unknown durations, durations of
     * 180000 or less, and tasks with no size.
     */
    public static boolean isDurationExpired(DownloadTaskData info) {
        boolean z = false;
        if (isVideoTask(info) && info.getInt("download_state") != 1005) {
            String extra = info.getExtra("video_duration");
            int intValue = (extra == null || extra.equals("")) ? -1 : Integer.valueOf(extra).intValue();
            // True when the downloaded fraction is larger than 180000 divided by the duration. For
            // example, a 600000 ms video is 100 units in size: 40 downloaded gives 0.4, which is
            // more than 0.3, so it returns true. At 25 downloaded it returns false.
            if (intValue > 180000 && info.getSize() > 0L && (float) info.getCurrentSize() / info.getSize() > 180000.0f / intValue) {
                z = true;
            }
        }
        return z;
    }

    public final void requestDuration(DownloadTaskData info) {
        // The pending flag is set before the task is posted, and the handler clears it when the
        // result arrives.
        this.durationPending = true;
        this.handler.post(new VideoDurationTask(this, info));
    }

    /**
     * Every measurement outcome, including -1 and 0, goes through this method as message 1
     * carrying the id and duration in an Intent.
     */
    final void notifyDuration(int taskId, int duration) {
        Intent intent = new Intent();
        intent.putExtra("duration", duration);
        intent.putExtra("taskID", taskId);
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 1;
        obtainMessage.obj = intent;
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Reads the source in 2048-byte chunks and decodes each chunk with the key. It writes at most
     * readLength bytes in total to a freshly deleted destination. A missing or unreadable source
     * writes nothing, and exceptions are swallowed.
     */
    static void copyFileWithKey(File srcFile, File destFile, long readLength, String key) {
        if (srcFile.exists() && srcFile.isFile() && srcFile.canRead()) {
            if (destFile.exists()) {
                destFile.delete();
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(srcFile);
                FileOutputStream fileOutputStream = new FileOutputStream(destFile);
                byte[] bArr = new byte[2048];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read <= 0) {
                        break;
                    }
                    // The copy stops once readLength reaches 0. For example, with readLength 5000
                    // it writes 2048, then 2048, then the first 904 bytes of the third chunk, and
                    // the next loop ends.
                    if (readLength > 0) {
                        if (read > 0) {
                            byte[] decode256 = HexDigestUtil.decode256(key, bArr, read);
                            // A failed decode, or one whose output length differs from the chunk
                            // length, ends the copy early and leaves a shorter file.
                            if (decode256 == null || decode256.length != read) {
                                break;
                            } else if (readLength >= read) {
                                fileOutputStream.write(decode256, 0, read);
                                readLength -= read;
                            } else {
                                fileOutputStream.write(decode256, 0, (int) readLength);
                                readLength = 0;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }
                }
                fileOutputStream.flush();
                fileInputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("copyFile");
                sb.append(e.getMessage());
            }
        }
    }
}
