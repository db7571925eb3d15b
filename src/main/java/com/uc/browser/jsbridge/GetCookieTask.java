package com.uc.browser.jsbridge;

import android.os.Message;
import android.util.Base64;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.browser.mediacache.Md5Util;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.codec.XorProtocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class GetCookieTask implements Runnable {
    final CookieBridge owner;
    final String cookieUrl;
    final String jsCallback;
    final String pageUrl;
    final int windowId;

    GetCookieTask(CookieBridge bridge, String cookieUrl, String jsCallback, String uri, int windowID) {
        this.owner = bridge;
        this.cookieUrl = cookieUrl;
        this.jsCallback = jsCallback;
        this.pageUrl = uri;
        this.windowId = windowID;
    }

    @Override
    public final void run() {
        String[] ckes = CookieManagerAdpater.getInstance().getCookie(this.cookieUrl).split(";");
        JSONObject jsonObj = new JSONObject();
        String r = "{result:failed}";
        try {
            JSONArray ckes2 = new JSONArray();
            for (String string : ckes) {
                String[] keyValue = string.split("=");
                if (keyValue.length == 2) {
                    JSONObject one = new JSONObject();
                    one.put("Name", keyValue[0]);
                    one.put("Value", keyValue[1]);
                    ckes2.put(one);
                }
            }
            jsonObj.put("result", "success");
            jsonObj.put("cke", Base64.encodeToString(XorProtocol.xorEncode(ckes2.toString().getBytes(), XorProtocol.KEY_COMMON), 2));
            jsonObj.put("sign", Base64.encodeToString(XorProtocol.xorEncode(Md5Util.md5Bytes(ckes2.toString().getBytes()), XorProtocol.KEY_COMMON), 2));
            r = jsonObj.toString();
        } catch (Exception e) {
        }
        Map<String, Object> map = new HashMap();
        map.put("js", "javascript:" + this.jsCallback + "(\'" + r + "\')");
        map.put("url", this.pageUrl);
        map.put("windowID", this.windowId);
        Message msg = Message.obtain();
        msg.what = 1612;
        msg.obj = map;
        MessagePackerController.getInstance().sendMessage(msg);
    }
}
