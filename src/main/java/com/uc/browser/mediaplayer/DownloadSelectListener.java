/*
 * Turns play data resolved for a download queue entry into a DOWNLOAD-type FLV request for the
 * player, and stops playback when resolution fails.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.myvideo.VideoRequestHelper;
import com.uc.browser.myvideo.VideoUtils;

final class DownloadSelectListener implements PlayerDataListener {
    DownloadSelectListener(AbstractVideoPlayer videoPlayer, CollectionQueueItem queueItem) {
        player = videoPlayer;
        info = queueItem;
    }

    @Override
    public final void onDataLoaded(String title, String playUrl, String referer) {
        // The queue entry supplies the quality and the player's current item supplies the source,
        // so player.currentItem must be non-null here.
        VideoPlayInfo item = VideoUtils.createPlayItem(playUrl, referer, title,
                info.quality, player.currentItem.source);
        VideoRequestHelper.getInstance();
        // The request also carries the queue entry's index.
        VideoRequestHelper.sendFlvRequest(RelatedVideoType.DOWNLOAD, item, player, info.index);
    }

    @Override
    public final void onStateChanged(boolean resolved) {
        // On failure, playback stops. The error dialog appears only while the queue entry is still
        // WAITING.
        if (!resolved) {
            player.stopPlayBack();
            if (info != null && QueueState.WAITING == info.state) {
                player.showErrorDialog();
            }
        }
    }

    final AbstractVideoPlayer player;
    final CollectionQueueItem info;
}
