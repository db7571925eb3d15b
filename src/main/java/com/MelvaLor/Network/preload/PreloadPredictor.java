package com.MelvaLor.Network.preload;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Learns which sub-resources each page loads (RefererLink: page, resource) so that a later load
 * of the page can name them before they are asked for. Pages and links are kept in bounded,
 * least-recently-used order; requests are counted per request type.
 */
public final class PreloadPredictor {
    static final int MAX_PAGES = 64;
    static final int MAX_LINKS_PER_PAGE = 32;

    private static Map<String, Set<String>> links;
    private static int[] requestCounts;
    private static String currentPage;

    private PreloadPredictor() {
    }

    public static synchronized void ensureInitialized() {
        if (links == null) {
            links = new LinkedHashMap<String, Set<String>>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Set<String>> eldest) {
                    return size() > MAX_PAGES;
                }
            };
            requestCounts = new int[17];
        }
    }

    /** Counts a request of the given type (types past 16 count as 16). */
    public static synchronized void recordRequest(int requestType, String referer, String url) {
        ensureInitialized();
        requestCounts[requestType < 0 || requestType > 16 ? 16 : requestType]++;
    }

    public static synchronized void addLink(RefererLink link) {
        ensureInitialized();
        Set<String> set = links.get(link.referer);
        if (set == null) {
            set = new LinkedHashSet<String>();
            links.put(link.referer, set);
        }
        set.remove(link.url);
        set.add(link.url);
        if (set.size() > MAX_LINKS_PER_PAGE) {
            set.remove(set.iterator().next());
        }
    }

    /** A page starts loading: the resources it loaded last time, newest last. */
    public static synchronized List<String> onMainFrameRequest(String url) {
        ensureInitialized();
        currentPage = url;
        Set<String> set = links.get(url);
        return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
    }
}
