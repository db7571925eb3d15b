/*
 * Routes named commands to Command objects kept in a lazily built static map; commands arrive as
 * synchronous message 1739 or asynchronous message 1735. The handler also carries out the
 * favourite and playback work those commands start. PlayCommand fills pendingPlayArgs and calls
 * playEpisode, which either hands a ready play item to handlePlayResult or posts message 1734 to
 * request stream URLs with this handler as the PlayerInfoListener. Results then arrive in
 * onInfoUpdated, or in onProgress, which can hand the request to VideoPlayerManager through
 * ResolveCallback. With play type "3", the prepared item waits in pendingPlayArgs until a
 * NOTIFY_ID_77 event reports the same page URL, and then notify sends it.
 */
package com.uc.browser.myvideo;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.mediaplayer.CollectionQueueItem;
import com.uc.browser.mediaplayer.EpisodeDescribeID;
import com.uc.browser.mediaplayer.EpisodeQueueItem;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.PlayerInfoListener;
import com.uc.browser.mediaplayer.RelatedVideoType;
import com.uc.browser.mediaplayer.RequestType;
import com.uc.browser.mediaplayer.MediaUtils;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoPlayerManager;
import com.uc.browser.mediaplayer.VideoQuality;
import com.MelvaLor.media.VideoSource;
import com.uc.browser.mediaplayer.VideoType;
import com.uc.browser.mediaplayer.SourceCodes;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.HistoryManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MyVideoHandler extends ModelListener implements PlayerInfoListener {
    /**
     * Shared by every handler instance and filled once by initCommands, so each command keeps a
     * reference to the handler that first dispatched a command.
     */
    private static Map commands = null;
    // page url, play type and the prepared play info of the last play command
    static Object[] pendingPlayArgs = null;
    /**
     * Name-to-message-code table for OpenMyVideoCommand, built on first use by getSourceCodes.
     */
    Map sourceCodes = null;
    /**
     * Request handed to VideoPlayerManager in onProgress; ResolveCallback plays its original info
     * if loading ends while this is still set.
     */
    CollectionQueueItem pendingRequest = null;

    /**
     * Builds the map on the first call and returns the same map afterwards; lookups are by exact
     * key, so an unknown or differently cased name yields null.
     */
    static Map getSourceCodes(MyVideoHandler handler) {
        if (handler.sourceCodes == null) {
            handler.sourceCodes = new HashMap();
            handler.sourceCodes.put("cached", Integer.valueOf(1712));
            handler.sourceCodes.put("favorite", Integer.valueOf(1700));
            handler.sourceCodes.put("history", Integer.valueOf(1701));
            handler.sourceCodes.put("local", Integer.valueOf(1713));
        }
        return handler.sourceCodes;
    }

    /**
     * Posts a favourite request for one video without waiting for it: action 1 adds and action 2
     * removes. The session id is first fetched synchronously through message 1312, then the item
     * goes out as message 1714 with no delay. Only videoId is set on the episode.
     */
    static void sendFavoriteRequest(int videoId, boolean add) {
        EpisodeQueueItem episodeQueueItem = new EpisodeQueueItem();
        episodeQueueItem.type = RequestType.FAVORITE;
        if (add) {
            episodeQueueItem.action = 1;
        } else {
            episodeQueueItem.action = 2;
        }
        EpisodeDescribeID episodeDescribeID = new EpisodeDescribeID();
        episodeDescribeID.videoId = videoId;
        episodeQueueItem.episode = episodeDescribeID;
        episodeQueueItem.sessionId = (String) mDispatcher.sendSyncEmpty(1312);
        Message obtain = Message.obtain();
        obtain.what = 1714;
        obtain.obj = episodeQueueItem;
        MessageDispatcher.sendDelayed(obtain, 0L);
    }

    /**
     * Starts playback of one episode. srcType 2 plays the given uri directly. Any other value asks
     * message 1718 for the episode's status and builds a play item from the episode ids and any
     * player kind saved in history. With status 1005 the item goes straight to handlePlayResult;
     * otherwise message 1734, handled in handleMessage, requests stream URLs.
     */
    static void playEpisode(String pageUrl, String title, EpisodeDescribeID episode, int srcType, String uri) {
        VideoPlayInfo playInfo = new VideoPlayInfo();
        playInfo.episodeId = episode;
        playInfo.pageUrl = pageUrl;
        playInfo.title = title;
        if (srcType == 2) {
            playInfo.addUrl(uri);
            playInfo.source = PlaySource.ucvideo;
            // The direct path bypasses pendingPlayArgs and handlePlayResult, so a play type sent
            // with the request is not applied here.
            MessageDispatcher.sendMessage(1719, 0, 0, new Object[]{null, playInfo});
        } else {
            EpisodeQuery createSegmentInfo = VideoUtils.createSegmentInfo(episode.videoId, episode.episodeId, episode.srcId, "", 0L, -1);
            Object status = mDispatcher.sendSyncWithObject(1718, createSegmentInfo);
            Integer statusCode;
            // A null or non-Integer reply is treated like any status other than 1005.
            if (status != null && status instanceof Integer) {
                statusCode = (Integer) status;
            } else {
                statusCode = null;
            }
            VideoPlayInfo createPlayItem = new VideoPlayInfo();
            createPlayItem.episodeId = episode;
            createPlayItem.pageUrl = pageUrl;
            createPlayItem.title = title;
            createPlayItem.width = VideoSource.UCVIDEO;
            createPlayItem.source = PlaySource.ucvideo;
            // The video and episode ids are copied into retryCount and index, and width holds
            // VideoSource.UCVIDEO, which handleMessage later passes to sendFlvRequest.
            createPlayItem.retryCount = episode.videoId;
            createPlayItem.index = episode.episodeId;
            DownloadManager.getHistoryManager();
            // A quality is set only when history returns one; otherwise the item keeps its
            // default.
            VideoQuality playerKind = HistoryManager.getPlayerKind(createPlayItem);
            if (playerKind != null) {
                createPlayItem.quality = playerKind;
            }
            if (statusCode != null && statusCode.intValue() == 1005) {
                createPlayItem.type = VideoType.DEFAULT;
                Message obtain = Message.obtain();
                obtain.what = 1719;
                obtain.obj = new Object[]{null, createPlayItem};
                String playType = null;
                // Storing the item in slot 2 lets notify play it later when the play type is "3".
                if (pendingPlayArgs != null) {
                    playType = (String) pendingPlayArgs[1];
                    pendingPlayArgs[2] = createPlayItem;
                }
                handlePlayResult(obtain, playType, pageUrl);
            } else if (!StringUtils2.isEmpty(pageUrl) || episode.videoId > 0) {
                MessageDispatcher.sendMessage(1734, 0, 0, createPlayItem);
            }
        }
    }

    public MyVideoHandler() {
        // Registers so that notify receives NOTIFY_ID_77 events, which release a play parked under
        // type "3".
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_77);
    }

    /**
     * Plays the parked item only when a play is pending, its page URL is non-empty and equals the
     * event's curUrl, and its type is "3". The slot is cleared afterwards, so the item plays once,
     * and malformed event data throws inside the try and is ignored.
     */
    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_77 && event.data != null) {
            Map data = (Map) event.data;
            try {
                String curUrl = (String) data.get("curUrl");
                if (pendingPlayArgs != null && !StringUtils2.isEmpty((String) pendingPlayArgs[0]) && pendingPlayArgs[0].equals(curUrl) && "3".equals(pendingPlayArgs[1])) {
                    VideoPlayInfo videoPlayInfo = (VideoPlayInfo) pendingPlayArgs[2];
                    Message obtain = Message.obtain();
                    obtain.what = 1719;
                    obtain.obj = new Object[]{null, videoPlayInfo};
                    // Unlike the other play paths, this one goes through this handler's
                    // sendMessage rather than MessageDispatcher.
                    sendMessage(obtain);
                    pendingPlayArgs = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Message 1734 carries a VideoPlayInfo: its stream URLs are requested with this handler as
     * listener, and then a theme string is sent through message 1737. Message 1735 carries a
     * Bundle whose "method" and "args" run a command, and that command's reply is dropped.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1734) {
            VideoPlayInfo videoPlayInfo = (VideoPlayInfo) msg.obj;
            if (videoPlayInfo != null) {
                VideoRequestHelper.getInstance();
                VideoRequestHelper.sendFlvRequest(RelatedVideoType.PLAY, videoPlayInfo, this, videoPlayInfo.width);
                ThemeManager.getInstance().reload();
                String text = ThemeResources.getString(1750);
                mDispatcher.sendSyncWithObject(1737, text);
            }
        } else if (msg.what == 1735) {
            Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                dispatchCommand(bundle.getString("method"), bundle.getStringArray("args"));
            }
        }
    }

    /**
     * Message 1739 carries an array whose first element is the command name and whose remaining
     * elements are its arguments; e.g. {"isAdded", "42"} runs IsAddedCommand with {"42"}. A null
     * array gives "", and any other message id gives Boolean true.
     */
    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1739) {
            if (msg.obj != null) {
                String[] strArr = (String[]) msg.obj;
                String str = strArr[0];
                String[] args = new String[(strArr.length - 1)];
                System.arraycopy(strArr, 1, args, 0, args.length);
                return dispatchCommand(str, args);
            }
            return "";
        }
        return Boolean.valueOf(true);
    }

    /**
     * Builds the command table only on the first call; later calls find it non-null and return.
     */
    private synchronized void initCommands() {
        if (commands == null) {
            commands = new HashMap();
            commands.put("add", new AddCommand(this));
            commands.put("remove", new RemoveCommand(this));
            commands.put("isAdded", new IsAddedCommand(this));
            commands.put("download", new DownloadCommand(this));
            commands.put("downloadStatus", new DownloadStatusCommand(this));
            commands.put("isPlayed", new IsPlayedCommand(this));
            commands.put("onRequestRelatedVideo", new OnRequestRelatedVideoCommand(this));
            commands.put("onError", new OnErrorCommand(this));
            commands.put("play", new PlayCommand(this));
            commands.put("openMyVideo", new OpenMyVideoCommand(this));
            commands.put("addVideoShortcut", new AddVideoShortcutCommand(this));
        }
    }

    /**
     * Handles stream URLs found for a request. Nothing happens unless the URL list is non-empty
     * and the request is non-null, and only PLAY requests with play info are used. Each URL is
     * added to the play info along with the qualities parsed from the resolution list, and the
     * play message is then routed by the play type stored for the same page URL.
     */
    @Override
    public final void onInfoUpdated(CollectionQueueItem request, HashMap results) {
        // Sent before any check, so it goes out even when the result is empty or ignored.
        mDispatcher.sendSyncEmpty(1738);
        ArrayList arrayList = (ArrayList) results.get("url");
        ArrayList arrayList2 = (ArrayList) results.get("resolution");
        if (arrayList == null || arrayList.size() == 0 || request == null) {
            return;
        }
        int i = request.type;
        if (RelatedVideoType.PLAY == i) {
            VideoPlayInfo videoPlayInfo = request.playInfo;
            if (videoPlayInfo != null) {
                for (String url : (ArrayList<String>) arrayList) {
                    videoPlayInfo.addUrl(url);
                    videoPlayInfo.qualities = MediaUtils.parseQualities(arrayList2);
                    videoPlayInfo.quality = request.quality;
                }
                Message message = DownloadManager.buildPlayMessage(videoPlayInfo);
                String playType;
                // The pending type applies only when pendingPlayArgs was created for this
                // request's url; otherwise a null type makes the video play at once.
                if (pendingPlayArgs != null && !StringUtils2.isEmpty((String) pendingPlayArgs[0]) && pendingPlayArgs[0].equals(request.url)) {
                    playType = (String) pendingPlayArgs[1];
                    // Type "3" parks the finished info for notify; other types leave slot 2
                    // unchanged.
                    if (!StringUtils2.isEmpty(playType) && "3".equals(playType)) {
                        pendingPlayArgs[2] = videoPlayInfo;
                    }
                } else {
                    playType = null;
                }
                handlePlayResult(message, playType, request.url);
            }
        }
    }

    /**
     * Maps the request's sourceType to a source code and a PlaySource: HISTORY and UCVIDEO have
     * their own, while 0 and any other value stay unknown. When AppInfo.isAvailable and the source
     * is not HISTORY, the request is offered to VideoPlayerManager with a ResolveCallback. If it
     * is accepted, the request is kept in pendingRequest; otherwise the original play info goes to
     * sendVideoMessage.
     */
    @Override
    public final void onProgress(CollectionQueueItem request, int pos) {
        int i = request.sourceType;
        int i2 = SourceCodes.UNKNOWN;
        PlaySource playSource = PlaySource.unknow;
        if (i != 0) {
            if (i == VideoSource.HISTORY) {
                i2 = SourceCodes.HISTORY;
                playSource = PlaySource.history;
            } else if (i == VideoSource.UCVIDEO) {
                i2 = SourceCodes.UCVIDEO;
                playSource = PlaySource.ucvideo;
            }
        }
        // The i == 0 test keeps sourceType 0 eligible for loading even if VideoSource.HISTORY were
        // 0.
        if (AppInfo.isAvailable() && (i == 0 || i != VideoSource.HISTORY)) {
            StatsModel.addCustomStats("video_dy134");
            ResolveCallback resolveCallback = new ResolveCallback(this, playSource, request);
            PlayerStatsReporter.reportSwitch(i2, request.url, "");
            if (VideoPlayerManager.getInstance().loadSourceWithType(request.url, request.pageUrl, resolveCallback, i2)) {
                this.pendingRequest = request;
                return;
            }
        }
        sendVideoMessage(request.playInfo, request.type);
    }

    /**
     * Builds the table if needed; an unknown name returns "" without running anything.
     */
    private String dispatchCommand(String cmd, String[] args) {
        initCommands();
        Command command = (Command) commands.get(cmd);
        return command != null ? command.execute(args) : "";
    }

    /**
     * Sends message 1738 on every call, but only PLAY requests are marked autoPlay and posted as a
     * play message.
     */
    static void sendVideoMessage(VideoPlayInfo videoPlayInfo, int i) {
        mDispatcher.sendSyncEmpty(1738);
        if (RelatedVideoType.PLAY == i) {
            videoPlayInfo.autoPlay = true;
            MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(videoPlayInfo), 0L);
        }
    }

    // play type "3" waits for the page before playing, "1", "4" and no type play at once
    static void handlePlayResult(Message message, String str, String str2) {
        // Non-empty types other than "1", "3" and "4" post nothing and keep pendingPlayArgs. For
        // "3", the given play message is dropped, message 1603 with the page URL is posted, and
        // the play info waits in pendingPlayArgs[2] for notify.
        if (!StringUtils2.isEmpty(str) && !str.equals("1") && !str.equals("4")) {
            if (str.equals("3")) {
                Message pageMessage = new Message();
                pageMessage.obj = str2;
                pageMessage.what = 1603;
                MessageDispatcher.sendDelayed(pageMessage, 0L);
            }
        } else {
            // Cleared after posting, so a stale type cannot affect the next result.
            MessageDispatcher.sendDelayed(message, 0L);
            pendingPlayArgs = null;
        }
    }
}
