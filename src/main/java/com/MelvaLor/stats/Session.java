package com.MelvaLor.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * One browsing session of a window, as PageStatsTracker records it: the page it began on, where
 * it came from, the pages visited since and the page's keywords.
 */
public final class Session {
    public String entryUrl;
    public String referrer;
    public String keywords;
    public final List<String> urls = new ArrayList<String>();
    public final List<String> tags = new ArrayList<String>();
}
