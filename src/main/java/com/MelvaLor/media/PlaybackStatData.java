/*
 * Holds one playback session's counters, timings and tags as PlaybackStatTracker collects them.
 * The tracker keeps one live instance. When it commits, it copies that instance with the
 * two-argument constructor, so the live one can be reset at once while StatHandler and
 * fillStatParams read the copy later. reset gives most fields a sentinel (-1, -2, null or "S")
 * that fillStatParams reads as "not recorded" and leaves out of the report.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.PlayerType;

final class PlaybackStatData {
    public boolean preloading;
    public int retryCount;
    public boolean preloadDone;
    public int seekLoadingTime;
    public long createTime;
    public int errorType;
    public String vsvVersion;
    public int seekCount;
    public String source;
    public String typeTag;
    public String playerVersion;
    public int otherStateTime;
    public long startTimestamp;
    public PlayerType playerType;
    public int hostTime;
    public String url;
    public int errorCode;
    public String cpuArch;
    public int resultCode;
    public int duration;
    public String stateOps;
    public boolean hasError;
    public int firstLoadTime;
    /**
     * Starts at -1 and gains elapsed milliseconds on each player state change. The tracker's
     * onFinish skips committing while it is negative, and fillStatParams reports state times only
     * when it is not -1.
     */
    public int timingFlag;
    public int extraCode;
    public int sourceStateTime;
    public int playbackFlag;
    public int bufferCount;
    public int netType;
    public boolean isPlaylist;
    public int playLatency;
    public String host;
    final PlaybackStatTracker owner;

    public PlaybackStatData(PlaybackStatTracker tracker, PlaybackStatData src) {
        super();
        this.owner = tracker;
        this.preloading = false;
        this.preloadDone = false;
        this.playbackFlag = 0;
        // Stamped at construction, so for a copy it marks the commit moment; fillStatParams
        // reports (createTime - startTimestamp) in whole seconds as "tc".
        this.createTime = System.currentTimeMillis();

        this.errorCode = src.errorCode;
        this.extraCode = src.extraCode;
        this.duration = src.duration;
        this.firstLoadTime = src.firstLoadTime;
        this.sourceStateTime = src.sourceStateTime;
        this.otherStateTime = src.otherStateTime;
        this.source = src.source;
        this.url = src.url;
        this.seekCount = src.seekCount;
        this.playerType = src.playerType;
        this.netType = src.netType;
        this.typeTag = src.typeTag;
        this.cpuArch = src.cpuArch;
        this.host = src.host;
        this.isPlaylist = src.isPlaylist;
        this.stateOps = src.stateOps;
        this.hasError = src.hasError;
        this.hostTime = src.hostTime;
        this.startTimestamp = src.startTimestamp;
        this.timingFlag = src.timingFlag;
        this.bufferCount = src.bufferCount;
        this.resultCode = src.resultCode;
        this.playLatency = src.playLatency;
        this.playerVersion = src.playerVersion;
        this.vsvVersion = src.playerVersion;
        this.errorType = src.errorType;
        this.retryCount = src.retryCount;
        this.preloading = src.preloading;
        this.preloadDone = src.preloadDone;
        this.seekLoadingTime = src.seekLoadingTime;
        this.playbackFlag = src.playbackFlag;
    }

    /**
     * Starts a live record. createTime, retryCount and playbackFlag are set only here, because
     * reset leaves them alone; a retry count or playback flag therefore survives every later
     * reset.
     */
    public PlaybackStatData(PlaybackStatTracker recorder) {
        super();
        this.owner = recorder;
        this.preloading = false;
        this.preloadDone = false;
        this.playbackFlag = 0;
        this.createTime = System.currentTimeMillis();
        this.retryCount = 0;

        this.reset();
    }

    /**
     * Returns per-session fields to their sentinels. The tracker calls it at the start of each
     * session and right after posting a snapshot.
     */
    final void reset() {
        this.playerVersion = null;
        this.vsvVersion = null;
        this.startTimestamp = 0;
        this.stateOps = "";
        this.seekCount = 0;
        this.seekLoadingTime = 0;
        this.isPlaylist = false;
        this.hasError = false;
        this.host = null;
        this.cpuArch = null;
        this.typeTag = null;
        this.source = null;
        this.bufferCount = 0;
        this.extraCode = 0;
        this.errorCode = 0;
        this.otherStateTime = 0;
        this.sourceStateTime = 0;
        this.playLatency = 0;
        this.resultCode = -1;
        this.firstLoadTime = -1;
        this.hostTime = -1;
        this.timingFlag = -1;
        this.duration = -1;
        // "S" is the default source type: extractHost returns it unchanged, and state timing
        // credits it to sourceStateTime the same way as full screen.
        this.url = "S";
        // -2 marks a network type not yet read. resetState overwrites netType right after this,
        // and onError sets errorType.
        this.netType = -2;
        this.errorType = -2;
        this.playerType = PlayerType.UNKNOWN;
        this.preloading = false;
        this.preloadDone = false;
    }
}
