/*
 * Tracks candidate play urls for each requested page url and walks through them one by one. For an
 * unknown url, loadSourceWithType starts a SourceList and queues a PLAY request. Once the list is
 * no longer marked loaded, it hands the listener the next candidate, and drops the list when none
 * are left. loadSourceWithList merges candidates into a fresh list and then advances. loadSource
 * discards a list whose request is still pending.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoPlayerManager implements SourceLoader
{
    private static VideoPlayerManager sInstance;
    private List sourceLists;

    static
    {
        sInstance = new VideoPlayerManager();
    }

    private VideoPlayerManager()
    {
        sourceLists = new ArrayList();
    }

    public static VideoPlayerManager getInstance()
    {
        return sInstance;
    }

    /**
     * Returns the first list that contains url anywhere among its candidates, not only as its page
     * url. An empty url or no match gives null.
     */
    public final SourceList findSourceList(String url){
        SourceList sourceList = null;
        if(!StringUtils2.isEmpty(url)){
            Iterator iterator = sourceLists.iterator();
            SourceList sourceList1 = null;
            do{
                sourceList = sourceList1;
                if(!iterator.hasNext()){
                    break;
                }
                sourceList = (SourceList)iterator.next();
            } while(sourceList.indexOfUrl(url) < 0);
        }

        return sourceList;
    }


    /**
     * Scans from the end and removes only the last list containing url, then stops.
     */
    private void removeSourceList(String url) {
        if (!StringUtils2.isEmpty(url))
            for (int i = sourceLists.size() - 1; i >= 0; i--) {
                if (((SourceList) sourceLists.get(i)).indexOfUrl(url) < 0)
                    continue;
                sourceLists.remove(i);
                return;
            }

    }

    /**
     * Only the first call after loadSourceWithType created the list (loaded still true) merges srcs. It
     * then clears loaded, so this call and later ones make loadSourceWithType step to the next
     * candidate instead of enqueuing a new request.
     */
    @Override
    public final void loadSourceWithList(String url, String referer, PlayerDataListener listener, List srcs) {
        SourceList sourceList = sInstance.findSourceList(url);
        if (sourceList != null && sourceList.loaded) {
            sourceList.loaded = false;
            PlayerStatsReporter.reportSrr(true, url);
            StatsModel.addCustomStats("video_dy135");
            // Candidates are appended after the existing urls; empty ones and those
            // VideoUtils.isFlvCdWhitelisted rejects are skipped.
            for (Iterator iterator = srcs.iterator(); iterator.hasNext(); ) {
                String s1 = (String) iterator.next();
                if (!StringUtils2.isEmpty(s1) && VideoUtils.isFlvCdWhitelisted(s1)) {
                    sourceList.addUrl(s1);
                }
            }
        }
        // With loaded cleared, this steps to the next candidate. For a url with no list it instead
        // creates one and queues a new request with count 0.
        loadSourceWithType(url, referer, listener, sourceList != null ? sourceList.count : 0);
        if (listener != null)
            listener.onStateChanged(true);
    }

    @Override
    public final void loadSource(String url, PlayerDataListener listener) {
        PlayerStatsReporter.reportSrr(false, url);
        SourceList sourceList = sInstance.findSourceList(url);
        // A list still marked loaded has a request outstanding. Removing it lets the next
        // loadSourceWithType start over with a new request.
        if (sourceList != null && sourceList.loaded)
            sInstance.removeSourceList(url);
        if (listener != null)
            listener.onStateChanged(false);
    }

    /**
     * Returns true when it queued a request or found a next url, and false when the candidates ran
     * out or a request for url is still pending.
     */
    public final boolean loadSourceWithType(String url, String referer, PlayerDataListener listener, int count){
        boolean handled = false;
        SourceList sourceList = sInstance.findSourceList(url);
        if (sourceList == null) {
            // This start time feeds the failure duration reported below when the candidates run
            // out.
            MediaStatsHolder.getInstance().requestStartTime = System.currentTimeMillis();
            PlayerStatsReporter.reportVideoEvent("ac_spr");
            StatsModel.addCustomStats("video_dy128");
            sourceList = new SourceList();
            sourceList.addUrl(url);
            sourceList.loaded = true;
            sourceList.count = count;
            sInstance.sourceLists.add(sourceList);
            PlayQueueItem item = new PlayQueueItem();
            item.referer = referer;
            item.url = url;
            // The item carries this manager as its SourceLoader, together with the listener.
            item.loader = this;
            item.type = RequestType.PLAY;
            item.listener = listener;
            PlaybackQueue.getInstance().enqueue(item);
            handled = true;
        } else if (!sourceList.loaded) {
            String nextUrl = null;
            SourceList sourceList1 = sourceList;
            // Example: with three urls and selectedIndex 1, this call tries index 2. The following
            // call reaches 3, past the end, so it reports failure and removes the list.
            sourceList1.selectedIndex = sourceList.selectedIndex + 1;
            if (sourceList.selectedIndex < sourceList.urls.size())
                nextUrl = (String) sourceList.urls.get(sourceList.selectedIndex);
            if (StringUtils2.isEmpty(nextUrl)) {
                StatsModel.addCustomStats("video_dy131");
                // Zeroing the start time keeps the failure duration from being reported twice for
                // one request.
                if (MediaStatsHolder.getInstance().requestStartTime > 0L) {
                    MediaEventLogger.reportFailDuration(System.currentTimeMillis() - MediaStatsHolder.getInstance().requestStartTime);
                    MediaStatsHolder.getInstance().requestStartTime = 0L;
                }
                PlayerStatsReporter.reportSpr(false, 0, sourceList.count);
                sInstance.removeSourceList(url);
            } else {
                if (listener != null) {
                    listener.onDataLoaded(nextUrl, url, referer);
                    StatsModel.addCustomStats("video_dy129");
                }
                handled = true;
            }
        }

        return handled;
    }

}
