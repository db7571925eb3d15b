package com.uc.browser.jsbridge;

import org.json.JSONObject;

import java.util.Iterator;

public class CookieBridge {
    private static CookieBridge instance = null;

    public static CookieBridge getInstance() {
        if (instance == null) {
            synchronized (CookieBridge.class) {
                if (instance == null) {
                    instance = new CookieBridge();
                }
            }
        }
        return instance;
    }

    static String buildCookieString(JSONObject obj) {
        StringBuilder sb = new StringBuilder();
        if (!obj.has("Name") || !obj.has("Value")) {
            return sb.toString();
        }
        try {
            Iterator iterator = obj.keys();
            sb.append(obj.getString("Name")).append("=").append(obj.getString("Value")).append(";");
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if (!(key.equals("Name") || key.equals("Value"))) {
                    sb.append(key).append("=").append(obj.getString(key)).append(";");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return sb.toString();
        }
    }
}
