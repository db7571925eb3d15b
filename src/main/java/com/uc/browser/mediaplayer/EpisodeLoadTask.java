/*
 * Builds a VideoPlayInfo for one episode and sends it, with the episode's VideoList, as message
 * 1719. It runs on the player's work handler, where EpisodePlayer.playEpisode queues it. Page URL,
 * index, retry count and album id normally come from sourceName, index and the VideoList. In
 * related mode with a non-empty title, they come from title, quality and subtitle instead. The
 * source is selectEpisodes or related depending on the mode, and the title falls back to the
 * current item's.
 */
package com.uc.browser.mediaplayer;

import com.uc.framework.MessageDispatcher;
import com.uc.util.text.StringUtils2;

final class EpisodeLoadTask implements Runnable {

    final EpisodePlayer player;
    final String sourceName;
    final int index;
    final VideoList episode;
    final String title;
    final String subtitle;
    final int quality;
    final VideoQuality resolution;
    final String extra;

    EpisodeLoadTask(EpisodePlayer episodePlayer, String sourceName, int index, VideoList episode, String title, String subtitle, int quality, VideoQuality resolution) {
        this.player = episodePlayer;
        this.sourceName = sourceName;
        this.index = index;
        this.episode = episode;
        this.title = title;
        this.subtitle = subtitle;
        this.quality = quality;
        this.resolution = resolution;
        extra = null;
    }

    @Override
    public final void run() {
        VideoPlayInfo info = new VideoPlayInfo();
        info.pageUrl = this.sourceName;
        info.index = this.index;
        info.retryCount = this.episode.count;
        EpisodeDescribeID describeId = new EpisodeDescribeID();
        describeId.albumId = this.episode.count;
        describeId.listIndex = this.episode.index;
        describeId.episodeIndex = this.index;
        if(this.player.isRelatedMode() && StringUtils2.isNotEmpty(this.title)) {
            // subtitle must then hold a decimal integer, or Integer.valueOf throws
            // NumberFormatException out of run.
            info.retryCount = Integer.valueOf(this.subtitle);
            info.index = this.quality;
            info.pageUrl = this.title;
            describeId.albumId = Integer.valueOf(this.subtitle);
        }

        info.episodeId = describeId;
        info.quality = this.resolution;
        info.referer = this.extra;
        if(!this.player.isRelatedMode()) {
            info.source = PlaySource.selectEpisodes;
        }else {
            info.source = PlaySource.related;
        }

        // Stays null only when neither the player's episode title nor the current item's title
        // exists.
        String episodeTitle = this.player.getEpisodeTitle(this.index);
        if(episodeTitle == null && this.player.currentItem.title != null) {
            episodeTitle = this.player.currentItem.title;
        }
        info.title = episodeTitle;
        PlayerHost host = this.player.hostContext;
        MessageDispatcher.sendMessage(1719, 0, 0, new Object[]{this.episode, info});
    }
}
