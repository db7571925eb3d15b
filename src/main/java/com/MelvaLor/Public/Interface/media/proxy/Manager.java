package com.MelvaLor.Public.Interface.media.proxy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media proxy's preloads: a video page is registered under a key while the player may need
 * it soon, and dropped when that preload is cancelled. Adding a key again replaces its url.
 */
public interface Manager {
    void add(String key, String url);

    void remove(String key);

    /** The url preloaded under the key, or null. */
    String get(String key);

    /** The one manager of the process. */
    final class Factory {
        private static Manager sManager;

        private Factory() {
        }

        public static synchronized Manager getManager() {
            if (sManager == null) {
                sManager = new Registry();
            }
            return sManager;
        }
    }

    /** Keeps the preloads in the order they came. Empty keys or urls are ignored. */
    final class Registry implements Manager {
        private final Map<String, String> preloads = new LinkedHashMap<String, String>();

        @Override
        public synchronized void add(String key, String url) {
            if (key != null && key.length() > 0 && url != null && url.length() > 0) {
                preloads.remove(key);
                preloads.put(key, url);
            }
        }

        @Override
        public synchronized void remove(String key) {
            preloads.remove(key);
        }

        @Override
        public synchronized String get(String key) {
            return preloads.get(key);
        }
    }
}
