/*
 * Command that checks play history for each JSON argument holding videoID and episodeID, and
 * replies with a JSON array of booleans in argument order.
 */
package com.uc.browser.myvideo;

import com.uc.browser.myvideo.data2.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IsPlayedCommand implements Command {
    final MyVideoHandler handler;

    IsPlayedCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        // No arguments gives "", not "[]".
        if (params == null || params.length <= 0) {
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        String str = "";
        try {
            for (String jSONObject : params) {
                JSONObject jSONObject2 = new JSONObject(jSONObject);
                int i = jSONObject2.getInt("videoID");
                int i2 = jSONObject2.getInt("episodeID");
                // Example: entries for a watched and an unwatched episode give "[true,false]".
                if (DownloadManager.getHistoryManager().hasEpisode(i, i2)) {
                    jSONArray.put(true);
                } else {
                    jSONArray.put(false);
                }
            }
            return jSONArray.toString();
        } catch (JSONException e) {
            return str;
        }
    }
}
