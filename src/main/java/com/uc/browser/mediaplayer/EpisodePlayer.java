/*
 * Plays episodes on top of AbstractVideoPlayer, adding audio focus, PAUSE_PLAYBACK handling,
 * quality fallback on errors and playback statistics. The constructor schedules the first tick,
 * registers for pause notifications and requests audio focus; release abandons that focus. Sources
 * arrive through set(SET_SOURCE) or onInfoUpdated, which refill the current item before
 * playPreparedSource, while playEpisode hands an EpisodeLoadTask to the work handler. pausePlayer
 * stores the position in resumePosition, and onSizeChanged seeks back to it before logging quality
 * and source stats. onError tries related videos first, then cached-item handling, then
 * recoverFromError, which reports a change to normal quality.
 */
package com.uc.browser.mediaplayer;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IAudioManagerEx;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.mediaplayer.config.PlayerConfig;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EpisodePlayer extends AbstractVideoPlayer {

    private DramaMarker controlBar;
    /**
     * Set by every pausePlayer call; onSizeChanged seeks to it when positive and then resets it.
     * SET_SOURCE and onPlayRequested zero it, so a new source is not resumed part-way.
     */
    private int resumePosition = 0;
    private View playerView;
    /**
     * Set by onPlayRequested so the next startPlayer seeks to 0 first; playUri clears it, so
     * loading a new URI cancels that seek.
     */
    private boolean needReset = false;
    /**
     * Last non-empty URL_KEY value from SET_EXTRAS; in related mode, onExitFullScreen reports the
     * playing video only when this is set.
     */
    private String url;
    private IAudioManagerEx audioManager = null;
    private final IAudioManagerEx.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    public EpisodePlayer(PlayerHost host) {
        super(host);
        // first tick shortly after the next full minute
        int offset = (60 - new Date(System.currentTimeMillis()).getSeconds() + 1) * 1000;
        // Example: at 45 seconds past the minute, offset is (60 - 45 + 1) * 1000 = 16000 ms.
        super.scheduleTick((long) offset);
        getControlView().setTitleVisible(false);
        onEnterForeground();
        audioManager = CoreFactory.createAudioManagerEx(hostContext.getContext());
        audioManager.abandonAudioFocus(audioFocusListener);
        audioManager.requestAudioFocus(audioFocusListener);
    }

    @Override
    protected void playPreparedSource() {
        if(!tryPlayWithPrompt()) {
            super.playPreparedSource();
        }
    }

    @Override
    public void onBeforePlay() {
        hostContext.getDispatcher().sendSyncEmpty(1591);
        stopPlayBack();
    }

    @Override
    public void set(int action, Object value) {
        String key;
        switch(action) {
        // Needs a Map. A null map is ignored, and an empty or missing URL_KEY entry leaves the
        // previous url in place.
        case PlayerAction.SET_EXTRAS:
            Map map = (Map) value;
            if(map != null){
                key = (String) map.get(AbstractVideoPlayer.URL_KEY);
                if(StringUtils2.isNotEmpty(key)) { //key is valid
                    url = key;
                }
            }
            break;

        case PlayerAction.SET_SOURCE:
            super.loadSource(value);
            // The load-time log, UI refresh and start below run only when a current item exists
            // after loadSource.
            if(currentItem != null) {
                if(false == StringUtil.isEmpty(currentItem.pageUrl) && currentItem.pageUrl.equals(MediaStatsHolder.getInstance().pageUrl)) {
                    MediaEventLogger.logLoadDuration(System.currentTimeMillis() - MediaStatsHolder.getInstance().loadStartTime);
                }
                guideState = 0;
                super.refreshEpisodeUi();
                resumePosition = 0;
                if(currentItem != null){
                    // Starts playing here only when hasNext is true; otherwise the source is
                    // loaded but nothing is started.
                    if((currentItem.hasNext())) {
                        playPreparedSource();
                    }else {
                        int relatedType = RelatedVideoType.DIRECT;
                    }
                }
            }
            break;

        case PlayerAction.EXIT_FULL_SCREEN:
            onExitFullScreen();
            return;

        case PlayerAction.ENTER_FULL_SCREEN:
            onEnterFullScreen();
            return;

        case PlayerAction.SET_CONTROL_BAR:
            controlBar = (DramaMarker) value;
            return;

        case PlayerAction.SET_BACKGROUND:
            getControlView().setBackgroundImage((Drawable) value);
            return;

        default:
            super.set(action, value);
            return;
        }
    }

    @Override
    public Object get2(int action) {
        switch(action) {
        case PlayerKey.PLAYER_VIEW:
            return playerView;

        default:
            return super.get2(action);
        }
    }

    @Override
    protected void onRetry() {
        MediaEventLogger.logEvent(MediaEvent.RETRY);
        onResume();
        onBeforePlay();
    }

    @Override
    protected void playEpisode(VideoList videoList, int episodeIndex, String website, String href, int quality, VideoQuality defQuality, String lang, int retryCount) {
        if(videoList != null){
            getLoadingView().stopLoading();
            getTipsView().hideHintArea();
            // Arguments map by position: website to sourceName, quality to index, href to title,
            // lang to subtitle, retryCount to quality, defQuality to resolution.
            getWorkHandler().post(new EpisodeLoadTask(this, website, quality, videoList, href, lang, retryCount, defQuality));
            getControlView().showControllersWithDuration(true, 800L);
        }
    }

    @Override
    protected void setQualities(Set qualities, VideoQuality defQuality) {
        if(currentItem != null) {
            currentItem.qualities = qualities;
            super.setQuality(defQuality);
            updateQualityView();
        }
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    protected void release() {
        super.release();
        controlBar = null;
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    protected void onPositionChanged(int i) {
        super.onPositionChanged(i);
    }

    @Override
    protected void onPrepare() {
        onResume();
    }

    @Override
    protected boolean onUnhandledKey(int keyCode) {
        if(KeyEvent.KEYCODE_BACK == keyCode && playerView != null) {
            stopPlayBack();
        }
        return false;
    }

    @Override
    protected boolean recoverFromError() {
        VideoQuality curQuality = super.getQuality();
        boolean changed;
        if(VideoQuality.normal == curQuality) {
            changed = super.recoverFromError();
        }else {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(1908), 0);
            super.reportQualityChange(VideoQuality.normal);
            changed = true;
        }
        return changed;
    }

    @Override
    protected void restartPlayback() {
        if(!released) {
            if(getPlayerBridge() != null){
                PlayerBridge bridge = getPlayerBridge();
                if(bridge.invoker != null) {
                    bridge.invoker.invokeVoidMethod(PlayerCommand.resume.code, null);
                }
            }
        }
        seekTo(0);
    }

    @Override
    public void onInfoUpdated(CollectionQueueItem item, HashMap map) {
        super.onInfoUpdated(item, map);
        if(item != null) {
            // The map is expected to hold lists under "url", "resolution" and "lang".
            List urls = (ArrayList) map.get("url");
            ArrayList qualityList = (ArrayList) map.get("resolution");
            ArrayList subtitleList = (ArrayList) map.get("lang");
            int type = item.type;
            // Type 0 leaves the current item untouched and starts nothing. currentItem may be
            // null here, so each use below checks it first.
            if(type != 0){
                if(this.currentItem != null) {
                    this.currentItem.subtitles = subtitleList;
                }
                // Only DIRECT and RESOLVED items are reloaded. Position goes to -1, the URL list
                // is rebuilt from "url", playback stops, qualities are reparsed from "resolution"
                // and the item is loaded again.
                if(type == RelatedVideoType.DIRECT || type == RelatedVideoType.RESOLVED) {
                    if(this.currentItem != null){
                        if(this.currentItem != null) {
                            VideoPlayInfo villieItem = this.currentItem;
                            villieItem.position = -1;
                            villieItem.urls.clear();
                        }

                        for(String url : (List<String>) urls) {
                            this.currentItem.addUrl(url);
                        }
                    }

                    stopPlayBack();
                    Set qualities = MediaUtils.parseQualities(qualityList);
                    setQualities(qualities, item.defaultQuality);
                    loadSource((Object) this.currentItem);
                    if(this.currentItem != null && (StringUtils2.isEmpty(this.currentItem.title)) && (StringUtils2.isEmpty(super.getCurrentTitle())) && (StringUtils2.isNotEmpty(item.title)) && (false == item.title.toLowerCase().startsWith("http"))) {
                        String title = item.title;
                        if(StringUtils2.isNotEmpty(title)){
                            this.currentItem.title = title;
                            super.updateTitle();
                        }
                    }
                }
                // Runs for every non-zero type, including types that kept the existing URLs.
                playPreparedSource();
            }
        }
    }

    @Override
    public void onPlayEvent(EpisodesTask episodesTask, VideoList videoList) {
        super.onPlayEvent(episodesTask, videoList);
        super.updateTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateControls();
        pausePlayer();
    }

    @Override
    protected void onExitFullScreen() {
        // Each bridge call, release with "b" false and then unlock, needs the player unreleased
        // and an invoker present.
        if (!released && getPlayerBridge() != null) {
            PlayerBridge bridge = getPlayerBridge();
            if (bridge.invoker != null) {
                HashMap map = new HashMap();
                map.put("b", Boolean.valueOf(false));
                bridge.invoker.invokeVoidMethod(PlayerCommand.release.code, map);
            }
        }
        if (!released && getPlayerBridge() != null) {
            PlayerBridge bridge = getPlayerBridge();
            if (bridge.invoker != null) {
                bridge.invoker.invokeVoidMethod(PlayerCommand.unlock.code, null);
            }
        }

        super.onExitFullScreen();
        PlayerConfig.onPlayerClosed();
        if ((currentItem != null)) {
            int retryCount = currentItem.retryCount;
            if(isRelatedMode()) {
                if (StringUtils2.isNotEmpty(url)) {
                    // Only in related mode when SET_EXTRAS supplied a URL: the page is told the
                    // video now playing, under retryCount as text, at one below currentItem.index.
                    VideoBridge.updatePlayVideo(String.valueOf(retryCount), currentItem.index - 1);
                }
            }
        }

        NotificationCenter.getInstance().unregister(this, NotificationCenter.PAUSE_PLAYBACK);
    }

    @Override
    protected void onBack() {
        try{
            String url = currentItem.current();
            if(!StringUtils2.isEmpty(url)) {
                playUri(Uri.parse(url), getUserAgent(currentItem));
                startPlayer();
            }
        }catch(Exception e){
            ErrorReporter.report();
        }
    }

    @Override
    protected void onEnterForeground() {
        super.onEnterForeground();
        NotificationCenter.getInstance().register(this, NotificationCenter.PAUSE_PLAYBACK);
    }

    @Override
    protected void onEnterFullScreen() {
        super.onEnterFullScreen();
        getControlView().showControllersWithDuration(true, 800L);
    }

    @Override
    protected void onControlsShown() {
        hostContext.getDispatcher().sendSyncEmpty(1767);
    }

    @Override
    protected void onControlsHidden() {
        hostContext.getDispatcher().sendSyncEmpty(1768);
    }

    @Override
    public void notify(NotifyEvent event) {
        if(NotificationCenter.PAUSE_PLAYBACK == event.type) {
            pausePlayer();
        }else {
            super.notify(event);
        }
    }

    @Override
    protected void reportQualityChange(VideoQuality quality) {
        super.reportQualityChange(quality);
        getLoadingView().stopLoading();
        getTipsView().hideHintArea();
    }

    @Override
    public void playUri(Uri uri, String httpHost) {
        Uri resolved;
        // content URIs are resolved through VideoUtils first; if that returns null, the original
        // URI is kept.
        if(uri != null && "content".equalsIgnoreCase(uri.getScheme())) {
            resolved = VideoUtils.resolveContentUri(uri);
            if(resolved != null) {
                uri = resolved;
            }
        }
        needReset = false;
        // A non-empty httpHost is sent as the "userAgent" header; onBack passes getUserAgent here.
        if(StringUtils2.isEmpty(httpHost)) {
            setVideoUri(uri, (Map) null);
        }else {
            Map header = new HashMap();
            header.put("userAgent", httpHost);
            setVideoUri(uri, header);
        }
        reportedFailure = false;
        reportPlayStart();
        reportPlayEvent(2);
        getLoadingView().startLoading();
        getTipsView().showControllersAnimated(true);
        getGestureView().reset();
    }

    @Override
    public void startPlayer() {
        // The first start after onPlayRequested begins from 0.
        if(needReset) {
            seekTo(0);
            needReset = false;
        }
        // An item with no current URL is never started; outside related mode it shows the error
        // dialog instead.
        if(currentItem != null && TextUtils.isEmpty(currentItem.current()) == true) {
            if(false == isRelatedMode()) {
                showErrorDialog();
            }
        }else {
            try {
                super.startPlayer();
            }catch(IllegalStateException e) {
                ErrorReporter.report();
                if(!StringUtils2.isEmpty(currentItem.current())) {
                    onBack();
                }
            }
        }
    }

    @Override
    public void pausePlayer() {
        super.pausePlayer();
        resumePosition = getCurrentPosition();
    }

    @Override
    public int getDuration2() {
        int duration = super.getDuration2();
        if(duration <= 0 && currentItem != null) {
            duration = (int) currentItem.duration;
        }
        return duration;
    }

    @Override
    public void stopPlayBack() {
        super.stopPlayBack();
        if(!released && getPlayerBridge() != null){
            PlayerBridge bridge = getPlayerBridge();
            if(bridge.invoker != null){
                bridge.invoker.invokeVoidMethod(PlayerCommand.onParentDestroy.code, null);
            }
        }
    }

    @Override
    public void setPlayerView(View view) {
        playerView = view;
        hostContext.getDispatcher().sendSyncEmpty(1595);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if(!released) {
            // A size change counts as a successful play result, reported before the base handling.
            reportPlayResult(true, -1, -1);
            super.onSizeChanged(width, height);
            // Restores the position saved by pausePlayer once; 0 means there is nothing to
            // restore.
            if(resumePosition > 0) {
                seekTo(resumePosition);
                resumePosition = 0;
            }

            if(currentItem != null) {
                VideoQuality videoQuality = currentItem.quality;
                if(videoQuality == VideoQuality.normal) {
                    StatsModel.addCustomStats("video_dy40");
                }else if(videoQuality == VideoQuality.high) {
                    StatsModel.addCustomStats("video_dy41");
                }else if(videoQuality == VideoQuality.superHigh) {
                    StatsModel.addCustomStats("video_dy42");
                }
            }

            VideoPlayerManager video = VideoPlayerManager.getInstance();
            // Without a current item there is no page URL, so no source list is looked up.
            SourceList sourceList = this.currentItem != null ? video.findSourceList(this.currentItem.pageUrl) : null;
            if(sourceList != null) {

                // Stats use the index before the decrement below. For example, index 2 logs
                // video_dy141, is passed as 2 to reportSpr and leaves the list at 1; the index
                // never drops below 0.
                int selectedIndex = sourceList.selectedIndex;
                switch(selectedIndex) {
                case 1:
                    StatsModel.addCustomStats("video_dy140");
                    break;

                case 2:
                    StatsModel.addCustomStats("video_dy141");
                    break;

                case 3:
                    StatsModel.addCustomStats("video_dy142");
                    break;
                }

                if(sourceList.selectedIndex > 0) {
                    sourceList.selectedIndex--;
                }
                StatsModel.addCustomStats("video_dy130");
                // A positive start time means a switch is being timed; its duration is logged once
                // and the timer is reset to 0.
                if(MediaStatsHolder.getInstance().switchStartTime > 0L) {
                    long timespan = (System.currentTimeMillis() - MediaStatsHolder.getInstance().switchStartTime);
                    MediaEventLogger.logSwitchDuration(timespan);
                    MediaStatsHolder.getInstance().switchStartTime = 0L;
                }

                boolean autoChanged = true;
                int autoCount = sourceList.count;
                PlayerStatsReporter.reportSpr(autoChanged, selectedIndex, autoCount);
                if(MediaStatsHolder.getInstance().sourceSwitched){
                    StatsModel.addCustomStats("video_dy144");
                }
            }
            // Cleared on every size change while the player is not released, even without a source
            // list.
            MediaStatsHolder.getInstance().sourceSwitched = false;
        }
    }

    @Override
    public boolean onError(int frameworkErr, int implErr) {
        this.errorCode = implErr;
        boolean handled = false;
        // After release nothing is reported and false is returned, though errorCode is still
        // stored.
        if(released) return handled;

        reportPlayResult(false, frameworkErr, implErr);
        pausePlayer();
        // Related video first; failing that, a cached item gets the base error plus a toast, and
        // anything else goes to recoverFromError.
        handled = tryPlayRelated();
        if(false == handled) {
            VideoQuality videoQuality = super.getQuality();
            VideoPlayInfo current = this.currentItem;
            if(current != null) {
                if(videoQuality == VideoQuality.normal) {
                    StatsModel.addCustomStats("video_dy31");
                }else if(videoQuality == VideoQuality.high) {
                    StatsModel.addCustomStats("video_dy32");
                }else if(videoQuality == VideoQuality.superHigh) {
                    StatsModel.addCustomStats("video_dy33");
                }

                // A cached item is not retried: the toast shows its title (empty when null)
                // followed by string 2099.
                if(current.isCached()) {
                    super.onError(frameworkErr, implErr);
                    String title = current.title != null ? current.title : "";
                    ThemeManager.getInstance().getCurrentTheme();
                    String text = title + ThemeResources.getString(2099);
                    ToastManager.getInstance().show((byte) 0, text, 1);
                    handled = true;
                }else {
                    AppInfo.refresh();
                    handled = recoverFromError();
                }
            }else {
                handled = recoverFromError();
            }
        }

        return handled;
    }

    @Override
    public void onPlayRequested() {
        if(!released) {
            super.onPlayRequested();
            resumePosition = 0;
            needReset = true;
        }
    }
}
