package com.uc.browser.myvideo;

import com.uc.browser.UcParams;
import com.uc.browser.mediaplayer.CollectionQueueItem;
import com.uc.browser.mediaplayer.EpisodesTask;
import com.uc.browser.mediaplayer.FlvRequest;
import com.uc.browser.mediaplayer.MediaTask;
import com.uc.browser.mediaplayer.PlayQueueItem;
import com.uc.browser.mediaplayer.PlaybackQueue;
import com.uc.browser.mediaplayer.PlayerInfoListener;
import com.uc.browser.mediaplayer.RequestType;
import com.uc.browser.mediaplayer.TaskState;
import com.uc.browser.mediaplayer.TimestampTask;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.net.AsyncRequestClient;
import com.uc.net.HttpRequest;
import com.uc.net.http.ResponseHeaders;
import com.uc.util.text.StringUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends the queued video requests (PlaybackQueue) to the video server and hands the answers on.
 * The server answers JSON: a collection request gets "url" and "resolution" lists, a play request
 * "url", "title" and "referer", a timestamp request "time" in seconds. Each answered or failed
 * task is marked RESPONDED and taken off its queue, which sends the next one.
 */
public final class VideoRequestHelper {
    private static final String DEFAULT_SERVER = "http://tv.video.example/parse?uc_param_str=frdnsnpfvecplabtbmntnwpvsslibieisi";
    private static VideoRequestHelper instance;

    /** Who waits for each collection request, and why it was asked (a RelatedVideoType). */
    private static final HashMap listeners = new HashMap();
    private static final HashMap relatedTypes = new HashMap();

    public static synchronized VideoRequestHelper getInstance() {
        if (instance == null) {
            instance = new VideoRequestHelper();
        }
        return instance;
    }

    /**
     * Queues a request for the play urls of info; listener gets them (onInfoUpdated) or the
     * failure (onProgress) with the request's type set to relatedType.
     */
    public static void sendFlvRequest(int relatedType, VideoPlayInfo info, PlayerInfoListener listener, int sourceType) {
        if (info == null) {
            return;
        }
        CollectionQueueItem item = new CollectionQueueItem();
        item.type = RequestType.COLLECTION;
        item.url = info.pageUrl;
        item.pageUrl = info.pageUrl;
        item.title = info.title;
        item.quality = info.quality;
        item.defaultQuality = info.quality;
        item.playInfo = info;
        item.sourceItem = info;
        item.sourceType = sourceType;
        item.index = sourceType;
        synchronized (listeners) {
            listeners.put(item, listener);
            relatedTypes.put(item, Integer.valueOf(relatedType));
        }
        PlaybackQueue.getInstance().enqueue(item);
    }

    /** Sends one queued task to the server. */
    public final void sendRequest(MediaTask task) {
        if (task == null) {
            return;
        }
        String url = buildUrl(task);
        if (StringUtils2.isEmpty(url)) {
            onRequestError(task, -1);
            return;
        }
        AsyncRequestClient client = new AsyncRequestClient(new StreamRequestCallback(this, task));
        client.setConnectionTimeout(10000);
        HttpRequest request = client.createRequest(url);
        request.setMethod("GET");
        client.send(request);
    }

    static String buildUrl(MediaTask task) {
        String server = UcParams.getParam("v_request_url");
        if (StringUtils2.isEmpty(server)) {
            server = DEFAULT_SERVER;
        }
        String page = null;
        if (task instanceof CollectionQueueItem) {
            page = ((CollectionQueueItem) task).url;
        } else if (task instanceof EpisodesTask) {
            page = ((EpisodesTask) task).url;
        } else if (task instanceof PlayQueueItem) {
            page = ((PlayQueueItem) task).url;
        }
        StringBuilder sb = new StringBuilder(server);
        sb.append(server.indexOf('?') < 0 ? '?' : '&').append("type=").append(task.type);
        if (page != null) {
            try {
                sb.append("&url=").append(URLEncoder.encode(page, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return sb.toString();
    }

    static void onRequestError(MediaTask task, int code) {
        if (task instanceof CollectionQueueItem) {
            finish(task);
            PlayerInfoListener listener = takeListener((CollectionQueueItem) task);
            if (listener != null) {
                listener.onProgress((CollectionQueueItem) task, code);
            }
        } else if (task instanceof PlayQueueItem && ((PlayQueueItem) task).listener != null) {
            ((PlayQueueItem) task).listener.onStateChanged(false);
        }
        finish(task);
    }

    static void onResponseHeaders(MediaTask task, ResponseHeaders headers) {
        // Only the body matters; the headers are not kept.
    }

    static void onResponseData(MediaTask task, byte[] data, int length) {
        JSONObject json;
        try {
            json = new JSONObject(new String(data, 0, length, "utf-8"));
        } catch (Exception e) {
            onRequestError(task, -2);
            return;
        }
        if (task instanceof CollectionQueueItem) {
            CollectionQueueItem item = (CollectionQueueItem) task;
            finish(task);
            HashMap result = new HashMap();
            result.put("url", toList(json.optJSONArray("url")));
            result.put("resolution", toList(json.optJSONArray("resolution")));
            PlayerInfoListener listener = takeListener(item);
            if (listener != null) {
                if (((ArrayList) result.get("url")).isEmpty()) {
                    listener.onProgress(item, -3);
                } else {
                    listener.onInfoUpdated(item, result);
                }
            }
        } else if (task instanceof PlayQueueItem) {
            PlayQueueItem item = (PlayQueueItem) task;
            if (item.listener != null) {
                String url = json.optString("url", null);
                if (StringUtils2.isEmpty(url)) {
                    item.listener.onStateChanged(false);
                } else {
                    item.listener.onDataLoaded(json.optString("referer", item.referer), url, json.optString("title", null));
                    item.listener.onStateChanged(true);
                }
            }
        } else if (task instanceof TimestampTask) {
            TimestampTask item = (TimestampTask) task;
            if (item.listener != null && json.has("time")) {
                item.listener.onTimeUpdate(json.optLong("time"));
            }
        }
        finish(task);
    }

    private static PlayerInfoListener takeListener(CollectionQueueItem item) {
        synchronized (listeners) {
            Integer relatedType = (Integer) relatedTypes.remove(item);
            PlayerInfoListener listener = (PlayerInfoListener) listeners.remove(item);
            if (relatedType != null) {
                // The queue is done with it: the listener reads why it was asked from type.
                item.type = relatedType.intValue();
            }
            // A download's request (FlvRequest) carries its own listener.
            if (listener == null && item instanceof FlvRequest) {
                listener = ((FlvRequest) item).callback;
            }
            return listener;
        }
    }

    private static ArrayList toList(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String s = array.optString(i, null);
                if (!StringUtils2.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** Takes the answered head off its queue, which sends the next task of that queue. */
    private static void finish(MediaTask task) {
        if (task.state != TaskState.RESPONDED) {
            PlaybackQueue.getInstance().dequeue(task.type);
            task.state = TaskState.RESPONDED;
        }
    }
}
