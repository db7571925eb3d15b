/*
 * Process-wide singleton that routes a finished download. Playable media becomes a play request
 * sent as message 1578; other files are opened through an Android VIEW intent or handed on as
 * message 1293. The dispatcher starts as PlayerDispatcher.mDispatcher, and init replaces it along
 * with the context. init must run before a non-playable download opens an activity, since context
 * starts null.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.NameValueHolder;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;

public final class MediaPlayerManager {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static MediaPlayerManager instance = new MediaPlayerManager();
    public static int ACTION_PLAY_ONLINE = 0;
    public static int ACTION_OFFLINE_DOWNLOAD = 0;
    public static int ACTION_ONLINE_DOWNLOAD = 0;
    private Context context = null;
    MessageDispatcher dispatcher;

    private MediaPlayerManager() {
        dispatcher = PlayerDispatcher.mDispatcher;
    }

    public static MediaPlayerManager getInstance() {
        return instance;
    }

    public void init(final MessageDispatcher messageDispatcher, final Context appContext) {
        dispatcher = messageDispatcher;
        context = appContext;
    }

    public void notifyDownloadSuccess(DownloadRequestInfo download) {
        if (download != null) {
            // The etag field is checked as a mime type: a stream type, or one matching the url,
            // goes straight to play.
            if (MimeTypeManager.isStreamType(download.etag)
                    || MimeTypeManager.matchesMime(download.etag, download.url)) {
                play(download);
            } else {
                String url = download.url;
                String mime = download.etag;
                String urlKey = "dl_40";
                StatsModel.addCustomStats(urlKey);
                // With no mime type known for the url, an Android VIEW intent is started, typed
                // only if the download gave one; any failure, such as no matching activity, is
                // reported and swallowed.
                if (StringUtils2.isEmpty(MimeTypeManager.getMimeType(url))) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        if (StringUtils2.isEmpty(mime)) {
                            intent.setData(uri);
                        } else {
                            intent.setDataAndType(uri, mime);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                } else {
                    // Otherwise the url is wrapped with its mime in a name-value holder and sent
                    // as message 1293.
                    HashMap map = new HashMap();
                    map.put("url", url);
                    NameValueHolder holder = new NameValueHolder(mime, map);
                    MessageDispatcher.sendMessage(1293, 0, 0, holder);
                }
            }
        }
    }

    public void play(DownloadRequestInfo download) {
        String mimeType;
        if (!StringUtils2.isEmpty(download.mimeType)) {
            mimeType = download.mimeType;
        } else {
            mimeType = download.lastModified;
        }
        String id = mimeType;
        String url = download.url;
        String title = download.fileName;
        long duration = download.totalSize;
        // Nothing is sent without a url or a dispatcher; an empty id or file name falls back to
        // the url.
        if (!StringUtils2.isEmpty(url) && dispatcher != null) {
            VideoPlayInfo item = new VideoPlayInfo();
            item.addUrl(url);
            if (StringUtils2.isEmpty(id)) {
                id = url;
            }
            if (StringUtils2.isEmpty(title)) {
                title = url;
            }
            item.title = id;
            item.pageUrl = title;
            item.source = PlaySource.httpVideo;
            item.duration = duration;
            MessageDispatcher.sendMessage(1578, 0, 0, new Object[]{null, item});
        }
    }

    /**
     * Returns the global AppContext.context, not the context passed to init.
     */
    public static Context getAppContext() {
        return AppContext.context;
    }
}
