package com.uc.util.hosts;

import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.appcenter.AppStoreManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers shell.appstore.getItems: the app store's items as a JSON array of {id, title, url,
 * screen}, passed to the page's callback.
 */
final class AppStoreItemsTask implements Runnable {
    final ShellCommands owner;
    final String callback;
    final String url;
    final int windowId;

    AppStoreItemsTask(ShellCommands owner, String callback, String url, int windowId) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.windowId = windowId;
    }

    @Override
    public void run() {
        JSONArray array = new JSONArray();
        for (Object o : AppStoreManager.getInstance().getItems()) {
            AppCenterItem item = (AppCenterItem) o;
            try {
                JSONObject json = new JSONObject();
                json.put("id", item.appId);
                json.put("title", item.title);
                json.put("url", item.url);
                json.put("screen", item.screenIndex);
                array.put(json);
            } catch (Exception e) {
                // put only throws for a non-finite number, which these values never are.
            }
        }
        ShellCommands.sendJsCallback(callback, array.toString(), url, windowId);
    }
}
