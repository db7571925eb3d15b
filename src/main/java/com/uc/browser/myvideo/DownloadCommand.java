/*
 * Command that starts downloads for one or more videos, where each argument is a JSON object.
 * Every entry becomes a VideoRequest with a formatted title and a fixed label, flags and index.
 * When the entry's video id is positive, the stored video record is updated as well, and the
 * request is then passed to VideoRequestManager. The reply is a JSON array holding one true for
 * each entry handled before any failure.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.VideoRequest;
import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DownloadCommand implements Command {
    final MyVideoHandler handler;

    DownloadCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        // No arguments gives "" rather than an empty array.
        if (params == null || params.length <= 0) {
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        try {
            for (String jSONObject : params) {
                JSONObject jSONObject2 = new JSONObject(jSONObject);
                int i = jSONObject2.getInt("videoID");
                int i2 = jSONObject2.getInt("srcID");
                int i3 = jSONObject2.getInt("episodeID");
                String string = jSONObject2.getString("url");
                String string2 = jSONObject2.getString("img");
                String string3 = jSONObject2.getString("title");
                VideoRequest videoRequest = new VideoRequest();
                videoRequest.url = string;
                videoRequest.videoId = i;
                videoRequest.episodeId = i3;
                videoRequest.srcId = i2;
                // srcType and uri are optional; a uri becomes a one-element uris list.
                if (jSONObject2.has("srcType")) {
                    videoRequest.srcType = jSONObject2.getInt("srcType");
                }
                if (jSONObject2.has("uri")) {
                    String string4 = jSONObject2.getString("uri");
                    List arrayList = new ArrayList();
                    arrayList.add(string4);
                    videoRequest.uris = arrayList;
                }
                // A missing or out-of-range videoType falls back to 0 or to VideoCategory.unknown;
                // e.g. videoType 99 leaves the category unknown, while 99 is still the value
                // updateVideo stores.
                int i4 = jSONObject2.has("videoType") ? jSONObject2.getInt("videoType") : 0;
                VideoCategory videoCategory = VideoCategory.unknown;
                if (i4 >= 0 && i4 < VideoCategory.values().length) {
                    videoCategory = VideoCategory.values()[i4];
                }
                // Teleplay, variety and cartoon titles get the episode id appended, e.g. "Show"
                // with episodeID 5 becomes "Show 5"; other categories keep the bare title.
                switch (videoCategory) {
                    case teleplay:
                    case variety:
                    case cartoon:
                        videoRequest.title = TitleFormatter.format(string3, String.valueOf(i3));
                        break;
                    default:
                        videoRequest.title = TitleFormatter.format(string3, null);
                        break;
                }
                if (i > 0) {
                    DownloadManager.getVideoManager().updateVideo(i, string2, string3, i4);
                    DownloadManager.getVideoManager().save();
                }
                // The true is added before the request is queued, so an entry whose queueing
                // throws still counts.
                jSONArray.put(true);
                ThemeManager.getInstance().reload();
                videoRequest.label = ThemeResources.getString(2078);
                videoRequest.flags = 0;
                videoRequest.index = Defaults.START_INDEX - 1;
                VideoRequestManager.getInstance();
                VideoRequestManager.handleRequest(videoRequest);
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return jSONArray.toString();
    }
}
