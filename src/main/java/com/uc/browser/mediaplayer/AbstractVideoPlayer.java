package com.uc.browser.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.mediaplayer.stats.MediaStatReporter;
import com.uc.browser.mediaplayer.stats.PlayTimeStat;
import com.uc.browser.mediaplayer.stats.PlaybackTimer;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the page player (CorePlayer) and the episode player (EpisodePlayer). It drives the core's
 * player through PlayerBridge (PlayerCommand codes), takes the core's events through
 * getControllerHolder().listener, keeps the item playing (currentItem) and the episode list
 * (episodeSet), and answers its controller view through PlayerControl and IndexedStore.
 */
public abstract class AbstractVideoPlayer implements IndexedStore, PlayerControl, PlayerInfoListener,
        PlaybackEventListener, NotifyListener, View.OnTouchListener {
    /** Extras key of the player's identity string (CorePlayer's hash code). */
    public static final String EXTRA_OBJ_ID = "objId";
    /** SET_EXTRAS map key of the url EpisodePlayer keeps. */
    public static final String URL_KEY = "url";

    private static final List<WeakReference<AbstractVideoPlayer>> PLAYERS = new ArrayList<>();
    /** Set once the mobile-network prompt was shown; PageInfoCallback clears it on a sniff error. */
    private static boolean trialPrompted = false;

    public PlayerHost hostContext;
    public VideoPlayInfo currentItem;
    public VideoList episodeSet;
    public boolean released = false;
    /** Raised around a forced refresh so that it fires no full-screen transition. */
    boolean muted = false;
    public boolean fullScreen = false;
    int guideState = 0;
    boolean reportedFailure = false;
    int errorCode = 0;
    int reportCount = 0;
    long positionTimestamp = 0L;
    int downloadPercent = 0;
    long firstFrameTime = 0L;
    int batteryPercent = 100;

    private final PlayerBridge bridge = new PlayerBridge();
    private final ControllerHolder controllerHolder = new ControllerHolder(this);
    private final Handler workHandler;
    private final ScheduledTaskRunner scheduler;
    private final DelayedTrigger heartbeat;
    private final PlaybackTimer playStats;
    private final PlayTimeStat timeStat;
    private PlayerControllerView controlView;
    private MediaGestureController gestureController;
    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    private boolean playing = false;
    private boolean completed = false;
    private boolean buffering = false;
    private boolean showing = false;
    private boolean fullScreenShown = false;
    private boolean playRequested = false;
    private boolean relatedMode = false;
    private long playStartTime = 0L;
    private Map headers;
    private View attachedView;

    public AbstractVideoPlayer(PlayerHost host) {
        hostContext = host;
        workHandler = new PlayerHandler(this);
        scheduler = new ScheduledTaskRunner(new UpdateProgressSpec(this), new HideControlsSpec(this),
                new ShowLoadingSpec(this), new DelayedActionSpec(this));
        heartbeat = new DelayedTrigger(this);
        playStats = new PlaybackTimer(this);
        timeStat = new PlayTimeStat(this);
        synchronized (PLAYERS) {
            PLAYERS.add(new WeakReference<>(this));
        }
    }

    /** The players made so far, each by a weak reference (a cleared one is a collected player). */
    public static List<WeakReference<AbstractVideoPlayer>> getPlayerRefs() {
        synchronized (PLAYERS) {
            return new ArrayList<>(PLAYERS);
        }
    }

    /** Called when the page's full-screen state flips: every live player drops its pending UI jobs. */
    public static void resetAll() {
        synchronized (PLAYERS) {
            for (Iterator<WeakReference<AbstractVideoPlayer>> it = PLAYERS.iterator(); it.hasNext();) {
                AbstractVideoPlayer player = it.next().get();
                if (player == null || player.released) {
                    it.remove();
                } else {
                    player.scheduler.cancelAll();
                }
            }
        }
    }

    static void clearTrialFlag() {
        trialPrompted = false;
    }

    public final ControllerHolder getControllerHolder() {
        return controllerHolder;
    }

    public final PlayerBridge getPlayerBridge() {
        return released ? null : bridge;
    }

    final Handler getWorkHandler() {
        return workHandler;
    }

    final PlaybackTimer getPlayStats() {
        return playStats;
    }

    final DelayedTrigger getHeartbeat() {
        return heartbeat;
    }

    final PlayerControllerView getControlView() {
        if (controlView == null) {
            controlView = new PlayerControllerView(hostContext.getContext(), this);
            controlView.playerListener = this;
        }
        return controlView;
    }

    final PlayerControllerView getFullScreenHelper() {
        return getControlView();
    }

    final MediaLoadingView getLoadingView() {
        return getControlView().getLoadingView();
    }

    final PlayerControllerView getTipsView() {
        return getControlView();
    }

    final MediaGestureController getGestureController() {
        if (gestureController == null) {
            gestureController = new MediaGestureController(hostContext.getContext(), getControlView(), this);
        }
        return gestureController;
    }

    final MediaGestureController getGestureView() {
        return getGestureController();
    }

    private IMediaPlayerControl invoker() {
        PlayerBridge b = getPlayerBridge();
        return b == null ? null : b.invoker;
    }

    private void invoke(PlayerCommand command, Map args) {
        IMediaPlayerControl control = invoker();
        if (control != null) {
            control.invokeVoidMethod(command.code, args);
        }
    }

    // ---- playback ----

    public void startPlayer() {
        invoke(PlayerCommand.start, null);
        playing = true;
        completed = false;
        timeStat.playing = true;
        timeStat.refresh();
        refreshControls();
    }

    final void start() {
        startPlayer();
    }

    public void pausePlayer() {
        invoke(PlayerCommand.pause, null);
        playing = false;
        timeStat.playing = false;
        timeStat.refresh();
        playStats.isPaused = true;
        refreshControls();
    }

    public void stopPlayBack() {
        invoke(PlayerCommand.stopPlayBack, null);
        playing = false;
        scheduler.cancelAll();
        heartbeat.reset();
    }

    public final void seekTo(int position) {
        IMediaPlayerControl control = invoker();
        if (control != null) {
            Map args = new HashMap();
            args.put("pos", Integer.valueOf(position));
            control.invokeVoidMethod(PlayerCommand.seekTo.code, args);
        }
        onPositionChanged(position);
    }

    final void setVideoUri(Uri uri, Map header) {
        headers = header;
        IMediaPlayerControl control = invoker();
        if (control != null) {
            Map args = new HashMap();
            args.put("uri", uri);
            args.put("headers", header);
            control.invokeVoidMethod(PlayerCommand.setVideoUri.code, args);
        }
    }

    public void playUri(Uri uri, String userAgent) {
        Map header = null;
        if (StringUtils2.isNotEmpty(userAgent)) {
            header = new HashMap();
            header.put("userAgent", userAgent);
        }
        setVideoUri(uri, header);
    }

    static String getUserAgent(VideoPlayInfo item) {
        return item == null ? null : item.referer;
    }

    public final int getCurrentPosition() {
        IMediaPlayerControl control = invoker();
        return control == null ? 0 : control.invokeIntMethod(PlayerCommand.getCurrentPosition.code, null);
    }

    public int getDuration2() {
        IMediaPlayerControl control = invoker();
        return control == null ? 0 : control.invokeIntMethod(PlayerCommand.getduration.code, null);
    }

    /** Loads a VideoPlayInfo as the item to play and moves to its first url. */
    final void loadSource(Object source) {
        if (source instanceof VideoPlayInfo) {
            currentItem = (VideoPlayInfo) source;
            if (currentItem.current() == null && currentItem.hasNext()) {
                currentItem.next();
            }
            updateTitle();
        }
    }

    /** Plays the current url of currentItem, if it has one. */
    protected void playPreparedSource() {
        if (released || currentItem == null) {
            return;
        }
        String url = currentItem.current();
        if (StringUtils2.isNotEmpty(url)) {
            playUri(Uri.parse(url), getUserAgent(currentItem));
            playRequested = true;
            startPlayer();
        }
    }

    /** Shows a prompt before playing over a mobile network, once; true when it took over. */
    final boolean tryPlayWithPrompt() {
        if (trialPrompted || isWifi()) {
            return false;
        }
        trialPrompted = true;
        // The source is opened first, so that the prompt's play button (startPlayer) plays it.
        String url = currentItem == null ? null : currentItem.current();
        if (StringUtils2.isNotEmpty(url)) {
            playUri(Uri.parse(url), getUserAgent(currentItem));
        }
        DialogWrapper dialog = MessageDialog2.createWithText(hostContext.getContext(), getCurrentTitle());
        // DialogButtonListener's two buttons: the left one (closeButtonId) downloads instead, the
        // right one (confirmButtonId) plays; the labels are the player menu's.
        dialog.setButtons(ThemeResources.getString(384), ThemeResources.getString(383));
        dialog.setListener(new DialogButtonListener(this));
        dialog.window.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
        return true;
    }

    private boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) hostContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    final void showErrorDialog() {
        // "<title> could not be played", and its OK button (closeButtonId), which BackKeyListener closes.
        DialogWrapper dialog = MessageDialog2.createWithText(hostContext.getContext(),
                getCurrentTitle() + ThemeResources.getString(2099));
        dialog.centerContent();
        dialog.setListener(new BackKeyListener(this));
        dialog.setClickListener(new KeyBackDialogListener(this));
        dialog.show();
    }

    protected boolean showPlayError() {
        showErrorDialog();
        return true;
    }

    /** Plays the next related video when the list is a sniffed one; true when one started. */
    final boolean tryPlayRelated() {
        if (episodeSet == null || episodeSet.items == null || currentItem == null) {
            return false;
        }
        int next = episodeSet.indexOfId(episodeSet.selectedId) + 1;
        if (next <= 0 || next >= episodeSet.items.size()) {
            return false;
        }
        VideoItem item = (VideoItem) episodeSet.items.get(next);
        episodeSet.selectedId = item.id;
        playEpisode(episodeSet, item.id, item.pageUrl, null, next, getQuality(), null, currentItem.retryCount);
        return true;
    }

    protected boolean recoverFromError() {
        return showPlayError();
    }

    protected void restartPlayback() {
        seekTo(0);
    }

    protected void release() {
        if (released) {
            return;
        }
        timeStat.close();
        playStats.onEnd();
        stopPlayBack();
        released = true;
        bridge.invoker = null;
    }

    // ---- hooks the players override ----

    protected void onPlayStarted() {
        playing = true;
        completed = false;
        if (firstFrameTime == 0L) {
            firstFrameTime = System.currentTimeMillis();
        }
        playStats.startTime = System.currentTimeMillis();
        refreshControls();
    }

    protected void onRetry() {
        restartPlayback();
    }

    protected void onBack() {
    }

    public void onBeforePlay() {
    }

    protected void onPrepared() {
    }

    protected void onPrepare() {
        onPrepared();
    }

    protected void onStopped() {
    }

    protected void onEnterForeground() {
        relatedMode = episodeSet != null && episodeSet.follow == FollowType.related;
    }

    protected void onEnterFullScreen() {
        fullScreen = true;
        fullScreenShown = true;
        getControlView().setFullScreen(true);
        scheduleRecover();
    }

    protected void onExitFullScreen() {
        fullScreen = false;
        getControlView().setFullScreen(false);
        scheduler.cancelAll();
    }

    protected void onControlsShown() {
    }

    protected void onControlsHidden() {
    }

    protected void onPositionChanged(int position) {
        refreshProgress();
    }

    protected boolean onUnhandledKey(int keyCode) {
        return false;
    }

    protected void onEpisodeSelected(VideoList videoList, int retryCount, String pageUrl, String relatedPageUrl,
            int index, VideoQuality quality, String relatedRetryCount, int relatedIndex) {
    }

    protected void playEpisode(VideoList videoList, int retryCount, String pageUrl, String relatedPageUrl,
            int index, VideoQuality quality, String relatedRetryCount, int relatedIndex) {
        onEpisodeSelected(videoList, retryCount, pageUrl, relatedPageUrl, index, quality, relatedRetryCount,
                relatedIndex);
    }

    protected void onQualitiesUpdated(Set qualities, VideoQuality quality) {
    }

    protected void setQualities(Set qualities, VideoQuality quality) {
        onQualitiesUpdated(qualities, quality);
    }

    protected void reportQualityChange(VideoQuality quality) {
        setQuality(quality);
        updateQualityView();
        playPreparedSource();
    }

    public void setPlayerView(View view) {
    }

    public void onResume() {
        if (!released) {
            refreshControls();
        }
    }

    public void onPlayRequested() {
        playRequested = true;
        getPlayStats().reset();
        firstFrameTime = 0L;
    }

    public void onSizeChanged(int width, int height) {
        buffering = false;
        getLoadingView().setVisibility(View.GONE);
        refreshControls();
    }

    public boolean onError(int what, int extra) {
        playing = false;
        getLoadingView().setVisibility(View.GONE);
        return showPlayError();
    }

    public void onDataReceived(Object data) {
        if (data instanceof Bundle) {
            Bundle bundle = (Bundle) data;
            VideoPlayInfo info = new VideoPlayInfo();
            info.pageUrl = bundle.getString("pageUrl");
            info.title = bundle.getString("title");
            info.addUrl(bundle.getString("videoUrl"));
            info.next();
            currentItem = info;
        }
    }

    public void onFullScreenRequested() {
        onEnterFullScreen();
    }

    public void onResumeRequested() {
        onResume();
    }

    public void onStartPlay() {
        reportPlayStart();
    }

    public void onProgressRefresh() {
        refreshProgress();
    }

    public void onRefreshRequested() {
        refreshControls();
    }

    public void attachToParent(View parent) {
        attachedView = parent;
        setPlayerView(parent);
    }

    // ---- controller view ----

    protected void dispatchMessage(Message message) {
    }

    protected void refreshControls() {
        if (controlView != null) {
            // The Play/Pause buttons show Pause (their pictures' selected state) while the video plays;
            // the bottom one's picture follows whether the loaded video can be sought.
            controlView.updatePlayButtonIcon();
            controlView.pauseButton.setSelected(playing);
            controlView.getCenterPlayButton().setSelected(playing);
            controlView.updateControllerState();
        }
    }

    final void refreshEpisodeUi() {
        updateTitle();
        refreshControls();
    }

    final void refreshProgress() {
        if (controlView != null) {
            getGestureController().setPosition(getCurrentPosition());
            getGestureController().setDuration(getDuration2());
        }
    }

    final void refreshQualityMenu() {
        updateQualityView();
    }

    final void updateQualityView() {
        if (controlView != null && controlView.qualityText != null && getQuality() != null) {
            controlView.qualityText.setText(getQuality().name());
        }
    }

    final void updateControls() {
        refreshControls();
    }

    final void updateTitle() {
        if (controlView != null && controlView.titleText != null) {
            controlView.titleText.setText(getCurrentTitle());
        }
    }

    final String getCurrentTitle() {
        return currentItem == null || currentItem.title == null ? "" : currentItem.title;
    }

    final void scheduleRecover() {
        scheduler.scheduleTask(TaskType.HIDE_CONTROLS - 1, false);
    }

    /** Refreshes the battery level at the given delay and then every minute. */
    final void scheduleTick(long delay) {
        tickHandler.removeCallbacksAndMessages(null);
        tickHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    new RefreshDurationTask(AbstractVideoPlayer.this).run();
                    tickHandler.postDelayed(this, 60000L);
                }
            }
        }, delay);
    }

    final int getBatteryLevel() {
        Intent intent = hostContext.getContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return batteryPercent;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? batteryPercent : level * 100 / scale;
    }

    final void clearControlViews() {
        scheduler.cancelAll();
    }

    final void addControlView() {
        refreshProgress();
        if (playing) {
            scheduler.scheduleTask(TaskType.UPDATE_PROGRESS - 1, false);
        }
    }

    final void showLoadingView() {
        if (buffering || !playing) {
            getLoadingView().setVisibility(View.VISIBLE);
        }
    }

    final void handleUiAction() {
        refreshControls();
    }

    final void updateCachePosition() {
        getGestureController().setBufferProgress(downloadPercent);
    }

    /** Marks the current item as watched in the episode list once it is fully cached. */
    final void syncFavorite() {
        if (downloadPercent >= 100 && currentItem != null) {
            currentItem.ended = true;
        }
    }

    final void downloadCurrentEpisode() {
        if (currentItem != null && currentItem.current() != null) {
            MessageDispatcher.sendMessage(1719, 0, 0, new Object[] { episodeSet, currentItem });
        }
    }

    final void clearPlaylist() {
        episodeSet = null;
        currentItem = null;
    }

    final boolean isActive() {
        return !released && playRequested;
    }

    final boolean isRelatedMode() {
        return relatedMode;
    }

    final boolean isDownloadable() {
        return currentItem != null && !currentItem.isCached() && StringUtils2.isNotEmpty(currentItem.current());
    }

    final String getEpisodeTitle(int index) {
        if (episodeSet == null) {
            return null;
        }
        VideoItem item = episodeSet.findItemById(index);
        return item == null ? null : item.title;
    }

    final void setQuality(VideoQuality quality) {
        if (currentItem != null && quality != null) {
            currentItem.quality = quality;
        }
    }

    public final boolean handleKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            onExitFullScreen();
            return true;
        }
        return onUnhandledKey(keyCode);
    }

    // ---- stats ----

    final void reportPlayEvent(int type) {
        MediaStatReporter.reportPlayAttempt(String.valueOf(type), episodeSet,
                episodeSet == null ? 0 : episodeSet.selectedId);
    }

    final void reportPlayStart() {
        playStartTime = System.currentTimeMillis();
        timeStat.resetStat(playing);
    }

    final void reportPlayResult(boolean success, int what, int extra) {
        if (reportedFailure) {
            return;
        }
        reportedFailure = !success;
        String pageUrl = currentItem == null ? null : currentItem.pageUrl;
        String videoUrl = currentItem == null ? null : currentItem.current();
        MediaStatReporter.reportPlayResult(success, String.valueOf(what), extra, getQuality(), pageUrl,
                episodeSet == null ? 0 : episodeSet.state, videoUrl, Uri.parse(videoUrl == null ? "" : videoUrl).getHost());
    }

    final void reportWatchStats() {
        playStats.accumulate();
        timeStat.refresh();
    }

    final void reportPlayStatus() {
        playStats.report("2");
    }

    public final void reportClose(long playTime, long pauseTime, long totalTime) {
        MediaEventLogger.logDuration(totalTime);
    }

    public final void reportPlayDetails(String operation, String first, String paused, long firstDuration,
            int secondCount, long secondTotal, long lastDuration, int average) {
        MediaStatReporter.reportPlayControl(operation);
    }

    // ---- PlayerControl ----

    @Override
    public final boolean isShowing() {
        return showing;
    }

    @Override
    public final int getPosition() {
        return getCurrentPosition();
    }

    @Override
    public final boolean isCompleted() {
        return completed;
    }

    @Override
    public final boolean isBuffering() {
        return buffering;
    }

    @Override
    public final boolean isPlaying() {
        IMediaPlayerControl control = invoker();
        return control != null ? control.invokeBooleanMethod(PlayerCommand.isPlaying.code, null) : playing;
    }

    @Override
    public final double getSpeed() {
        long elapsed = System.currentTimeMillis() - playStartTime;
        return elapsed <= 0L ? 0.0 : downloadPercent * 1000.0 / elapsed;
    }

    @Override
    public final int getDuration() {
        return getDuration2();
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public final boolean isSeekable() {
        return getDuration2() > 0;
    }

    @Override
    public final int getIndex() {
        return currentItem == null ? -1 : currentItem.index;
    }

    @Override
    public final String getTitle() {
        return getCurrentTitle();
    }

    @Override
    public final VideoQuality getQuality() {
        return currentItem == null ? VideoQuality.normal : currentItem.quality;
    }

    @Override
    public final Set getQualityOptions() {
        return currentItem == null ? null : currentItem.qualities;
    }

    @Override
    public final int getVolume() {
        return gestureController == null ? 0 : (int) (gestureController.touchStartY * 100.0f);
    }

    @Override
    public final int getSlowTipsMode() {
        return isDownloadable() ? 1 : 0;
    }

    // ---- IndexedStore ----

    @Override
    public Object get2(int key) {
        switch (key) {
            case PlayerKey.CONTROLLER_LISTENER:
                return controllerHolder.listener;
            case PlayerKey.CONTROLLER_VIEW:
            case PlayerKey.NORMAL_VIEW:
                return getControlView();
            case PlayerKey.CURRENT_INDEX:
                return Integer.valueOf(getIndex());
            case PlayerKey.HAS_NEXT:
                return Boolean.valueOf(currentItem != null && currentItem.hasNext());
            case PlayerKey.IS_PLAYING:
                return Boolean.valueOf(playing);
            case PlayerKey.LOCKED:
            case PlayerKey.ORIENTATION_LOCKED:
                return Boolean.valueOf(currentItem != null && currentItem.locked);
            case PlayerKey.MEDIA_CONTROLLER:
                return bridge.invoker;
            case PlayerKey.PLAY_INFO:
                return currentItem;
            case PlayerKey.VIDEO_LIST:
                return episodeSet;
            case PlayerKey.DRAMA_ITEMS:
                return episodeSet == null ? null : episodeSet.items;
            case PlayerKey.DOWNLOADED_INDICES:
            case PlayerKey.INDEX_LIST:
                return downloadedPositions();
            case PlayerKey.VIDEO_VIEW:
                return attachedView;
            default:
                return null;
        }
    }

    /** Positions in the episode list of the episodes already saved on this device. */
    private List<Integer> downloadedPositions() {
        if (episodeSet == null || episodeSet.items == null) {
            return null;
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < episodeSet.items.size(); i++) {
            VideoItem item = (VideoItem) episodeSet.items.get(i);
            if (item != null && item.downloaded) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Override
    public void set(int action, Object value) {
        switch (action) {
            case PlayerAction.PLAY:
                startPlayer();
                break;
            case PlayerAction.PLAY_BUTTON_TOUCHED:
                // The controller's Play/Pause buttons: a tap pauses a playing video and plays a paused one.
                if (isPlaying()) {
                    pausePlayer();
                } else {
                    startPlayer();
                }
                break;
            case PlayerAction.STOP:
            case PlayerAction.CLOSE:
                stopPlayBack();
                break;
            case PlayerAction.RELEASE:
                release();
                break;
            case PlayerAction.ON_HIDDEN:
                pausePlayer();
                break;
            case PlayerAction.SEEK_TO:
                seekTo(((Integer) value).intValue());
                break;
            case PlayerAction.REFRESH:
                refreshControls();
                break;
            case PlayerAction.SEEK:
            case PlayerAction.FULLSCREEN:
            case PlayerAction.ENTER_FULL_SCREEN:
                onEnterFullScreen();
                break;
            case PlayerAction.EXIT_FULL_SCREEN:
                onExitFullScreen();
                break;
            case PlayerAction.DOWNLOAD:
                downloadCurrentEpisode();
                break;
            case PlayerAction.SWITCH_QUALITY:
                reportQualityChange((VideoQuality) value);
                break;
            case PlayerAction.CANCEL_AUTO_HIDE:
                scheduler.cancelAll();
                break;
            case PlayerAction.SCHEDULE_AUTO_HIDE:
                scheduleRecover();
                break;
            case PlayerAction.HEADERS:
                headers = (Map) value;
                break;
            case PlayerAction.VIDEO_LIST:
                episodeSet = (VideoList) value;
                break;
            case PlayerAction.PLAY_INFO:
                // The host's play request: the player's own source handling loads and plays it.
                set(PlayerAction.SET_SOURCE, value);
                break;
            case PlayerAction.PAGE_DATA:
            case PlayerAction.SET_SOURCE:
                loadSource(value);
                break;
            case PlayerAction.PLAY_ITEM: {
                // From the drama menu: the list and the item picked in it.
                Object[] pick = (Object[]) value;
                VideoList list = (VideoList) pick[0];
                VideoItem item = (VideoItem) pick[1];
                list.selectedId = item.id;
                playEpisode(list, item.id, item.pageUrl, null, list.indexOfId(item.id), getQuality(), null,
                        currentItem == null ? 0 : currentItem.retryCount);
                break;
            }
            case PlayerAction.SHOW_CONTROLS:
                showing = true;
                onControlsShown();
                break;
            case PlayerAction.HIDE_CONTROLS:
                showing = false;
                onControlsHidden();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean contains2(int keyCode) {
        return handleKey(keyCode);
    }

    // ---- listeners ----

    @Override
    public void onProgress(CollectionQueueItem item, int progress) {
    }

    @Override
    public void onInfoUpdated(CollectionQueueItem item, HashMap info) {
    }

    @Override
    public void onPlayEvent(EpisodesTask episodesTask, VideoList videoList) {
        if (videoList != null) {
            episodeSet = videoList;
            relatedMode = videoList.follow == FollowType.related;
        }
    }

    @Override
    public void onComplete() {
        completed = true;
        playing = false;
        playStats.onEnd();
        refreshControls();
    }

    @Override
    public void notify(NotifyEvent event) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showing = !showing;
            if (showing) {
                scheduleRecover();
            }
        }
        return false;
    }

    /**
     * Holds the listener handed to the core (WebWindowClient.getMediaController): it turns the
     * core's player events into the player's calls.
     */
    public static final class ControllerHolder {
        public final IMediaControllerListener listener;

        ControllerHolder(final AbstractVideoPlayer player) {
            listener = new IMediaControllerListener() {
                @Override
                public void notifyMediaController(int eventType, Object object) {
                    player.onMediaEvent(EventType.fromValue(eventType), object);
                }
            };
        }
    }

    final void onMediaEvent(IMediaControllerListener.EventType type, Object object) {
        if (released) {
            return;
        }
        switch (type) {
            case PLAYER_READY:
                bridge.invoker = (IMediaPlayerControl) object;
                onStartPlay();
                break;
            case LOADED:
                onDataReceived(object);
                onPrepare();
                break;
            case STARTED:
                onPlayStarted();
                break;
            case PAUSED:
                playing = false;
                refreshControls();
                break;
            case COMPLETED:
                onComplete();
                break;
            case ERROR: {
                Map map = object instanceof Map ? (Map) object : null;
                int what = map != null && map.get("what") instanceof Integer ? (Integer) map.get("what") : -1;
                int extra = map != null && map.get("extra") instanceof Integer ? (Integer) map.get("extra") : -1;
                onError(what, extra);
                break;
            }
            case PROGRESS:
                onProgressRefresh();
                break;
            case BUFFERING_UPDATE:
                buffering = true;
                if (object instanceof Integer) {
                    downloadPercent = (Integer) object;
                }
                break;
            case BUFFERING_END:
                buffering = false;
                break;
            case VIDEO_SIZE_CHANGED: {
                Map map = object instanceof Map ? (Map) object : null;
                int width = map != null && map.get("videoWidth") instanceof Integer ? (Integer) map.get("videoWidth") : 0;
                int height = map != null && map.get("videoHeight") instanceof Integer ? (Integer) map.get("videoHeight") : 0;
                onSizeChanged(width, height);
                break;
            }
            case FULLSCREEN_ENTERED:
                onFullScreenRequested();
                break;
            case FULLSCREEN_EXITED:
                onExitFullScreen();
                break;
            case VIEW_ADDED:
                attachToParent((View) object);
                break;
            case VIEW_REMOVED:
                onStopped();
                break;
            default:
                break;
        }
    }
}
