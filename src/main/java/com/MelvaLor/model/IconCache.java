package com.MelvaLor.model;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The sites' icons the web core has saved: the path of each site's icon file, keyed by the site's
 * host. The core hands them over one by one (updateOrAddIcon) or all at once (updateAll); the
 * listeners hear of each full update.
 */
public final class IconCache {

    /** Told when the icons were updated together. */
    public interface IconCacheListener {
        void onAllIconsUpdate();
    }

    private static IconCache sInstance;

    private final HashMap<String, String> paths = new HashMap<String, String>();
    private final List<IconCacheListener> listeners = new ArrayList<IconCacheListener>();
    private boolean allReceived;

    public static synchronized IconCache getInstance() {
        if (sInstance == null) {
            sInstance = new IconCache();
        }
        return sInstance;
    }

    /** The key of a url's icon: its host in lower case, or the text itself when it has no host. */
    public String getIconKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = null;
        try {
            host = Uri.parse(url.indexOf("://") < 0 ? "http://" + url : url).getHost();
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(host) ? url : host.toLowerCase(Locale.ENGLISH);
    }

    public synchronized String getIconPathByKey(String key) {
        return key == null ? null : paths.get(key);
    }

    /** The path of the url's icon file, or null when there is none. */
    public String getIconPath(String url) {
        return getIconPathByKey(getIconKey(url));
    }

    public synchronized void updateOrAddIcon(String url, String path) {
        String key = getIconKey(url);
        if (key != null && !TextUtils.isEmpty(path)) {
            paths.put(key, path);
        }
    }

    /** Takes all the icons (url to path) and tells the listeners. */
    public void updateAll(Map icons) {
        List<IconCacheListener> toTell;
        synchronized (this) {
            if (icons != null) {
                for (Iterator it = icons.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry.getKey() != null && entry.getValue() != null) {
                        updateOrAddIcon(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            allReceived = true;
            toTell = new ArrayList<IconCacheListener>(listeners);
        }
        for (IconCacheListener l : toTell) {
            l.onAllIconsUpdate();
        }
    }

    /** True once the core has handed over all its icons. */
    public synchronized boolean hasReceivedAllIcons() {
        return allReceived;
    }

    /** How many sites have an icon. */
    public synchronized int getIconSize() {
        return paths.size();
    }

    public synchronized void register(IconCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
