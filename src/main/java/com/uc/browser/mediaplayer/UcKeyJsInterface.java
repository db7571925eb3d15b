/*
 * JavaScript-callable bridge that builds a key for a video id. It estimates the current time from
 * PlayStats, signs it with the configured client id and secret through a hex digest, and returns
 * the result Base64-encoded. invoke echoes its action argument back.
 */
package com.uc.browser.mediaplayer;

import android.util.Base64;

import com.MelvaLor.Public.Annotation.JavascriptInterface;
import com.uc.browser.UcParams;
import com.uc.browser.myvideo.VideoRequestHelper;
import com.uc.browser.webwindow.JsBridgeBase;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;

public final class UcKeyJsInterface extends JsBridgeBase implements JsInterfaceGetUCKeyInterface {
	
    @JavascriptInterface
	@Override
	public final String getUCKey(String vid) {
		String result = null;
		PlayStats stats = PlayStats.getInstance();
		// Request a fresh timestamp when the last update is older than ten minutes
		if (System.currentTimeMillis() - stats.lastUpdateMillis > 600000L) {
			TimestampTask task = new TimestampTask();
			task.type = RequestType.TIMESTAMP;
			task.listener = new PlayStatsTimeListener(stats);
			VideoRequestHelper.getInstance().sendRequest(task);
		}
		String client_id = UcParams.getParam("youku_client_id");
		String secret = UcParams.getParam("youku_secret");
		// Without both the client id and the secret params the result is null.
		if (!StringUtils2.isEmpty(client_id) && !StringUtils2.isEmpty(secret)) {
			// tick is the stored start seconds plus the whole seconds since the last update, or
			// the start seconds alone if there has never been an update; for example, start 1000
			// with 30500 ms elapsed gives 1030.
			long tick = stats.startTimeSec;
			if (stats.lastUpdateMillis > 0L) {
				tick += (System.currentTimeMillis() - stats.lastUpdateMillis) / 1000;
			}
			// The digest input joins vid, tick and secret with no separators; Base64.DEFAULT
			// output ends with a newline.
			String tmp = client_id + "_" + tick + "_" + BytesUtil.digestHex((vid + tick + secret).getBytes()).toLowerCase();
			result = Base64.encodeToString(tmp.getBytes(), Base64.DEFAULT);
		}
		return result;
	}
	
    @JavascriptInterface
    @Override
    public final String invoke(String interfaceName, String methodName, String action, String params, String reqid) {
        return action;
    }
}
