/*
 * Callback contract for a queue item's progress and its updated info map.
 */
package com.uc.browser.mediaplayer;

import java.util.HashMap;

public interface PlayerInfoListener {

    void onProgress(CollectionQueueItem item, int progress);

    void onInfoUpdated(CollectionQueueItem item, HashMap info);
}
