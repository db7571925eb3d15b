/*
 * Contract for loading sources by URL, with results reported to a PlayerDataListener.
 */
package com.uc.browser.mediaplayer;

import java.util.List;

public interface SourceLoader {
    void loadSource(String url, PlayerDataListener listener);

    void loadSourceWithList(String url, String url2, PlayerDataListener listener, List data);
}
