package com.uc.browser.jsbridge;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.AccessControlMgr;
import com.uc.browser.webwindow.WebWindow;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.TaskScheduler;

public final class JsBridge {
    private static JsBridge instance = null;

    public static JsBridge getInstance() {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge();
                }
            }
        }
        return instance;
    }

    public static String dispatchCall(WebWindow window, String module, String method, String[] arguments, String url, int windowId) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(method)) {
            return "0";
        }
        String result = "0";
        String currnetBaseUri = "";
        if (window != null) {
            currnetBaseUri = window.webView.getUrl();
        } else if (url != "") {
            currnetBaseUri = url;
        }
        if ("video".equalsIgnoreCase(module)) {
            Bundle data = new Bundle();
            data.putString("method", method);
            data.putStringArray("args", arguments);
            Message msg = Message.obtain();
            msg.what = 1735;
            msg.obj = data;
            MessagePackerController.getInstance().sendMessage(msg);
            return "1";
        } else if ("novel".equalsIgnoreCase(module)) {
            Bundle data2 = new Bundle();
            data2.putString("method", method);
            data2.putStringArray("args", arguments);
            data2.putString("ext", url);
            data2.putInt("windowId", windowId);
            Message msg2 = Message.obtain();
            msg2.what = 1536;
            msg2.obj = data2;
            MessagePackerController.getInstance().sendMessage(msg2);
            return "1";
        } else if ("ticket".equals(module)) {
            boolean isAllowed = AccessControlMgr.isHostInCrossWhitelist(currnetBaseUri);
            if (!isAllowed) {
                return "0";
            }
            Bundle data3 = new Bundle();
            data3.putString("method", method);
            data3.putStringArray("args", arguments);
            data3.putInt("windowId", windowId);
            data3.putString("callerUrl", currnetBaseUri);
            Message msg3 = Message.obtain();
            msg3.what = 1839;
            msg3.obj = data3;
            MessagePackerController.getInstance().sendMessage(msg3);
            return "1";
        } else if ("cookie".equals(module)) {
            if (arguments.length < 2) {
                return "0";
            }
            if (!AccessControlMgr.isHostInCrossWhitelist(currnetBaseUri, arguments[1])) {
                return "0";
            }
            CookieBridge cookie;
            String cookieUrl;
            if ("getStateContent".equals(method)) {
                cookie = CookieBridge.getInstance();
                if (arguments.length < 2) {
                    result = "0";
                } else {
                    String str = arguments[0];
                    cookieUrl = arguments[1];
                    TaskScheduler.post(1, new GetCookieTask(cookie, cookieUrl, str, currnetBaseUri, windowId));
                    result = "1";
                }
            } else if ("setStateContent".equals(method)) {
                cookie = CookieBridge.getInstance();
                if (arguments.length < 3) {
                    result = "0";
                } else {
                    String jsCallback = arguments[0];
                    cookieUrl = arguments[1];
                    String cke = arguments[2];
                    TaskScheduler.post(1, new SetCookieTask(cookie, cke, cookieUrl, jsCallback, currnetBaseUri, windowId));
                    result = "1";
                }
            }
            return result;
        } else if ("getReffer.check".equals(method)) {
            Message msg4 = Message.obtain();
            msg4.what = 1822;
            msg4.obj = arguments;
            MessagePackerController.getInstance().sendMessage(msg4);
            return "1";
        } else {
            result = "-1";
        }
        return result;
    }
}
