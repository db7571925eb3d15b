/*
 * Applies one cache data update from PlaybackObserver to the player: it sets the buffer progress,
 * stores the percent, position and buffer values, updates the cache position and syncs the
 * favorite. It may then show a one-time cached-content toast. The toast needs all of these: it is
 * within 60 seconds of the first frame, the player is active, the position and duration are valid,
 * and the stored flag is unset. Showing the toast sets that flag.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.download.api.Downloader;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class CacheTipTask implements Runnable {
    final PlaybackObserver outer;
    final int bufferSize;
    final int percent;
    final long position;
    final Downloader item;

    /**
     * Percent comes before buffer size here, and PlaybackObserver passes its fourth callback
     * argument as the buffer size.
     */
    CacheTipTask(PlaybackObserver playbackobserver, int i, int j, long l, Downloader downloader) {
        this.outer = playbackobserver;
        this.percent = i;
        this.bufferSize = j;
        this.position = l;
        this.item = downloader;
    }

    @Override
    public final void run() {
        // The buffer bar only moves once a duration is known or the reported percent reaches 100.
        if (this.outer.owner.getDuration2() > 0 || this.percent >= 100) {
            this.outer.owner.getGestureController().setBufferProgress(this.bufferSize);
        }
        this.outer.owner.updateCachePosition();
        this.outer.owner.reportCount = this.percent;
        this.outer.owner.positionTimestamp = this.position;
        this.outer.owner.downloadPercent = this.bufferSize;
        this.outer.owner.syncFavorite();
        AbstractVideoPlayer videoPlayer = this.outer.owner;
        int playedRatio;
        int bufferRatio;
        double d;
        final double resultPercent;
        if (System.currentTimeMillis() - videoPlayer.firstFrameTime < 60000L && !SettingModel.getBooleanValueByKey("isVideoPlayCacheTipsShowed", false)) {
            if (videoPlayer.isActive()) {
                playedRatio = videoPlayer.getCurrentPosition();
                bufferRatio = videoPlayer.getDuration2();
                if (videoPlayer.currentItem != null && bufferRatio >= playedRatio && bufferRatio > 0 && playedRatio >= 0) {
                    if (bufferRatio > 0.0F) {
                        d = playedRatio * 1.0F / bufferRatio * 100.0F;
                    } else {
                        d = 0.0;
                    }
                    // share of the not yet played part that is already cached
                    resultPercent = (videoPlayer.downloadPercent * 1.0F - d) / (100.0D - d) * 100.0D;
                    // Example: position 30 of duration 120 gives d 25, and a downloadPercent of 55
                    // then gives (55-25)/75*100 = 40, which is inside 5..75, so the tip shows.
                    // When the position equals the duration, the divisor is zero and the result
                    // falls outside this range.
                    if (resultPercent <= 75.0D && resultPercent >= 5.0D) {
                        ThemeManager.getInstance().getTheme();
                        String tip = ThemeResources.getString(2638);
                        ToastManager.getInstance().show((byte) 0, tip, 1);
                        SettingModel.setBooleanValueByKey("isVideoPlayCacheTipsShowed", true);
                    }
                }
            }
        }
        this.outer.owner.getSpeed();
    }
}
