/*
 * Carries related-video requests between the player and the web page. Outgoing calls build
 * javascript snippets and send them through runJs. The page answers through the static
 * requestRelatedVideo(String, String) and onError, which find the waiting RelatedVideoCallback by
 * player id in the shared callbacks map. Each callback is called at most once and then removed.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.ModelListener;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoBridge extends ModelListener {
    /**
     * Keyed by player id as a string. A second request for the same id replaces the first
     * callback, which is then never called.
     */
    private static final Map callbacks = new HashMap();

    /**
     * Empty scripts are not sent. Others go to the window host as a javascript: URL, which it loads
     * in the current window as it handles 1715 (handleMessageSync).
     */
    private static void runJs(String js) {
        if (StringUtils2.isNotEmpty(js))
            mDispatcher.sendSyncMessage(1715, 0, 0, (Object) ("javascript:" + js));
    }

    /**
     * Every value is stored through toString, so a numeric playerId 12 comes back as "12" and
     * matches the string key it was registered under. Text that is not a JSON object goes to
     * UCAssert.fail and leaves the map empty.
     */
    private static Map parseJsonMap(String s) {
        Map map;
        map = new HashMap();
        JSONObject jobj;
        Iterator iterator;
        String key = null;
        try {
            jobj = new JSONObject(s);
            for (iterator = jobj.keys(); iterator.hasNext(); map.put(key, jobj.get(key).toString()))
                key = (String) iterator.next();
        } catch (JSONException e) {
            UCAssert.fail(e.getMessage());
        }

        return map;
    }

    /**
     * The page's answer to requestRelatedVideo(String, RelatedVideoCallback): playerId_succ is a
     * JSON object carrying playerId, and episodes_err is a JSON array of episodes. A result for an
     * id with no waiting callback is dropped.
     */
    public static void requestRelatedVideo(String playerId_succ, String episodes_err) {
        log((new StringBuilder("onRequestRelatedVideo() args: ")).append(playerId_succ).append(" , data:").append(episodes_err).toString());
        Map jsonMap = parseJsonMap(playerId_succ);
        String playerId = null;

        try {
            playerId = (String) jsonMap.get("playerId");
        } catch (Exception e) {
            UCAssert.fail();
        }

        List episodes = parseEpisodes(episodes_err);
        // When the id has no waiting callback, because it was already answered, never registered
        // or missing from the JSON, the parsed episodes are dropped.
        RelatedVideoCallback callback = (RelatedVideoCallback) callbacks.get(playerId);
        if (callback != null) {
            callback.onRelatedVideos(episodes);
            callbacks.remove(playerId);
        }
    }

    /**
     * Each array element goes through EpisodeInfo.fromJson. On the first failure the assertion
     * fires, and the episodes parsed so far are returned.
     */
    private static List parseEpisodes(String s) {
        List list = new ArrayList();

        try {
            JSONArray jsonArr = new JSONArray(s);
            for (int i = 0; i < jsonArr.length(); i++) {
                list.add(EpisodeInfo.fromJson(jsonArr.getJSONObject(i)));
            }
        } catch (Exception e) {
            UCAssert.fail();
        }
        return list;
    }

    private static void log(Object o) {
        PrintStream out = System.out;
        new StringBuilder("VideoPlayerAndWebPageBridger[STATIC]").append(o);
    }

    /**
     * Uses the same lookup as the success path: the callback's onError runs once and the entry is
     * removed. The error text is only logged.
     */
    public static void onError(String playerId_succ, String episodes_err) {
        String playerId = null;
        try {
            playerId = (String) parseJsonMap(playerId_succ).get("playerId");
        } catch (Exception e) {
            UCAssert.fail();
        }
        log((new StringBuilder("onError() playerId:")).append(playerId).append(", errorMsg:").append(episodes_err).toString());
        RelatedVideoCallback relatedvideocallback = (RelatedVideoCallback) callbacks.get(playerId);
        if (relatedvideocallback != null) {
            relatedvideocallback.onError();
            callbacks.remove(playerId);
        }
    }

    public static void requestRelatedVideo(String playerId, RelatedVideoCallback callback) {
        log((new StringBuilder("requestRelatedVideo() playerId=")).append(playerId).toString());
        // An empty id registers nothing, but the script is still sent. Example: id "12" yields var
        // _nPlayerId = 12, the page echoes {'playerId': 12}, and parseJsonMap turns that into
        // "12", the key stored here.
        if (!StringUtils2.isEmpty(playerId))
            callbacks.put(playerId, callback);
        // The id replaces the placeholder unquoted, so it lands in the script as a raw literal. On
        // failure the script reports {'playerId': id} as JSON, which is the shape onError
        // reads.
        runJs("(function () { function onError(aArgs, aErrMsg) { if (window.ucweb && window.ucweb.startRequest) { window.ucweb.startRequest('shell.videoBox', ['onError', aArgs, aErrMsg]); } } var _nPlayerId = /*PLAYER_ID*/0; var _oArgs = {'playerId': _nPlayerId}; try { if (_videoBoxRelatedPlay && _videoBoxRelatedPlay.requestRelatedVideo) { _videoBoxRelatedPlay.requestRelatedVideo(_oArgs); } else { onError(JSON.stringify(_oArgs), '_videoBoxRelatedPlay or _videoBoxRelatedPlay.requestRelatedVideo not exists.'); } } catch (e) { onError(JSON.stringify(_oArgs), e.message); } })();".replace("/*PLAYER_ID*/0", playerId));
    }

    public static void updatePlayVideo(String playerId, int index) {
        // Nothing is sent for a negative index, or when VideoUtils.isRelatedVideoAllowed rejects
        // the string the dispatcher returns for message 1685.
        if (index >= 0 && VideoUtils.isRelatedVideoAllowed((String) mDispatcher.sendMessageSync(1685))) {
            log((new StringBuilder("updatePlayVideo() id=")).append(playerId).append(", index=").append(index).toString());
            // Both values replace their placeholders unquoted; for index 3 and id "7" the page
            // receives {'index':3, 'id':7}.
            runJs("(function () { function onError(aArgs, aErrMsg) { if (window.ucweb && window.ucweb.startRequest) { window.ucweb.startRequest('shell.videoBox', ['onError', aArgs, aErrMsg]); } } var _nIndex = /*INDEX*/0; var _nId = /*ID*/0; var _oArgs = {'index':_nIndex, 'id':_nId}; try { if (_videoBoxRelatedPlay && _videoBoxRelatedPlay.updatePlayVideo) { _videoBoxRelatedPlay.updatePlayVideo(_oArgs); } else { onError(JSON.stringify(_oArgs), '_videoBoxRelatedPlay or _videoBoxRelatedPlay.updatePlayVideo not exists.'); } } catch (e) { onError(JSON.stringify(_oArgs), e.getMessage()); } })();".replace("/*INDEX*/0", String.valueOf(index)).replace("/*ID*/0", playerId));
        }
    }

    public static void requestVideoLog(String playerId) {
        // Calls the page's own requestVideoLog with the id substituted as a raw literal.
        runJs(StringUtils2.replace("(function () {requestVideoLog(/*ID*/0)})();", "/*ID*/0", playerId));
    }
}
