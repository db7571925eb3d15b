/*
 * Measures the duration of one download task and always reports through the helper's
 * notifyDuration, unless an unexpected exception escapes. It returns -1 when the task is not a
 * video or not enough of it is downloaded. A task in state 1005 gets 0. Otherwise it reads the
 * file, or a decoded partial copy of an encoded file, with MediaMetadataRetriever on SDK 10 and
 * above, or with the helper's shared MediaPlayer below that.
 */
package com.uc.browser.download;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;

final class VideoDurationTask implements Runnable {
    final VideoDurationHelper helper;
    final DownloadTaskData task;

    VideoDurationTask(VideoDurationHelper videoDurationHelper, DownloadTaskData downloadTaskData) {
        this.helper = videoDurationHelper;
        this.task = downloadTaskData;
    }

    @Override
    public final void run() {
        try {
            VideoDurationHelper videoDurationHelper = this.helper;
            DownloadTaskData downloadTaskData = this.task;
            // A -1 is never stored by the handler, so it leaves the task's duration unset.
            if (!VideoDurationHelper.isVideoTask(downloadTaskData)) {
                videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), -1);
            } else if (downloadTaskData.getInt("download_state") == 1005) {
                videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), 0);
            } else if (downloadTaskData.getCurrentSize() > 15360000L && downloadTaskData.getCurrentSize() > downloadTaskData.getSize() * 0.09) {
                String str2;
                String str;
                if (downloadTaskData.getString("download_encode_key") != null && !downloadTaskData.getString("download_encode_key").equals("")) {
                    // encoded downloads are decoded into a temporary copy that is read instead
                    int lastIndexOf;
                    String str4;
                    String str5;
                    // The name is split at its last '.', so "clip.mp4" gives "clip" and ".mp4". A
                    // name with no dot, or an empty name, reports -1.
                    if (downloadTaskData.getString("download_taskname").length() > 0
                            && (lastIndexOf = downloadTaskData.getString("download_taskname").lastIndexOf(46)) >= 0) {
                        str4 = downloadTaskData.getString("download_taskname").substring(0, lastIndexOf);
                        str5 = downloadTaskData.getString("download_taskname").substring(lastIndexOf);
                    } else {
                        str4 = null;
                        str5 = null;
                    }
                    if (str4 == null || str5 == null) {
                        videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), -1);
                        return;
                    }
                    // The decoded copy holds the larger of 1536000 and 9% of the total size. For a
                    // size of 100000000 that is 9000000.
                    int size = (int) (1536000.0 > downloadTaskData.getSize() * 0.09 ? 1536000.0 : downloadTaskData.getSize() * 0.09);
                    String str6 = downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname");
                    // The copy sits next to the original as base plus "_" plus extension, so
                    // "clip.mp4" becomes "clip_.mp4". str2 is the path that gets read, and str is
                    // the temp path to delete, which is null for unencoded files so the original
                    // is never deleted.
                    str2 = downloadTaskData.getString("download_taskpath") + str4 + "_" + str5;
                    VideoDurationHelper.copyFileWithKey(new File(str6), new File(str2), size, downloadTaskData.getString("download_encode_key"));
                    str = str2;
                } else {
                    str2 = downloadTaskData.getString("download_taskpath") + downloadTaskData.getString("download_taskname");
                    str = null;
                }
                // The chosen branch depends on Build.VERSION.SDK_INT: 10 and above uses the
                // retriever, below 10 uses the shared MediaPlayer.
                if (Build.VERSION.SDK_INT >= 10) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(str2);
                        // Key 9 is MediaMetadataRetriever's duration key, a millisecond value as a
                        // string. A null or empty value is reported as 0.
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                        mediaMetadataRetriever.release();
                        // The temporary decoded copy is deleted after reading, whether reading
                        // succeeded or threw.
                        if (str != null) {
                            File file = new File(str);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (extractMetadata != null && !extractMetadata.equals("")) {
                            videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), Integer.valueOf(extractMetadata).intValue());
                        } else {
                            videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), 0);
                        }
                    } catch (Exception e) {
                        if (str != null) {
                            File file = new File(str);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), 0);
                        new StringBuilder("getVideoDurationTaskInthread error1").append(e.getMessage());
                    }
                } else {
                    try {
                        // The helper's single player is reused with reset when it exists and is
                        // released by the handler once no tasks are left.
                        if (videoDurationHelper.player == null) {
                            videoDurationHelper.player = new MediaPlayer();
                        } else {
                            videoDurationHelper.player.reset();
                        }
                        videoDurationHelper.player.setDataSource(str2);
                        videoDurationHelper.player.prepare();
                        // The listeners report to the helper under this task's id.
                        videoDurationHelper.player.setOnPreparedListener(new DurationPreparedListener(videoDurationHelper, downloadTaskData.getInt("download_taskid")));
                        videoDurationHelper.player.setOnErrorListener(new DurationErrorListener(videoDurationHelper, downloadTaskData.getInt("download_taskid")));
                        if (str != null) {
                            File file = new File(str);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e2) {
                        // Any failure while opening or preparing the file deletes the temp copy
                        // and reports 0.
                        if (str != null) {
                            File file = new File(str);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        new StringBuilder("getVideoDurationTaskInthread error2").append(e2.getMessage());
                        videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), 0);
                    }
                }
            } else {
                videoDurationHelper.notifyDuration(downloadTaskData.getInt("download_taskid"), -1);
            }
        } catch (Exception e3) {
            ErrorReporter.report();
        }
    }
}
