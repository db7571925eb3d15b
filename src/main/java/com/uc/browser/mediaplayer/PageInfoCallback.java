/*
 * Receives the related-video reply started by CorePlayer.onDataReceived and turns it into a
 * sniffed VideoList stamped with the requesting page's url and title. It then reports the sniff
 * result and hands the list to the player; failures report a miss instead.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.mediaplayer.stats.MediaStatReporter;
import com.uc.browser.myvideo.VideoUtils;

import java.util.List;

final class PageInfoCallback implements RelatedVideoCallback {
    PageInfoCallback(final CorePlayer player, final String url, final String title) {
        this.player = player;
        pageUrl = url;
        pageTitle = title;
    }

    @Override
    public final void onRelatedVideos(final List items) {
        VideoList videoList = VideoUtils.toRelatedVideoList(items);
        // A null conversion result drops the reply silently.
        if (videoList != null) {
            videoList.state = EpisodeListSource.SNIFFING;
            videoList.pageUrl = pageUrl;
            videoList.pageTitle = pageTitle;
            // An empty list selects -1 and reports a miss; otherwise the first item is selected,
            // so items with ids 12 and 15 select 12.
            if (videoList.items.isEmpty()) {
                videoList.selectedId = -1;
                MediaStatReporter.reportSniffResult(false, EpisodeListSource.SNIFFING, "");
            } else {
                videoList.selectedId = ((VideoItem) videoList.items.get(0)).id;
                MediaStatReporter.reportSniffResult(true, EpisodeListSource.SNIFFING, "");
            }

            player.onPlayEvent(null, videoList);
        }

    }

    @Override
    public final void onError() {
        // The episode set's url is reported when present, else an empty string.
        CorePlayer.clearTrialFlag();
        String url = "";
        if (player.episodeSet != null) {
            url = player.episodeSet.url;
        }

        MediaStatReporter.reportSniffResult(false, EpisodeListSource.SNIFFING, url);
        MediaStatReporter.reportPlayControl("1");
    }

    final CorePlayer player;
    final String pageUrl;
    final String pageTitle;
}
