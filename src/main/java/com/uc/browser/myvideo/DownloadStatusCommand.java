/*
 * Command that returns one status code per JSON argument. Each code comes from a synchronous
 * message 1718 that carries an EpisodeQuery built from the entry's ids, and the codes are returned
 * as a JSON array.
 */
package com.uc.browser.myvideo;

import com.uc.util.assistant.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DownloadStatusCommand implements Command {
    final MyVideoHandler handler;

    DownloadStatusCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        if (params != null && params.length > 0) {
            JSONArray jSONArray = new JSONArray();
            String str = "";
            try {
                for (String jSONObject : params) {
                    JSONObject jSONObject2 = new JSONObject(jSONObject);
                    int i = jSONObject2.getInt("videoID");
                    int i2 = jSONObject2.getInt("episodeID");
                    int i3 = jSONObject2.getInt("srcID");
                    EpisodeQuery createSegmentInfo = VideoUtils.createSegmentInfo(i, i2, i3, "", 0L, -1);
                    // The reply must be an Integer; anything else throws and reaches the general
                    // catch.
                    jSONArray.put(((Integer) MyVideoHandler.mDispatcher.sendSyncWithObject(1718, createSegmentInfo)).intValue());
                }
                return jSONArray.toString();
            } catch (JSONException e) {
                return str;
            } catch (Exception e2) {
                ErrorReporter.report();
                return jSONArray.toString();
            }
        }
        return "";
    }
}
