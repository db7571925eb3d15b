/*
 * Turns dispatcher messages and window events for the full-screen video player into
 * PlayerStateMachine events, and reacts to the resulting transitions by creating, updating or
 * tearing down a PlayerWindow. Opening a video runs handleMessage, then sendEventWithData(OPEN),
 * then onStateTransition, then openVideo, which builds the window, pushes it and binds the video
 * data; an OPEN in an already playing state goes to updateVideoData instead. The player field is
 * the shared handle: openVideo sets it, the state-5 window teardown clears it, and most methods do
 * nothing without it. Orientation requests pass through pendingOrientation, which
 * requestOrientation fills and callers clear.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonCallDispatcher;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.OpenUrlParams;
import com.uc.framework.WindowView;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;
import com.uc.util.perf.PerfMonitor;

import java.util.Map;

public final class MediaPlayerController extends EmptyWindowListener
        implements PlayerStateListener, MenuPanelCallback {

    /**
     * Current player window, or null when no video is open; set by openVideo and released and
     * cleared in onWindowStateChange.
     */
    DramaHost player;
    /**
     * Copied from the play info's ended flag when a video opens; decides whether
     * openVideoMgmtAddon also dispatches the addon bar call.
     */
    private boolean addonBarEnabled;
    private final Tracer mTracer = new Tracer();

    /** Logs the method and line that call trace(), to follow the screen-sensor path. */
    private static final class Tracer {
        void trace() {
            // Index 0 of the trace is trace itself, so index 1 is the method that called it.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            android.util.Log.d("MediaPlayerController",
                    caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    /**
     * Set on a back-key press while a player exists, so that a release only closes the player when
     * its press was seen here too.
     */
    private boolean backKeyDown = false;
    /**
     * Orientation last requested; requestOrientation stores it and the next resolveOrientation
     * replays it once instead of recomputing, so callers wanting a fresh decision set it to null
     * first.
     */
    private Integer pendingOrientation = null;

    public MediaPlayerController() {
        // The state machine holds a single static listener, so registering here replaces any
        // earlier controller.
        PlayerStateMachine.setListener(this);
        MediaPlayerManager.getInstance().init(mDispatcher, mContext);
        registerMessage(1593);
        registerMessage(1821);
    }

    @Override
    public final void handleMessage(Message message) {
        // Expects obj as an array of VideoList, VideoPlayInfo, an optional header Map and an
        // optional DramaMarker; entries of the wrong type are treated as null.
        if (1578 == message.what) {
            final Object[] objArr = (Object[]) message.obj;
            Object[] objs = objArr;
            PerfMonitor.stop("c22");
            if (objs != null && 2 <= objs.length) {
                VideoList videoList = null;
                if (objs[0] != null && objs[0] instanceof VideoList) {
                    videoList = (VideoList) objs[0];
                }

                VideoPlayInfo videoPlayInfo = null;
                if (objs[1] != null && objs[1] instanceof VideoPlayInfo) {
                    videoPlayInfo = (VideoPlayInfo) objs[1];
                }
                if (videoPlayInfo != null) {

                    // The referer, when present, is what the whitelist check uses, but the page
                    // URL is what gets opened.
                    String url =
                            !StringUtils2.isEmpty(videoPlayInfo.referer) ? videoPlayInfo.referer
                                    : videoPlayInfo.pageUrl;

                    // The page is opened instead of playing only when there is no next episode,
                    // the URL is not whitelisted, and the list exists, is not local and does not
                    // follow related videos. For example, a lone non-local clip from an unlisted
                    // site goes to the web page.
                    boolean openInWebPage = !videoPlayInfo.hasNext()
                                && !VideoUtils.isFlvCdWhitelisted(url)
                                && !(videoList != null && videoList.follow == FollowType.related)
                                && (videoList != null && !videoList.isLocal());
                    if (openInWebPage || videoPlayInfo.autoPlay) {
                        // Closes any open player first, then opens the page URL synchronously
                        // through message 1153.
                        PlayerStateMachine.sendEvent(PlayerActions.CLOSE);

                        OpenUrlParams p = new OpenUrlParams();
                        p.url = videoPlayInfo.pageUrl;
                        Message msgWebview = Message.obtain();
                        msgWebview.obj = p;
                        msgWebview.what = 1153;
                        mDispatcher.handleMessageSync(msgWebview);
                    } else {
                        java.util.Map headers = null;
                        if (3 <= objs.length) {
                            headers = (java.util.Map) objs[2];
                        }
                        if (videoPlayInfo != null) {
                            // The state machine routes this to openVideo from IDLE or WEB and to
                            // updateVideoData while already playing; in any other state the event
                            // is dropped.
                            PlayerStateMachine.sendEventWithData(PlayerActions.OPEN,
                                                                 new Object[]{videoList,
                                                                              videoPlayInfo,
                                                                              headers});
                        }
                        VideoDownloadCenter.getInstance().onVideoPlay();
                        StatsModel.addCustomStats("vitamio_dl_8");
                    }
                }
                PerfMonitor.recordValue("c22");
            }
            // Runs after the OPEN event so that a player created synchronously by openVideo
            // already exists to receive the marker.
            if (player != null && objArr.length > 3 && objArr[3] != null
                    && objArr[3] instanceof DramaMarker) {
                player.getDataSource().set(PlayerAction.DRAMA_MARKER, objArr[3]);
            }

        } else if (1579 == message.what) {
            PlayerStateMachine.sendEvent(PlayerActions.CLOSE);
        } else if (1821 == message.what) {
            if (player != null) {
                player.getDataSource().set(PlayerAction.CONFIGURATION_CHANGED, message.obj);
            }
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        Object result = null;
        // Message 1581 and any unlisted code leave the result null.
        if (1581 != message.what) {
            if (1591 == message.what) {
                PlayerStateMachine.sendEvent(PlayerActions.CLOSE);
            } else if (1740 == message.what) {
                PlayerStateMachine.sendEvent(PlayerActions.ENTER_WEB);
            } else if (1741 == message.what) {
                PlayerStateMachine.sendEventWithData(PlayerActions.EXIT_WEB, message.obj);
            } else if (1767 == message.what) {
                // Clears the stored orientation so resetPlayback recomputes it rather than
                // replaying the last request.
                pendingOrientation = null;
                resetPlayback();
            } else if (1768 == message.what) {
                pendingOrientation = null;
                resetPlayback();
            } else if (1593 == message.what) {
                if (player != null) {
                    // Returns the player's media controller, or null when no player is open.
                    result = player.getDataSource().get2(PlayerKey.MEDIA_CONTROLLER);
                }
            } else if (1595 == message.what && player != null) {
                player.notifyChanged();
            }
        }
        return result;
    }

    /**
     * Reapplies the player's screen setup in order: hidden status bar, resolved orientation, then
     * messages 1640 and 1642.
     */
    private void resetPlayback() {
        mDeviceMgr.hideStatusBar();
        resolveOrientation();
        mDispatcher.sendSyncEmpty(1640);
        mDispatcher.sendSyncEmpty(1642);
    }

    /**
     * Stores the value before sending it so a later resolveOrientation can replay the same
     * request.
     */
    private void requestOrientation(int orientation) {
        pendingOrientation = orientation;
        mDispatcher.sendSyncMessage(1065,
                                    orientation,
                                    8210,
                                    null);
    }

    /**
     * A stored pending value wins and is cleared. Otherwise, on SDK 9 and above, an unlocked or
     * absent player gets 6 and a locked one gets 8, unless the display rotation is 1
     * (Surface.ROTATION_90). A locked player at rotation 1, or any player below SDK 9, gets 0.
     */
    private void resolveOrientation() {
        if (pendingOrientation != null) {
            requestOrientation(pendingOrientation);
            pendingOrientation = null;
            return;
        }
        if (9 <= android.os.Build.VERSION.SDK_INT) {
            boolean isFixedPortrait = player == null
                    ? false
                    : ((Boolean) player.getDataSource().get2(PlayerKey.ORIENTATION_LOCKED)).booleanValue();
            if (isFixedPortrait) {
                Object service = mContext.getSystemService(Context.WINDOW_SERVICE);
                WindowManager windowManager = (WindowManager) service;
                // Without a window manager, no orientation is requested at all.
                if (windowManager == null) {
                    return;
                }
                boolean isNatural =
                        1 == windowManager.getDefaultDisplay().getRotation();
                if (!isNatural) {
                    requestOrientation(8);
                    return;
                }
            } else {
                requestOrientation(6);
                return;
            }
        }
        requestOrientation(0);
    }

    /**
     * Writes the headers first, and only when given, then the list and the play info; nothing is
     * written without both a play info and a player.
     */
    private void bindVideo(VideoList videoList, VideoPlayInfo videoPlayInfo, Map headers) {
        if (videoPlayInfo != null && player != null) {
            if (headers != null) {
                player.getDataSource().set(PlayerAction.HEADERS, headers);
            }
            player.getDataSource().set(PlayerAction.VIDEO_LIST, videoList);
            player.getDataSource().set(PlayerAction.PLAY_INFO, videoPlayInfo);
        }
    }

    @Override
    public final void onStateTransition(int prevState, int newState, Object data) {
        // Entering or leaving web mode needs no window work here; the state machine alone records
        // it.
        if ((PlayerStates.IDLE == prevState && PlayerStates.WEB == newState)
                || (PlayerStates.WEB == prevState && PlayerStates.IDLE == newState)) {
        } else if (PlayerStates.PLAYING == prevState && PlayerStates.PLAYING == newState) {
            updateVideoData(data);
        } else if (PlayerStates.PLAYING == prevState && PlayerStates.IDLE == newState) {
            // WIN_POP means the window is already being popped, so only playback is stopped; any
            // other data closes the window as well.
            if (data != null && "WIN_POP".equals(data)) {
                openVideoMgmtAddon();
            } else {
                closeWindow();
            }
        } else if (PlayerStates.IDLE == prevState && PlayerStates.PLAYING == newState) {
            openVideo(data);
        } else if (PlayerStates.WEB == prevState && PlayerStates.WEB_PLAYING == newState) {
            openVideo(data);
        } else if (PlayerStates.WEB_PLAYING == prevState && PlayerStates.IDLE == newState) {
            // Leaving web playback also sends message 1580, then makes the same stop-or-close
            // choice as plain playback.
            mDispatcher.sendSyncEmpty(1580);
            if (data != null && "WIN_POP".equals(data)) {
                openVideoMgmtAddon();
            } else {
                closeWindow();
            }
        } else if (PlayerStates.WEB_PLAYING == prevState && PlayerStates.WEB_PLAYING == newState) {
            updateVideoData(data);
        } else if (PlayerStates.WEB_PLAYING == prevState) {
        }
    }

    private void openVideo(Object data) {
        VideoList videoList = null;

        if (data != null && data instanceof Object[]) {
            Object[] objArr = (Object[]) data;
            if (2 <= objArr.length) {
                if (objArr[0] != null && objArr[0] instanceof VideoList) {
                    videoList = (VideoList) objArr[0];
                }

                VideoPlayInfo videoPlayInfo = null;
                if (objArr[1] != null && objArr[1] instanceof VideoPlayInfo) {
                    videoPlayInfo = (VideoPlayInfo) objArr[1];
                }

                if (videoPlayInfo != null) {
                    java.util.Map headers = null;
                    if (3 <= objArr.length) {
                        headers = (java.util.Map) objArr[2];
                    }

                    // Subscribes to screen sensor changes while this player lives;
                    // onWindowStateChange unsubscribes when the window reports state 5.
                    NotificationCenter.getInstance()
                                      .register(this, NotificationCenter.NOTIFY_SCREEN_SENSOR_MODE);

                    MediaStatsHolder.getInstance().openTime = System.currentTimeMillis();
                    MediaEventLogger.onVideoOpen();

                    // Clears the stored orientation so the new video gets a freshly computed one.
                    pendingOrientation = null;
                    resetPlayback();

                    if (null != videoPlayInfo && mWindowMgr != null) {
                        addonBarEnabled = videoPlayInfo.ended;

                        UCAssert.mustNotNull(mContext);
                        PlayerWindow playerWindow = null;
                        if (mContext != null) {
                            if (mDispatcher != null) {

                                Context ctx = mContext;
                                MessageDispatcher disp = mDispatcher;
                                PlayerHost host = new PlayerHostAdapter(this,
                                                                                   disp,
                                                                                   ctx);
                                playerWindow = new PlayerWindow(ctx,
                                                                       this,
                                                                       host);
                            }
                        }
                        if (null == playerWindow) {
                            UCAssert.fail();
                        } else {
                            // Assigned before the push so that callbacks during pushWindow and the
                            // following bindVideo see the new window.
                            player = playerWindow;
                            mWindowMgr.pushWindow((WindowView) playerWindow, false);
                            bindVideo(videoList, videoPlayInfo, headers);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops playback first, then pops only when the player is the top window, so a different
     * window on top is left in place.
     */
    private void closeWindow() {
        openVideoMgmtAddon();
        if (player != null) {
            if (player.equals(mWindowMgr.getCurrentWindow())) {
                mWindowMgr.popWindow(false);
            }
        }
    }

    private void openVideoMgmtAddon() {
        if (player != null) {
            player.getDataSource().set(PlayerAction.STOP, null);
            if (addonBarEnabled) {
                new AddonCallDispatcher();
                String cmdStr =
                    "ext:call_addon:com.ucaddon.videomgmtaddon:com.uc.browser.addon.videomgmt.addonInterface.VideoMGMTExtension:addon.action.ADDON_BAR_EVENT:?cmd=open";
                AddonCallDispatcher.dispatchExtCall(cmdStr);
            }
        }
    }

    /**
     * Uses the same array layout as openVideo, but rebinds the new data onto the existing player
     * without creating a window.
     */
    private void updateVideoData(Object data) {
        VideoList videoList = null;
        if (data != null && player != null && data instanceof Object[]) {
            Object[] objArr = (Object[]) data;
            if (2 <= objArr.length) {
                if (objArr[0] != null && objArr[0] instanceof VideoList) {
                    videoList = (VideoList) objArr[0];
                }

                VideoPlayInfo currentEpisode = null;
                if (objArr[1] != null && objArr[1] instanceof VideoPlayInfo) {
                    currentEpisode = (VideoPlayInfo) objArr[1];
                }
                if (currentEpisode != null) {
                    java.util.Map headers = null;
                    if (3 <= objArr.length) {
                        headers = (java.util.Map) objArr[2];
                    }
                    bindVideo(videoList, currentEpisode, headers);
                }
            }
        }
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // With a player open, every key not handled below is reported as consumed.
        boolean consumed = true;
        if (player == null) {
            consumed = false;
        } else if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            backKeyDown = true;
        } else if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction() && backKeyDown) {
            // A back release closes the player unless the data source's contains2 check for code 4
            // is true; the flag is reset either way.
            if (!player.getDataSource().contains2(4) && backKeyDown) {
                PlayerStateMachine.sendEvent(PlayerActions.CLOSE);
            }

            backKeyDown = false;
        } else if ((KeyEvent.KEYCODE_VOLUME_UP == keyCode || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Volume presses are consumed only when the data source's contains2 check for that key
            // code is true.
            consumed = player.getDataSource().contains2(keyCode);
        }
        return consumed;
    }

    @Override
    public final void onWindowStateChange(byte state) {
        // Window state 5 tears the player down in order: POP_WINDOW must reach onStateTransition
        // while player is still set, and RELEASE comes last, just before the field is cleared.
        if ((byte) 5 == state) {
            if (player != null) {
                NotificationCenter.getInstance().unregister(this,
                                                                    NotificationCenter.NOTIFY_SCREEN_SENSOR_MODE);
                pendingOrientation = null;
                // If the state is still PLAYING, this moves to IDLE with WIN_POP so only playback
                // stops; after a CLOSE the state is already IDLE, and no transition matches.
                PlayerStateMachine.sendEventWithData(PlayerActions.POP_WINDOW, "WIN_POP");

                player.getDataSource().set(PlayerAction.WINDOW_POPPED, null);

                if (mDispatcher != null) {
                    // The status bar comes back unless full-screen mode is on without the
                    // show-status-bar setting.
                    if ((!SettingModel.isFullScreenMode())
                            || SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen")) {
                        mDeviceMgr.showStatusBar();
                    }

                    // Restores the orientation saved in settings (-1 when missing), then drops it
                    // from pendingOrientation so it is not replayed for a later video.
                    int orientationMode = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
                    requestOrientation(orientationMode);
                    pendingOrientation = null;
                    mDispatcher.sendSyncEmpty(1641);
                }

                player.getDataSource().set(PlayerAction.RELEASE, null);
                player = null;
            }
        } else if ((byte) 12 == state && player != null) {
            player.refresh();
            player.getDataSource().set(PlayerAction.WINDOW_SHOWN, null);
        }
        super.onWindowStateChange(state);
    }

    @Override
    public final void notify(NotifyEvent event) {
        // While no player is open, notifications are ignored, including by the superclass.
        if ((player != null ? true : false)) {
            if (NotificationCenter.NOTIFY_SCREEN_SENSOR_MODE == event.type) {
                Integer sensorMode = (Integer) event.data;
                mTracer.trace();
                // Modes 0, 8 and 6 are the same values resolveOrientation requests, and they are
                // left alone; any other mode reapplies the player's orientation.
                if (sensorMode.intValue() == 0
                        || 8 == sensorMode.intValue()
                        || 6 == sensorMode.intValue()) {
                } else {
                    mTracer.trace();
                    resolveOrientation();
                }
            }
            super.notify(event);
        } else {
            mTracer.trace();
        }
    }

}
