/*
 * Receives resolved follow-up video data for a queued item and asks for its FLV play info; on
 * failure it shows a toast and restarts the player.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.myvideo.VideoRequestHelper;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class FollowSelectListener implements PlayerDataListener {
    FollowSelectListener(AbstractVideoPlayer videoPlayer, CollectionQueueItem queueItem) {
        player = videoPlayer;
        info = queueItem;
    }

    @Override
    public final void onDataLoaded(String title, String playUrl, String referer) {
        // Uses the queue item's quality and the player's current item source; currentItem must be
        // non-null.
        VideoPlayInfo item = VideoUtils.createPlayItem(playUrl, referer, title,
                info.quality, player.currentItem.source);
        VideoRequestHelper.getInstance();
        VideoRequestHelper.sendFlvRequest(RelatedVideoType.FOLLOW, item, player, info.index);
    }

    @Override
    public final void onStateChanged(boolean resolved) {
        if (!resolved) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().refresh();
            // The theme is refreshed before the string resource is read for the toast.
            toast.show((byte) 0, ThemeResources.getString(2098), 1);
            player.startPlayer();
        }
    }

    final AbstractVideoPlayer player;
    final CollectionQueueItem info;
}
