/*
 * Lazily created single instance that maps hosts to lists of preload listeners and remembers one
 * host with its last seen cookie. checkCookieChange reads the cookie for a url on that host; when
 * it differs from the stored one, it calls onAttach on that host's listeners and stores the new
 * pair. notifyDetach calls onDetach on every listener of every host. Nothing in this class fills
 * the map or first sets the pair, and both methods do nothing while the fields they need are null.
 */
package com.uc.browser.webwindow;

import android.util.Pair;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.net.util.UrlParser;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebPreloadManager {
    private static WebPreloadManager instance = null;
    public Map listeners;
    /**
     * Host and cookie last recorded; only a url on this exact host can replace it.
     */
    Pair hostCookiePair;

    private WebPreloadManager() {
    }

    public static WebPreloadManager getInstance() {
        if (instance == null) {
            instance = new WebPreloadManager();
        }
        return instance;
    }

    final void checkCookieChange(String s) {
        if (hostCookiePair != null && !StringUtils2.isEmpty(s) && listeners != null) {
            String s1 = null;
            try {
                s1 = (new UrlParser(s)).host;
            } catch (Exception exception) {
                ErrorReporter.report();
            }
            // Example: with the pair holding host a and cookie x, a url on host a whose cookie now
            // reads y triggers onAttach and stores (a, y); cookie x again, or any other host, does
            // nothing. On a parse failure the error is reported and the host stays null.
            if (!StringUtils2.isEmpty(s1) && s1.equals(hostCookiePair.first)) {
                String s2 = CookieManagerAdpater.getInstance().getCookie(s);
                if (!StringUtils2.isEqual(s2, (String) hostCookiePair.second)) {
                    List list = (List) listeners.get(s1);
                    if (list != null && list.size() > 0) {
                        // Listeners are copied to an array and nulls are dropped before any
                        // callback, so the loop does not iterate the live list while onAttach
                        // runs.
                        ArrayList arraylist = new ArrayList(list.size());
                        PreloadListener list1[] = (PreloadListener[]) list.toArray(new PreloadListener[0]);
                        int j = list1.length;
                        int k = 0;
                        while (k < j) {
                            PreloadListener preloadlistener1 = list1[k];
                            if (preloadlistener1 != null) {
                                arraylist.add(preloadlistener1);
                            }
                            k++;
                        }
                        PreloadListener apreloadlistener[] = (PreloadListener[]) arraylist.toArray(new PreloadListener[0]);
                        int i = apreloadlistener.length;
                        for (int l = 0; l < i; l++) {
                            apreloadlistener[l].onAttach();
                        }
                    }
                    // The pair updates even when the host has no listeners, so the same cookie
                    // value is not reported again later.
                    hostCookiePair = new Pair(s1, s2);
                }
            }
        }
    }

    public final void notifyDetach() {
        if (listeners != null) {
            java.util.Map.Entry entry;
            for (Iterator iterator = listeners.entrySet().iterator(); iterator.hasNext(); ) {
                entry = (java.util.Map.Entry) iterator.next();
                List list = (List) entry.getValue();
                if (list != null && list.size() > 0) {
                    ArrayList arraylist = new ArrayList(list.size());
                    PreloadListener list1[] = (PreloadListener[]) list.toArray(new PreloadListener[0]);
                    int j = list1.length;
                    int k = 0;
                    while (k < j) {
                        PreloadListener preloadlistener1 = list1[k];
                        if (preloadlistener1 != null) {
                            arraylist.add(preloadlistener1);
                        }
                        k++;
                    }
                    PreloadListener apreloadlistener[] = (PreloadListener[]) arraylist.toArray(new PreloadListener[0]);
                    int i = apreloadlistener.length;
                    for (int l = 0; l < i; l++) {
                        apreloadlistener[l].onDetach();
                    }
                }
            }
        }
    }
}
