package com.uc.util.hosts;

import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.framework.AddonManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers shell.addon.getAll: the installed add-ons as a JSON array of {id, name, version,
 * enabled}, passed to the page's callback.
 */
final class AddonListTask implements Runnable {
    final ShellCommands owner;
    final String callback;
    final String url;
    final int windowId;

    AddonListTask(ShellCommands owner, String callback, String url, int windowId) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.windowId = windowId;
    }

    /** The list as JSON text. */
    static String addonsJson() {
        JSONArray array = new JSONArray();
        for (Object o : AddonManager.getInstance().getAddonList()) {
            AddonWrapper addon = (AddonWrapper) o;
            AddonInfo info = addon.getAddonInfo();
            if (info == null) {
                continue;
            }
            try {
                JSONObject item = new JSONObject();
                item.put("id", info.id);
                item.put("name", info.name);
                item.put("version", info.versionName);
                item.put("enabled", addon.isEnabled());
                array.put(item);
            } catch (Exception e) {
                // put only throws for a non-finite number, which these values never are.
            }
        }
        return array.toString();
    }

    @Override
    public void run() {
        ShellCommands.sendJsCallback(callback, addonsJson(), url, windowId);
    }
}
