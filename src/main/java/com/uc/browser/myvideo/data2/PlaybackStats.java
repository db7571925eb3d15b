/*
 * Holds playback statistics in a VideoInfo, adds elapsed minutes to its rank, and schedules
 * CrashReportTask to write it to the per-user DataStore.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.myvideo.data.VideoInfo;
import com.uc.util.assistant.TaskScheduler;

public final class PlaybackStats {
    public VideoInfo stats = null;
    public DataStore prefs = null;
    public long startTimeMillis = 0L;
    public String sessionId = null;
    public boolean isStarted = false;

    public boolean isUploaded = false;

    public PlaybackStats() {
        this.prefs = DataStore.forUserDir();
        this.stats = new VideoInfo();
    }

    public final void reportCrash() {
        TaskScheduler.post(0, new CrashReportTask(this));
    }

    /**
     * Example: start 1,000,000 ms and now 1,150,000 ms give 150,000 / 60,000 = 2, with the
     * leftover 30 s dropped, so rank 5 becomes 7. A startTimeMillis of 0 adds nothing, and the
     * start is not reset here.
     */
    public final void accumulateDuration() {
        long currentTime = System.currentTimeMillis();
        if (this.startTimeMillis > 0L) {
            // adds the elapsed minutes since start
            this.stats.rank = ((int)((currentTime - this.startTimeMillis) / 60000L + this.stats.rank));
        }

    }
}
