/*
 * Command that parses one JSON argument into an episode and its play options, then starts playback
 * through MyVideoHandler.playEpisode; it replies "true" once started or "" on malformed input.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.EpisodeDescribeID;

import org.json.JSONException;
import org.json.JSONObject;

final class PlayCommand implements Command {
    final MyVideoHandler handler;

    PlayCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        String str = "";
        if (params == null || params.length != 1) {
            return str;
        }
        // Defaults when keys are absent: no url, an empty title and uri, and srcType -1, which
        // takes the non-direct play path.
        String url = null;
        String str2 = "";
        String str3 = "";
        int i = -1;
        EpisodeDescribeID episodeDescribeID;
        int srcType;
        try {
            JSONObject jSONObject = new JSONObject(params[0]);
            episodeDescribeID = new EpisodeDescribeID();
            episodeDescribeID.videoId = jSONObject.getInt("videoID");
            episodeDescribeID.srcId = jSONObject.getInt("srcID");
            episodeDescribeID.episodeId = jSONObject.getInt("episodeID");
            if (jSONObject.has("url")) {
                url = jSONObject.getString("url");
            }
            if (jSONObject.has("title")) {
                str2 = jSONObject.getString("title");
            }
            // A playType replaces pendingPlayArgs with the url and type, and slot 2 is filled
            // later when the play item is ready. Without a playType, any earlier pending state is
            // left as it is.
            if (jSONObject.has("playType")) {
                String string = jSONObject.getString("playType");
                MyVideoHandler.pendingPlayArgs = new Object[3];
                MyVideoHandler.pendingPlayArgs[0] = url;
                MyVideoHandler.pendingPlayArgs[1] = string;
            }
            if (jSONObject.has("uri")) {
                str3 = jSONObject.getString("uri");
            }
            srcType = jSONObject.has("srcType") ? jSONObject.getInt("srcType") : i;
        } catch (JSONException e) {
            return str;
        }
        // Playback starts only after every key is read.
        MyVideoHandler.playEpisode(url, str2, episodeDescribeID, srcType, str3);
        return "true";
    }
}
