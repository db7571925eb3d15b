/*
 * Holds the last playback record of a video: its id, episode index, position, duration and visit
 * time. VideoListAdapter matches videoId and episodeIndex against a row and shows currentPosition,
 * divided by 1000, as the resume time.
 */
package com.uc.browser.myvideo;

/**
 * desc:视频播放的上次播放记录
 */
public final class LastPlayedInfo {
    // 视频Id
    int videoId;
    // 第几集
    int episodeIndex;
    // 当前播放视频进度
    int currentPosition;
    // 播放视频总时长
    private int duration;
    // 访问时间
    private long visitedTime;

    @Override
    public final String toString() {
        return "LastPlayedInfo [mVideoId=" + videoId
                + ", episodeIndex=" + episodeIndex
                + ", currentPosition=" + currentPosition + ", duration="
                + duration + ", visitedTime=" + visitedTime + "]";
    }

    /**
     * Leaves every field at zero.
     */
    public LastPlayedInfo() {
    }

    public LastPlayedInfo(int id, int episode, int position, int duration,
                          long visitedTime) {
        this.videoId = id;
        this.episodeIndex = episode;
        this.currentPosition = position;
        this.duration = duration;
        this.visitedTime = visitedTime;
    }
}
