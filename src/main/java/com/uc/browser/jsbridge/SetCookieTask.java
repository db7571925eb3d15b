package com.uc.browser.jsbridge;

import android.os.Message;
import android.util.Base64;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.system.SystemHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class SetCookieTask implements Runnable {
    final CookieBridge owner;
    final String cookieData;
    final String domain;
    final String jsCallback;
    final String pageUrl;
    final int windowId;

    SetCookieTask(CookieBridge bridge, String data, String domain, String jsCallback, String uri, int windowID) {
        this.owner = bridge;
        this.cookieData = data;
        this.domain = domain;
        this.jsCallback = jsCallback;
        this.pageUrl = uri;
        this.windowId = windowID;
    }

    @Override
    public final void run() {
        String result = "";
        try {
            JSONObject obj = new JSONObject(this.cookieData);
            // throws when the signature is missing
            obj.getString("sign");
            byte[] value = Base64.decode(obj.getString("cke").getBytes(), 2);
            if (value == null) {
                result = "0";
            }
            byte[] value1 = SystemHelper.getInstance().nativeM9Decode(value);
            if (value1 == null) {
                result = "0";
            }
            String cke_json = new String(value1, "UTF-8");
            JSONArray jsonCke = new JSONArray(cke_json);
            for (int i = 0; i < jsonCke.length(); i++) {
                CookieManagerAdpater.getInstance().setCookie(this.domain, CookieBridge.buildCookieString(jsonCke.getJSONObject(i)));
            }
        } catch (Exception e) {
            result = "0";
        }
        if (result.equals("0")) {
            Map<String, Object> map = new HashMap();
            map.put("js", "javascript:" + this.jsCallback + "(\'" + "{result:fail}" + "\')");
            map.put("url", this.pageUrl);
            map.put("windowID", this.windowId);
            Message msg = Message.obtain();
            msg.what = 1612;
            msg.obj = map;
            MessagePackerController.getInstance().sendMessage(msg);
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("js", "javascript:" + this.jsCallback + "(\'" + "{result:success}" + "\')");
        map.put("url", this.pageUrl);
        map.put("windowID", this.windowId);
        Message msg = Message.obtain();
        msg.what = 1612;
        msg.obj = map;
        MessagePackerController.getInstance().sendMessage(msg);
    }
}
