/*
 * Listens to one video player's lifecycle callbacks and turns them into timing and count fields in
 * a live PlaybackStatData. setDataSource starts a session by resetting state and recording
 * operation 0. Later callbacks append operation codes to stateOps and measure first-load, seek,
 * preload and per-state times from System.currentTimeMillis stamps kept in fields. sendStat,
 * reached from onFinish or onRetry, posts a copy to StatHandler once per session and resets the
 * live data. The handler then calls fillStatParams, which writes the copy into a StatGroup and,
 * when one exists, a custom stat map.
 */
package com.MelvaLor.media;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.media.util.MediaUtils;
import com.MelvaLor.webkit.WebSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class PlaybackStatTracker implements PlaybackListener {
    /**
     * Set by sendStat and cleared only by resetState, so each session posts at most one snapshot
     * until the next setDataSource.
     */
    private boolean committed;
    protected StatGroup statSession;
    /**
     * Last visibility value seen; onVisibilityChanged acts only on moves between 0 and 8.
     */
    private int visibilityState;
    private long loadStartTime;
    /**
     * Start of the seek interval being timed, or 0 when none is timed; onPause and each closed
     * interval set it back to 0.
     */
    private long seekStartTime;
    private long suspendStartTime;
    /**
     * Positive while a preload is timed, and -1 once it finishes or is aborted, so onStart and
     * onError treat only a running preload as aborted.
     */
    private long preloadStartTime;
    private PlaybackStatData statData;
    /**
     * Time of the last player state change; 0 means the next change adds no elapsed time, as after
     * a pause or stop.
     */
    private long lastStateChangeTime;
    private int lastState;
    private boolean prepared;
    private boolean seeking;
    /**
     * True until onStart and again after onPause; onInfo ignores the buffering end code while it
     * is set.
     */
    private boolean pendingStart;
    private boolean firstLoadFinished;
    private boolean inFullScreen;
    /**
     * Stays -1 until WebSettings returns a value; resetState reads it again only while it is still
     * -1.
     */
    private int proxyMode;
    /**
     * Handler's no-argument constructor binds to the current thread's Looper. The tracker must
     * therefore be built on a thread that has one, and snapshots are filled and committed on that
     * thread.
     */
    private Handler commitHandler;

    public PlaybackStatTracker(String id) {
        super();
        this.proxyMode = -1;
        this.committed = false;
        this.suspendStartTime = 0;
        this.lastStateChangeTime = 0;
        this.seekStartTime = 0;
        this.statData = new PlaybackStatData(this);
        this.commitHandler = new StatHandler(this);

        this.resetState();
        // Set after resetState, because the reset inside it clears source to null.
        this.statData.source = id;
    }

    public PlaybackStatTracker() {
        super();
        this.proxyMode = -1;
        this.committed = false;
        this.suspendStartTime = 0;
        this.lastStateChangeTime = 0;
        this.seekStartTime = 0;
        this.statData = new PlaybackStatData(this);
        this.commitHandler = new StatHandler(this);

        this.resetState();
    }

    /**
     * Starts a fresh session: clears flags and timers, resets the live data, then refills the
     * network type and CPU model that the reset just cleared. The seeking flag is not cleared
     * here.
     */
    private void resetState() {
        this.seekStartTime = 0;
        this.lastStateChangeTime = 0;
        this.pendingStart = true;
        this.committed = false;
        this.firstLoadFinished = false;
        this.prepared = false;
        this.inFullScreen = false;
        this.lastState = -1;
        this.visibilityState = 0;

        this.statData.reset();

        //Network type and CPU info
        this.statData.netType = getNetworkType();
        this.statData.cpuArch = StatManager.getCpuModel();

        if(-1 == this.proxyMode) {
            this.proxyMode = WebSettings.getInstance().getIntValue("u3js_video_proxy");
        }
    }

    /**
     * Each start before the first load finishes restarts loadStartTime, so first-load time is
     * measured from the latest start. An unfinished preload counts as aborted: playLatency takes
     * the time so far and is later negated in fillStatParams. For example, a preload begun 1200 ms
     * earlier is reported as pl -1200.
     */
    @Override
    public void onStart() {
        this.pendingStart = false;
        this.recordOperation(1);

        //First load time
        if(!this.firstLoadFinished) {
            this.loadStartTime = System.currentTimeMillis();
        }

        //Preload time
        if((this.preloadStartTime > 0) && (this.statData.preloading && !this.statData.preloadDone)) {
            this.statData.playLatency = (int)(System.currentTimeMillis() - this.preloadStartTime);
            new StringBuilder("preload abort : total ").append(this.statData.playLatency).append(" ms.");
            // -1 stops onPreloadFinish from overwriting the latency of the aborted preload.
            this.preloadStartTime = -1;
        }

        //Seek time
        if(this.seeking && (this.seekStartTime == 0)) {
            this.seekStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Dropping seekStartTime discards the part of a seek timed before the pause. Clearing
     * lastStateChangeTime makes the next state change add 0 ms, so paused time is not counted in
     * state timings.
     */
    @Override
    public void onPause() {
        this.pendingStart = true;
        this.seekStartTime = 0;
        this.lastStateChangeTime = 0;

        this.recordOperation(2);
    }

    /**
     * Each seek adds one to seekCount and restarts the seek timer; onSeekComplete or a resume in
     * onVisibilityChanged adds the interval to seekLoadingTime.
     */
    @Override
    public void onSeekStart() {
        this.seeking = true;
        this.statData.seekCount++;

        new StringBuilder("seek start : ").append(this.statData.seekCount);
        this.seekStartTime = System.currentTimeMillis();

        this.recordOperation(3);
    }

    /**
     * Begins a session. Operation 0 must be recorded after resetState has emptied stateOps,
     * because StatHandler commits only snapshots whose stateOps contain "0". startTimestamp is the
     * base for hostTime and for the "tc" figure.
     */
    @Override
    public void setDataSource(String source) {
        this.resetState();
        this.statData.startTimestamp = System.currentTimeMillis();
        this.recordOperation(0);
        this.statData.source = source;
        // Marked as a playlist when MediaUtils matches either extension.
        this.statData.isPlaylist = MediaUtils.matchesContentType(source, ".m3u") || MediaUtils.matchesContentType(source, ".m3u8");
    }

    @Override
    public void onCompletion() {
        this.recordOperation(9);
    }

    /**
     * The compare only skips writing the same value; -1 stays "unknown" and keeps "dur" out of the
     * report.
     */
    @Override
    public void setDuration(int duration) {
        if(duration != this.statData.duration) {
            this.statData.duration = duration;
        }
    }

    @Override
    public void onEnterFullScreen() {
        this.inFullScreen = true;
        this.recordOperation(4);
    }

    @Override
    public void onExitFullScreen() {
        this.inFullScreen = false;
        this.recordOperation(5);
    }

    /**
     * Records the error codes and the network type at the moment of the error; fillStatParams
     * reports them only because hasError is set.
     */
    @Override
    public void onError(int error, int extra) {
        new StringBuilder("onError ").append(error).append(",").append(extra);
        this.statData.errorType = getNetworkType();
        this.statData.hasError = true;
        this.statData.errorCode = error;
        this.statData.extraCode = extra;

        this.recordOperation(7);

        //Abort a pending preload
        if((this.preloadStartTime > 0) && (this.statData.preloading && !this.statData.preloadDone)) {
            // Marks the preload done and no longer running, so fillStatParams does not negate
            // playLatency for it.
            this.preloadStartTime = -1;
            this.statData.preloading = false;
            this.statData.preloadDone = true;
        }

        // Ends first-load timing with -1, so no "tl" is reported and later time updates or
        // buffering-end events cannot set one.
        this.firstLoadFinished = true;
        this.statData.firstLoadTime = -1;
    }

    /**
     * Each retry uses up one suspend counted in onVisibilityChanged before posting the snapshot;
     * the count never goes below 0.
     */
    @Override
    public void onRetry() {
        if(this.statData.retryCount > 0) {
            --this.statData.retryCount;
        }

        this.sendStat();
    }

    @Override
    public void setRetryCount(int count) {
        this.statData.retryCount = count;
    }

    @Override
    public void onReset() {
        this.recordOperation(6);
    }

    @Override
    public void onStopPlayBack() {
        this.lastStateChangeTime = 0;
        this.recordOperation(10);
    }

    /**
     * Posts a copy under message code 2, the code StatHandler handles, so the live data can be
     * reset right away while the copy waits in the queue. Later calls do nothing until resetState
     * clears committed.
     */
    private void sendStat() {
        if(!this.committed) {
            this.commitHandler.sendMessage(Message.obtain(null, 2, new PlaybackStatData(this, this.statData)));
            this.committed = true;
            // reset leaves retryCount and playbackFlag as they are, so both carry over to whatever
            // is recorded next.
            this.statData.reset();
        }
    }

    /**
     * null is ignored, keeping "S" or the previous type.
     */
    @Override
    public void setSourceType(String sourceType) {
        if(sourceType != null) {
            this.statData.url = sourceType;
        }
    }

    /**
     * The first nonzero position ends first-load timing. For example, a start at 1000 ms and a
     * position update at 3500 ms give a firstLoadTime of 2500.
     */
    @Override
    public void onTimeUpdate(int pos) {
        if((pos != 0) && !this.firstLoadFinished) {
            this.firstLoadFinished = true;
            this.statData.firstLoadTime = (int)(System.currentTimeMillis() - this.loadStartTime);
            new StringBuilder("#_______[onTimeupdate] first loading finished: total ").append(this.statData.firstLoadTime).append(" mS. _______#");
        }
    }

    /**
     * 701 and 702 are MediaPlayer's buffering start and end info codes. A buffering end after a
     * start also ends first-load timing. After the first load and at least one state change, each
     * buffering start outside a seek adds one to bufferCount, so stalls during a seek are not
     * counted.
     */
    @Override
    public void onInfo(int what) {
        if((!this.pendingStart) && ((702 == what) && !this.firstLoadFinished)) {
            this.firstLoadFinished = true;
            this.statData.firstLoadTime = (int)(System.currentTimeMillis() - this.loadStartTime);
            new StringBuilder("#_______[onInfo] first loading finished: total ").append(this.statData.firstLoadTime).append(" mS. _______#");
        }

        if((this.lastState != -1) && this.firstLoadFinished) {
            if((what != 701) || this.seeking) {
                return;
            }

            ++this.statData.bufferCount;
            new StringBuilder("onInfo buffering start: ").append(this.statData.bufferCount);
        }
    }

    /**
     * Counts only after onPrepared, and ignores state 0 and repeats of the same state. On each
     * change, the time since the last change goes to timingFlag and to one bucket: sourceStateTime
     * while the source type is "S" or the view is in full screen, otherStateTime otherwise. The
     * bucket is chosen by the flags at the moment of the change.
     */
    @Override
    public void onPlayerStateChanged(int state) {
        if(this.prepared) {
            if(state != 0) {
                if(this.lastState != state) {
                    int elapsedTime = 0;
                    long curTime = System.currentTimeMillis();

                    if(0 != this.lastStateChangeTime) {
                        elapsedTime = (int)(curTime - this.lastStateChangeTime);
                    }

                    this.lastStateChangeTime = curTime;
                    // The first change after a reset adds 0, so timingFlag stays -1. For example,
                    // a second change 400 ms later brings it to 399, which lets onFinish commit.
                    this.statData.timingFlag += elapsedTime;

                    if(this.statData.url.equals("S")) {
                        this.statData.sourceStateTime += elapsedTime;
                    }
                    else {
                        if(this.inFullScreen) {
                            this.statData.sourceStateTime += elapsedTime;
                        }
                        else {
                            this.statData.otherStateTime += elapsedTime;
                        }
                    }
                }

                this.lastState = state;
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayerUC player) {
        // prepared enables state timing and the suspend count in onVisibilityChanged, and stays
        // set until resetState.
        this.prepared = true;
        // The web core's player reports ready with no player; it sets the duration itself.
        if (player != null) {
            this.setDuration(player.getDuration());
        }
        this.recordOperation(8);
    }

    @Override
    public void setHost(String host) {
        this.statData.host = host;
        // Tenths of a second since setDataSource: 2350 ms gives 23.
        this.statData.hostTime = (int)(System.currentTimeMillis() - this.statData.startTimestamp)/100;
    }

    @Override
    public void setTypeTag(String tag) {
        this.statData.typeTag = tag;
    }

    @Override
    public void setPlaybackFlag(int flag) {
        this.statData.playbackFlag = flag;
    }

    /**
     * Returns -1 when connectionType is 0, otherwise the network classification; fillStatParams
     * reports only values of 0 or above.
     */
    private static int getNetworkType() {
        return NetworkInfoCore.getInstance().connectionType == 0 ? -1 : NetworkInfoCore.getInstance().networkClassification;
    }

    @Override
    public void setPlayerType(PlayerType type) {
        this.statData.playerType = type;
    }

    @Override
    public void setResultCode(int code) {
        this.statData.resultCode = code;
    }

    /**
     * Builds a new StatGroup in statSession from a snapshot; StatHandler then commits and clears
     * it. Keys whose field still holds its reset sentinel are left out. When a custom stat
     * instance exists, a subset is sent again as strings with "ev_ac" set. The snapshot itself is
     * changed: player versions, a negated playLatency and the seek average are written back into
     * it. Always returns true.
     */
    boolean fillStatParams(PlaybackStatData data) {
        this.statSession = StatManager.getStatSession();
        this.statSession.putString("sv", Build.VERSION.SDK);
        this.statSession.putInt("vv", PlayerType.toInteger(data.playerType));

        if(data.playerType == PlayerType.VITAMIO) {
            data.playerVersion = IVitamioHelper.Vitamio.getPlayerVersion();
            data.vsvVersion = IVitamioHelper.Vitamio.getVsvVersion();
        }
        else {
            if(data.playerType == PlayerType.APOLLO) {
                // An exception from the Apollo lookup can leave the versions null, and then "vve"
                // and "vsv" are not sent.
                try {
                    data.playerVersion = IApolloPlayer.Apollo.getPlayerVersion();
                    data.vsvVersion = IApolloPlayer.Apollo.getVsvVersion();
                }
                catch(Exception e) {
                }
            }
        }

        if(data.retryCount > 0) {
            this.statSession.putInt("nr", data.retryCount);
        }

        if(data.playerVersion != null) {
            this.statSession.putString("vve", data.playerVersion);
        }

        if(data.vsvVersion != null) {
            this.statSession.putString("vsv", data.vsvVersion);
        }

        // A preload that began and never finished is reported as a negative latency.
        if(data.preloading && !data.preloadDone) {
            data.playLatency = -data.playLatency;
        }

        this.statSession.putString("pl", new Integer(data.playLatency).toString());

        if(data.bufferCount != 0) {
            this.statSession.putInt("lc", data.bufferCount);
        }

        if(data.isPlaylist) {
            this.statSession.putString("m3u", data.isPlaylist ? "1" : "0");
        }

        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        this.statSession.putString("st", df.format(date));

        if(data.hasError) {
            this.statSession.putInt("e1", data.errorCode);
            this.statSession.putInt("e2", data.extraCode);
            this.statSession.putInt("et", data.errorType);
        }

        if(data.firstLoadTime >= 0) {
            this.statSession.putInt("tl", data.firstLoadTime);
        }

        if(data.startTimestamp != 0) {
            // Whole seconds from setDataSource to snapshot creation: 65400 ms gives 65.
            this.statSession.putInt("tc", ((int)(data.createTime - data.startTimestamp)) / 1000);
        }

        // Both state times are truncated to whole seconds, so anything under 1000 ms is reported
        // as 0.
        if(data.timingFlag != -1) {
            this.statSession.putInt("tf", data.sourceStateTime / 1000);
            this.statSession.putInt("te", data.otherStateTime / 1000);
        }

        if(data.duration != -1) {
            this.statSession.putInt("dur", data.duration / 1000);
        }

        if(data.netType >= 0) {
            this.statSession.putInt("nt", data.netType);
        }

        if(data.url != null) {
            this.statSession.putString("url", extractHost(data.url));
        }

        if(data.source != null) {
            this.statSession.putString("src", extractHost(data.source));
        }

        if(data.cpuArch != null) {
            this.statSession.putString("arm", data.cpuArch);
        }

        if(data.host != null) {
            this.statSession.putString("hs", data.host);
            this.statSession.putInt("ht", data.hostTime);
        }

        if(data.typeTag != null) {
            this.statSession.putString("tp", data.typeTag);
        }

        if(data.resultCode != -1) {
            this.statSession.putInt("rc", data.resultCode);
        }

        // With several seeks, the average replaces the total in the snapshot, so the custom map
        // below also gets the average. For example, 3 seeks totalling 900 ms give 300.
        if((data.seekCount > 0) && (data.seekLoadingTime > 0)) {
            int totalLatency = data.seekLoadingTime;
            if(data.seekCount > 1) {
                data.seekLoadingTime = totalLatency/data.seekCount;
            }

            new StringBuilder("seek time : ").append(data.seekCount).append(", total loading time : ").append(totalLatency).append("ms, average : ").append(data.seekLoadingTime);
            this.statSession.putInt("sl", data.seekLoadingTime);
        }

        this.statSession.putInt("pf", data.playbackFlag);

        if(this.proxyMode != -1) {
            this.statSession.putInt("vp", this.proxyMode);
        }

        // Skipped when no custom stat instance exists; the group above is filled either way.
        ICoreStat.CustomStat customStat = ICoreStat.CustomStat.getInstance();
        if(customStat != null) {
            HashMap params = new HashMap();

            params.put("ev_ac", "ac_pl_end");
            params.put("st", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
            if(data.url != null) {
                params.put("url", extractHost(data.url));
            }

            params.put("vv", Integer.toString(PlayerType.toInteger(data.playerType)));

            if(data.firstLoadTime >= 0) {
                params.put("tl", new Integer(data.firstLoadTime).toString());
            }

            if(data.duration != -1) {
                params.put("dur", new Integer(data.duration / 1000).toString());
            }

            if(data.bufferCount != 0) {
                params.put("lc", new Integer(data.bufferCount).toString());
            }

            if(data.typeTag != null) {
                params.put("tp", data.typeTag);
            }

            params.put("pl", new Integer(data.playLatency).toString());

            if(data.retryCount > 0) {
                params.put("nr", new Integer(data.retryCount).toString());
            }

            if(data.seekLoadingTime > 0) {
                params.put("sl", new Integer(data.seekLoadingTime).toString());
            }

            if(data.resultCode != -1) {
                params.put("rc", new Integer(data.resultCode).toString());
            }

            params.put("pf", Integer.toString(data.playbackFlag));
            if(this.proxyMode != -1) {
                params.put("vp", Integer.toString(this.proxyMode));
            }

            if(data.timingFlag != -1) {
                params.put("tf", Integer.toString(data.sourceStateTime / 1000));
                params.put("te", Integer.toString(data.otherStateTime / 1000));
            }

            if(data.hasError) {
                params.put("e1", Integer.toString(data.errorCode));
                params.put("e2", Integer.toString(data.extraCode));
                params.put("et", Integer.toString(data.errorType));
            }

            if(data.netType >= 0) {
                params.put("nt", Integer.toString(data.netType));
            }

            customStat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.CORE, "ct_video_core", params);
        }

        return true;
    }

    /**
     * Only true starts preload timing; false leaves any running preload as it is.
     */
    @Override
    public void onPreload(boolean flag) {
        if(flag) {
            this.statData.preloading = true;
            this.preloadStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Requires a stamp of at least 0, so a preload already set to -1 by onStart or onError is not
     * finished again.
     */
    @Override
    public void onPreloadFinish() {
        if(this.preloadStartTime >= 0) {
            this.statData.playLatency = (int)(System.currentTimeMillis()-this.preloadStartTime);
            this.preloadStartTime = -1;
            this.statData.preloadDone = true;
            new StringBuilder("preload finish : total ").append(this.statData.playLatency).append(" ms.");
        }
    }

    /**
     * Going from 0 to 8 stamps the suspend start. Going from 8 back to 0 closes a running seek
     * minus the suspended time. For example, a seek begun at 10000 ms, suspended at 10500 and
     * resumed at 14500 adds 14500 - 10000 - 4000 = 500 ms. Each move to 8 after prepare adds one
     * to retryCount.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        if(this.visibilityState != visibility) {
            if((visibility == 0) && (8 == this.visibilityState)) {
                int suspendTime = 0;
                // suspendStartTime is 0 before any suspend, and then the suspended time counts as
                // 0.
                if(this.suspendStartTime > 0) {
                    suspendTime = (int)(System.currentTimeMillis() - this.suspendStartTime);
                }

                new StringBuilder("VideoView is resume. suspend ").append(suspendTime).append(" ms.");
                // Time spent suspended does not count as seek loading time
                if(this.seeking && this.seekStartTime > 0) {
                    this.statData.seekLoadingTime += ((int)(System.currentTimeMillis() - this.seekStartTime - ((long)suspendTime)));
                    this.seekStartTime = 0;
                }
            }
            else if((this.visibilityState == 0) && (8 == visibility)) {
                this.suspendStartTime = System.currentTimeMillis();
            }

            this.visibilityState = visibility;
            if((this.prepared) && (8 == this.visibilityState)) {
                this.statData.retryCount++;
                new StringBuilder("VideoView just suspend, not be released ").append(this.statData.retryCount);
            }
        }
    }

    /**
     * A session whose timingFlag is still negative, meaning it has had no timed state change, is
     * not posted.
     */
    @Override
    public void onFinish() {
        if(this.statData.timingFlag < 0) {
            return;
        }

        this.sendStat();
    }

    /**
     * Adds the interval since the seek timer started; if a pause or resume already cleared the
     * timer, nothing more is added.
     */
    @Override
    public void onSeekComplete() {
        this.seeking = false;
        if(this.seekStartTime > 0) {
            this.statData.seekLoadingTime += ((int)(System.currentTimeMillis() - this.seekStartTime));
            this.seekStartTime = 0;
        }

        new StringBuilder("seek complete : total loading time ").append(this.statData.seekLoadingTime).append(" ms");
    }

    private static String extractHost(String uri) {
        if(!uri.equals("S")) {
            int index = uri.indexOf("//");
            if(index != -1) {
                while(uri.charAt(index) == '/') {
                    ++index;
                }

                int end = uri.indexOf("/", index);
                if(end != -1) {
                    uri = uri.substring(index, end);
                }
                else {
                    uri = "e";
                }
            }
            else {
                uri = "e";
            }
        }

        return uri;
    }

    /**
     * Appends the operation's digit and a comma to stateOps, so setDataSource, then prepare, then
     * start gives "0,8,1,". Codes 12 and up are dropped; codes 0 to 11 index both StatManager
     * tables.
     */
    private void recordOperation(int operation) {
        if(operation < 12) {
            new StringBuilder("Operation[").append(StatManager.digits[operation]).append("]: ").append(StatManager.operationNames[operation]);
            this.statData.stateOps += StatManager.digits[operation] + ",";
        }
    }
}
