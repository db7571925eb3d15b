/*
 * Holds up to four distinct, non-empty URLs plus a selected index, loaded flag and count.
 * EpisodePlayer reads the index and count for stats and decrements the index. indexOfUrl returns
 * -1 for an empty or absent URL.
 */
package com.uc.browser.mediaplayer;

import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public final class SourceList {

    int selectedIndex;
    List urls;
    boolean loaded;
    int count;

    public SourceList() {
        selectedIndex = 0;
        urls = new ArrayList();
        loaded = false;
        count = 0;
    }

    public final int indexOfUrl(String url) {
        if (!StringUtils2.isEmpty(url)) {
            for (int i = 0; i < urls.size(); ++i) {
                String source = (String) urls.get(i);
                if (!StringUtils2.isEmpty(source) && source.equals(url)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public final void addUrl(String url) {
        // Adds only while fewer than four are held and skips empty or duplicate URLs, so a fifth
        // distinct URL is dropped.
        if (urls.size() < 4 && !StringUtils2.isEmpty(url) && !urls.contains(url)) {
            urls.add(url);
        }
    }
}
