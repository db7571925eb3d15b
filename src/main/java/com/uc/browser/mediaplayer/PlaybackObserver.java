/*
 * Receives Downloader callbacks in OBSERVER consumer mode and passes updates for the player's
 * current item on as tasks posted to TaskScheduler. Data updates become a CacheTipTask carrying
 * percent, position and buffer size, and progress updates become a CompleteProgressTask. Updates
 * are dropped for a null downloader, an empty key, a key that differs from the current item's
 * download key, or when no item is current. State changes are ignored.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.mediacache.DownloadObserverBase;
import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.Downloader;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

final class PlaybackObserver extends DownloadObserverBase {
    final AbstractVideoPlayer owner;

    PlaybackObserver(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final ConsumerMode getConsumerMode() {
        return ConsumerMode.OBSERVER;
    }

    @Override
    public final void onDataUpdated(Downloader downloader, int i, long j, int k) {
        if (downloader != null) {
            if (!StringUtils2.isEmpty(downloader.getKey()) && this.owner.currentItem != null && downloader.getKey().equals(this.owner.currentItem.getDownloadKey())) {
                // The second and fourth callback values go in as percent and buffer size, and the
                // long value goes in as position.
                TaskScheduler.post(2, new CacheTipTask(this, i, k, j, downloader));
            }
        }
    }

    @Override
    public final void onProgressUpdated(Downloader downloader, long j) {
        if (downloader != null) {
            if (!StringUtils2.isEmpty(downloader.getKey()) && this.owner.currentItem != null && downloader.getKey().equals(this.owner.currentItem.getDownloadKey())) {
                TaskScheduler.post(2, new CompleteProgressTask(this));
            }
        }
    }

    @Override
    public final void onStateChanged(Downloader downloader, int i) {
    }
}
