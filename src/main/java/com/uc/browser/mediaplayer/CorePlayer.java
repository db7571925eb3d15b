/*
 * Drives an in-page video player that follows a full-screen flag, builds play requests and sends
 * them through the app's message dispatcher. Page data arrives in onDataReceived, which turns the
 * bundle into a VideoPlayInfo and remembers the page url. On a new page it asks for related
 * videos, and the reply comes back through PageInfoCallback. Full-screen changes flow from
 * onBufferingChanged through refreshControls into onEnterFullScreen or onExitFullScreen, which
 * notify the host and record stats. Episode picks and quality updates build a fresh VideoPlayInfo
 * tagged with this instance's hash string under EXTRA_OBJ_ID, while errors fall back to the
 * superclass.
 */
package com.uc.browser.mediaplayer;

import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.mediaplayer.stats.MediaStatReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public final class CorePlayer extends AbstractVideoPlayer {
    /**
     * Set by onBufferingChanged; read by refreshControls, onRetry, onBeforePlay, exitFullScreen
     * and onSizeChanged to choose between entering and leaving full screen.
     */
    public boolean fullScreen2 = false;
    /**
     * Lazily built controller view; it starts null, so reach it through computeRightMargin rather
     * than reading this field.
     */
    private ControllerButtons playerView = null;
    /**
     * Set when an episode is picked; the next onExitFullScreen sends 1741 with a payload and
     * clears it.
     */
    private boolean notifyPending = false;
    /**
     * True until the first full-screen entry, which fires FIRST_OPEN once per instance.
     */
    private boolean firstShow = true;
    /**
     * Fixed at construction; it chooses the touch handling in onTouch and the view that
     * attachToParent adds.
     */
    private boolean fullScreenMode;
    /**
     * Page url of the last bundle handled. A different url means a new page, so the playlist is
     * cleared and related videos are requested; onError nulls it so the next data counts as new.
     */
    private String lastPageUrl;
    private boolean skipNext = false;

    public CorePlayer(PlayerHost playerTopBar, boolean fullScreen) {
        super(playerTopBar);
        fullScreenMode = fullScreen;
    }

    @Override
    protected final void onPlayStarted() {
        super.onPlayStarted();
        reportPlayEvent(1);
    }

    /**
     * Sets the full-screen flag and refreshes controls only when the value actually changes, so
     * true followed by true refreshes once.
     */
    public final void onBufferingChanged(boolean fullScreen) {
        boolean prevFull = fullScreen2;
        new StringBuilder("CorePlayer setFullScreen ori=").append(prevFull).append(", req=").append(fullScreen);
        fullScreen2 = fullScreen;
        if (prevFull != fullScreen2) {
            refreshControls();
        }
    }

    /**
     * Asks the core's player to leave full screen (WebWindowHost, message 1580), then runs next,
     * the host's follow-up, on the player's work handler.
     */
    public final void exitFullScreen(Runnable next) {
        PlayerBridge bridge = getPlayerBridge();
        // The core is told to leave full screen only while this player's flag is set and a bridge
        // with an invoker exists; next is posted either way.
        if (fullScreen2 && bridge != null && bridge.invoker != null) {
            bridge.invoker.invokeVoidMethod(PlayerCommand.exitFullScreen.code, null);
        }
        if (next != null) {
            getWorkHandler().post(next);
        }
    }

    @Override
    public final Object get2(int key) {
        // The full-screen view key resolves to the lazily created controller buttons; any other
        // key is answered by the superclass.
        if (key == PlayerKey.FULL_SCREEN_VIEW) {
            return computeRightMargin();
        }
        return super.get2(key);
    }

    @Override
    public final void set(int action, Object value) {
        switch (action) {
            case PlayerAction.TOUCH_DOWN: {
                ControllerButtons buttons = computeRightMargin();
                // Controls count as shown when the container is attached to a parent and the top
                // bar is visible.
                boolean controls = buttons.container != null && buttons.container.getParent() != null
                        && buttons.topBar.getVisibility() == View.VISIBLE;
                // Either way the auto-hide is rescheduled; when the controls were hidden, the
                // download button state is refreshed first.
                if (controls) {
                    scheduleRecover();
                } else {
                    computeRightMargin().setDownloadable(isDownloadable());
                    scheduleRecover();
                }
                break;
            }
            default:
                super.set(action, value);
                break;
        }
    }

    @Override
    public final boolean isLive() {
        return this.fullScreen2;
    }

    @Override
    protected final void onRetry() {
        // In full screen a retry is only logged; otherwise the foreground path runs first.
        // onBeforePlay then toggles the core's full-screen state in both cases.
        if (fullScreen2) {
            MediaEventLogger.logEvent(MediaEvent.RETRY);
        } else {
            super.onEnterForeground();
        }
        onBeforePlay();
    }

    @Override
    protected final void onEpisodeSelected(VideoList videoList, int retryCount, String pageUrl, String relatedPageUrl, int index, VideoQuality quality, String relatedRetryCount, int relatedIndex) {
        notifyPending = true;
        if (videoList != null) {
            VideoPlayInfo info = new VideoPlayInfo();
            info.index = index;
            info.pageUrl = pageUrl;
            info.retryCount = retryCount;
            // In related mode with a related page url, the related retry count, index and url
            // replace the episode ones; relatedRetryCount must parse as an integer or
            // Integer.valueOf throws NumberFormatException.
            if (this.isRelatedMode() && StringUtils2.hasText(relatedPageUrl)) {
                info.retryCount = Integer.valueOf(relatedRetryCount);
                info.index = relatedIndex;
                info.pageUrl = relatedPageUrl;
            }

            info.quality = quality;
            info.referer = null;
            if (!this.isRelatedMode()) {
                info.source = PlaySource.selectEpisodes;
            } else {
                info.source = PlaySource.related;
            }

            String title = this.getEpisodeTitle(index);
            // Falls back to the current item's title when the list has no title for this index.
            if (title == null && this.currentItem != null && this.currentItem.title != null) {
                title = this.currentItem.title;
            }

            info.title = title;
            // The extras tag the request with this instance's hash string.
            ExtraBuilder extras = new ExtraBuilder().put(AbstractVideoPlayer.EXTRA_OBJ_ID, this.applyRightMargin());
            MessageDispatcher.sendMessage(1719, 0, 0, new Object[] { videoList, info, extras.extras });
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        if (!fullScreenMode) {
            handled = super.onTouch(view, event);
        } else {
            // In full-screen mode a finger-down shows or re-arms the controls via TOUCH_DOWN, and
            // false is returned so the event is not consumed here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                set(PlayerAction.TOUCH_DOWN, null);
            }
            handled = false;
        }

        return handled;
    }

    /**
     * Creates the controller view on first use with the host's context, gives it this player as
     * its store and routes its touches to onTouch; later calls return the same view.
     */
    private ControllerButtons computeRightMargin() {
        if (playerView == null) {
            playerView = new ControllerButtons(hostContext.getContext());
            playerView.store = this;
            playerView.setOnTouchListener(this);
        }

        return playerView;
    }

    @Override
    protected final void dispatchMessage(Message message) {
        switch (message.what) {
            // Message 5 hides both the top and bottom bars; a null bar is skipped.
            case 5:
                ControllerButtons buttons = this.computeRightMargin();
                if (buttons.topBar != null) {
                    buttons.topBar.setVisibility(View.GONE);
                }

                if (buttons.bottomBar != null) {
                    buttons.bottomBar.setVisibility(View.GONE);
                }
                break;
            default:
                super.dispatchMessage(message);
        }
    }

    @Override
    protected final void refreshControls() {
        super.refreshControls();
        // While muted no full-screen transition runs; otherwise the current flag picks enter or
        // exit.
        if (!muted) {
            if (!fullScreen2) {
                onExitFullScreen();
            } else {
                onEnterFullScreen();
            }
        }
    }

    @Override
    protected final void onEnterFullScreen() {
        super.onEnterFullScreen();
        // The host is told synchronously with 1740 before the state machine and stats are updated.
        hostContext.getDispatcher().sendSyncEmpty(1740);
        PlayerStateMachine.sendEvent(PlayerActions.FULL_SCREEN);
        if (firstShow) {
            firstShow = false;
            set(PlayerAction.FIRST_OPEN, null);
        }

        // guideState is reset, then the tick is delayed by (60 - seconds + 1) * 1000 ms. At second
        // 45 that is (60 - 45 + 1) * 1000 = 16000 ms, landing one second into the next minute.
        guideState = 0;
        // Fire at the start of the next minute
        super.scheduleTick((long) ((60 - (new Date(System.currentTimeMillis())).getSeconds() + 1) * 1000));
        super.refreshEpisodeUi();
        MediaEventLogger.logStart();
        // Records the entry time. When the current item's page matches the stats holder's page,
        // the time since its startTime is logged as a duration; entering 8000 ms after startTime
        // logs 8000.
        MediaStatsHolder.getInstance().fullScreenTime = System.currentTimeMillis();
        if (currentItem != null && !StringUtil.isEmpty(currentItem.pageUrl) && currentItem.pageUrl.equals(MediaStatsHolder.getInstance().pageUrl)) {
            long elapsed = System.currentTimeMillis() - MediaStatsHolder.getInstance().startTime;
            MediaEventLogger.logDuration(elapsed);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayerStateMachine.sendEvent(PlayerActions.RESUME);
        super.refreshEpisodeUi();
    }

    @Override
    protected final void onEnterForeground() {
        super.onEnterForeground();
    }

    @Override
    protected final void onExitFullScreen() {
        // Watch stats are reported before the host hears of the exit.
        super.reportWatchStats();
        // After an episode pick, the 1741 message carries a payload object once and the flag
        // resets; otherwise it goes out empty.
        if (this.notifyPending) {
            hostContext.getDispatcher().sendSyncMessage(1741, 0, 0, new Object());
            this.notifyPending = false;
        } else {
            hostContext.getDispatcher().sendSyncEmpty(1741);
        }

        super.onExitFullScreen();
    }

    @Override
    public final void onInfoUpdated(CollectionQueueItem queueItem, HashMap data) {
        // A null queue item is ignored; otherwise the superclass runs first.
        if (queueItem != null) {
            super.onInfoUpdated(queueItem, data);
            ArrayList urls = (ArrayList) data.get("url");
            ArrayList resolutions = (ArrayList) data.get("resolution");
            // Only DOWNLOAD and FOLLOW items become a quality-switch play request; other types
            // stop after the superclass update.
            switch (queueItem.type) {
                case RelatedVideoType.DOWNLOAD:
                case RelatedVideoType.FOLLOW:
                    Set qualities = MediaUtils.parseQualities(resolutions);
                    VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
                    videoPlayInfo.pageUrl = queueItem.pageUrl;
                    videoPlayInfo.quality = queueItem.quality;
                    videoPlayInfo.qualities = qualities;
                    videoPlayInfo.source = PlaySource.swtichQuality;
                    // Index and retry count come from currentItem, which must be non-null here.
                    videoPlayInfo.index = currentItem.index;
                    videoPlayInfo.retryCount = currentItem.retryCount;
                    videoPlayInfo.locked = queueItem.sourceItem.locked;
                    // A title that starts with "http" is not used as a title.
                    if (StringUtils2.hasText(queueItem.title) && !queueItem.title.startsWith("http")) {
                        videoPlayInfo.title = queueItem.title;
                    }

                    // data must hold a non-null "url" list; each url is added in list order.
                    for (String url : (ArrayList<String>) urls) {
                        videoPlayInfo.addUrl(url);
                    }

                    ExtraBuilder extras = new ExtraBuilder().put(AbstractVideoPlayer.EXTRA_OBJ_ID, this.applyRightMargin());
                    Message request = DownloadManager.buildPlayMessage(episodeSet, videoPlayInfo, extras.extras);
                    MessageDispatcher.sendDelayed(request, 0L);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected final boolean showPlayError() {
        return super.showPlayError();
    }

    @Override
    protected final void onQualitiesUpdated(Set qualities, VideoQuality quality) {
        if (currentItem != null) {
            // Quality is reset to normal, then the new quality set is stored and the menu rebuilt;
            // with no current item nothing changes.
            setQuality(VideoQuality.normal);
            currentItem.qualities = qualities;
            refreshQualityMenu();
        }
    }

    @Override
    protected final void onBack() {
        // Any failure while restarting is reported and swallowed, so this never throws.
        try {
            startPlayer();
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    protected final void onPrepared() {
        hostContext.getDispatcher().sendSyncEmpty(1764);
    }

    @Override
    protected final void onStopped() {
        hostContext.getDispatcher().sendSyncEmpty(1766);
    }

    /**
     * Identity string for this player, hashCode in decimal; it is used both in request extras and
     * as the key of the related-video request.
     */
    private String applyRightMargin() {
        return "" + hashCode();
    }

    @Override
    public final void onBeforePlay() {
        // Toggles the core's full-screen state: in full screen it asks to exit, otherwise to
        // enter. Nothing is sent once released or without a bridge and invoker.
        if (fullScreen2) {
            if (!released && getPlayerBridge() != null) {
                PlayerBridge bridge = getPlayerBridge();
                if (bridge.invoker != null) {
                    bridge.invoker.invokeVoidMethod(PlayerCommand.exitFullScreen.code, null);
                }
            }
        } else if (!released && getPlayerBridge() != null) {
            PlayerBridge bridge = getPlayerBridge();
            if (bridge.invoker != null) {
                bridge.invoker.invokeVoidMethod(PlayerCommand.enterFullScreen.code, null);
            }
        }

    }

    private VideoPlayInfo buildPageInfo(Bundle bundle) {
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
        String pageUrl = bundle.getString("pageUrl");
        // This compares with the previous page url before onDataReceived updates it. A new page
        // clears the playlist and starts from defaults; the same page carries over index, retry
        // count and episode id.
        if (!StringUtils2.isSameText(lastPageUrl, pageUrl)) {
            clearPlaylist();
        } else if (currentItem != null) {
            videoPlayInfo.index = currentItem.index;
            videoPlayInfo.retryCount = currentItem.retryCount;
            // This copied quality is replaced by getQuality() below.
            videoPlayInfo.quality = currentItem.quality;
            videoPlayInfo.episodeId = currentItem.episodeId;
        }

        String title = bundle.getString("title");
        videoPlayInfo.title = title;
        videoPlayInfo.pageUrl = pageUrl;
        videoPlayInfo.addUrl(bundle.getString("videoUrl"));
        videoPlayInfo.source = PlaySource.page;
        videoPlayInfo.next();
        videoPlayInfo.qualities = getQualityOptions();
        videoPlayInfo.quality = getQuality();
        set(PlayerAction.PAGE_DATA, videoPlayInfo);
        return videoPlayInfo;
    }

    @Override
    public final void onDataReceived(Object data) {
        // A fresh page bundle clears the failure-report flag.
        reportedFailure = false;
        Bundle bundle = (Bundle) data;
        // A null bundle changes nothing else.
        if (bundle != null) {
            VideoPlayInfo info = this.buildPageInfo(bundle);
            // Only on a new page url: remember it, then either request related videos (answered
            // through PageInfoCallback) or turn stats off and report play control "1".
            if (!StringUtils2.isSameText(lastPageUrl, info.pageUrl)) {
                lastPageUrl = info.pageUrl;
                if (VideoUtils.isRelatedVideoAllowed(info.pageUrl)) {
                    String url = info.pageUrl;
                    String title = info.title;
                    PageInfoCallback listener = new PageInfoCallback(this, url, title);
                    VideoBridge.requestRelatedVideo(applyRightMargin(), listener);
                } else {
                    MediaStatsHolder.getInstance().statsEnabled = false;
                    MediaStatReporter.reportPlayControl("1");
                }
            }

            // Guide state, download button, episode ui, auto-hide, play event 1, play stats,
            // full-screen helper and heartbeat are reset on every bundle, new page or not.
            guideState = 0;
            ControllerButtons buttons = computeRightMargin();
            buttons.setDownloadable(isDownloadable());
            super.refreshEpisodeUi();
            scheduleRecover();
            reportPlayEvent(1);
            getPlayStats().reset();
            getFullScreenHelper().setFullScreen(fullScreen2);
            getHeartbeat().start();
        }
    }

    @Override
    public final void onFullScreenRequested() {
        // This goes through the same path as onBufferingChanged(true), so controls do not refresh
        // when already in full screen; the episode ui is redrawn regardless.
        onBufferingChanged(true);
        super.refreshEpisodeUi();
    }

    @Override
    public final void onResumeRequested() {
        onResume();
        super.refreshEpisodeUi();
    }

    @Override
    public final void onStartPlay() {
        reportPlayStart();
    }

    @Override
    public final void onProgressRefresh() {
        super.refreshProgress();
        computeRightMargin().setDownloadable(isDownloadable());
    }

    @Override
    public final void onRefreshRequested() {
        set(PlayerAction.REFRESH, null);
    }

    @Override
    public final boolean onError(int what, int extra) {
        boolean handled = false;
        // After release, errors are not handled and false is returned.
        if (!released) {
            errorCode = extra;
            reportPlayResult(false, what, extra);
            // Clearing the page url makes the next bundle count as a new page.
            lastPageUrl = null;
            String statsKey = "video_dy30";
            StatsModel.addCustomStats(statsKey);
            // For a sniffed related list, a successful switch to a related video counts as handled
            // and skips the superclass.
            if (episodeSet != null && EpisodeListSource.SNIFFING == episodeSet.state && tryPlayRelated()) {
                handled = true;
            } else {
                if (skipNext) {
                    handled = true;
                    skipNext = false;
                    return handled;
                }

                // The app state is reset before the superclass handles the error.
                AppInfo.resetState();
                handled = super.onError(what, extra);
            }
        }

        return handled;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // A size change on a live player is reported as a successful play result.
        if (!released) {
            reportPlayResult(true, -1, -1);
            super.onSizeChanged(width, height);
            if (currentItem != null) {
                // The page url is asked from the host synchronously (1685), falling back to the
                // current item's page url when empty. Auto full screen is requested only for
                // allowed urls, when not already in full screen and not in special player mode.
                String currentUrl = (String) hostContext.getDispatcher().sendSyncEmpty(1685);
                String controlUrl = StringUtils2.isEmpty(currentUrl) ? currentItem.pageUrl : currentUrl;
                if (VideoUtils.isAutoFullscreenAllowed(controlUrl) && !fullScreen2 && !VideoUtils.isSpecialPlayerMode()) {
                    set(PlayerAction.SEEK, null);
                }
            }

            String key = "video_dy29";
            StatsModel.addCustomStats(key);
        }
    }

    @Override
    public final void attachToParent(View parent) {
        // The view is chosen by fullScreenMode, fixed at construction, and added only if it is a
        // View; a parent that is not a ViewGroup is ignored.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            Object content;
            if (fullScreenMode) {
                content = get2(PlayerKey.FULL_SCREEN_VIEW);
            } else {
                content = get2(PlayerKey.NORMAL_VIEW);
            }

            if (content != null && content instanceof View) {
                View view = (View) content;
                group.addView(view);
            }
        }
    }
}
