/*
 * Tracks play history in two stores, per-video records under video_history and per-episode items
 * under episodes_history, and matches incoming VideoPlayInfo requests to an existing record.
 * Lookups try the record id first, then title plus progress, then title plus episode, then title
 * alone. fillHistory copies a request into a record, and saveHistory persists videoHistory,
 * notifies weakly held PlayerListeners and reloads both lists.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.FavouriteItemList;
import com.uc.browser.myvideo.data.FavouriteRecord;
import com.uc.browser.myvideo.data.PlayHistoryData;
import com.uc.browser.myvideo.data.PlayHistoryItem;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryManager {
    public DataStore prefs = null;
    public FavouriteItemList videoHistory = null;
    public PlayHistoryData episodesHistory = null;

    /**
     * Holds WeakReference objects wrapping PlayerListener instances; cleared references are
     * skipped during notification but stay in the list.
     */
    public List listeners = new ArrayList();

    public HistoryManager() {
        this.loadHistory();
    }

    /**
     * Resets both lists to empty defaults and keeps each instance passed to writeDefault only when
     * that call returns true; the result is always true.
     */
    private boolean loadHistory() {
        this.prefs = DataStore.forUserDir();
        this.episodesHistory = new PlayHistoryData();
        PlayHistoryData history = new PlayHistoryData();
        if (this.prefs.writeDefault("my_video", "episodes_history", history)) {
            this.episodesHistory = history;
        }

        this.videoHistory = new FavouriteItemList();
        FavouriteItemList list = new FavouriteItemList();
        if (this.prefs.writeDefault("my_video", "video_history", list)) {
            this.videoHistory = list;
        }

        return true;
    }

    public final boolean saveHistory() {
        boolean saved = this.prefs.write("my_video", "video_history", false, this.videoHistory, true);
        if (saved) {
            // Listeners are told only when the write succeeded.
            Iterator listener = this.listeners.iterator();

            while(listener.hasNext()) {
                WeakReference ref = (WeakReference)listener.next();
                PlayerListener obj = (PlayerListener)ref.get();
                if (obj != null) {
                    obj.onHistoryChanged();
                }
            }
        }

        // Reloading runs even after a failed write, so unsaved in-memory edits to videoHistory are
        // replaced.
        this.loadHistory();
        return saved;
    }

    /**
     * Returns the first non-null record with a non-empty title that matches name, passed as the
     * first argument, and whose rate VideoUtils.isNearlyEqual deems close to kind; null if none.
     */
    public final FavouriteRecord findByNameAndKind(String name, int kind) {
        Iterator iterator = this.videoHistory.items.iterator();

        FavouriteRecord record;
        do {
            do {
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return null;
                        }

                        record = (FavouriteRecord)iterator.next();
                    } while(record == null);
                } while(StringUtils2.isEmpty(record.title));
            } while(!StringUtils2.matches(name, record.title));
        } while(!VideoUtils.isNearlyEqual(record.rate, kind));

        return record;
    }

    /**
     * Like findByNameAndKind but ignores rate and passes the record title first to matches; a null
     * videoHistory gives null.
     */
    public final FavouriteRecord findByName(String name) {
        if (this.videoHistory != null) {
            Iterator iterator = this.videoHistory.items.iterator();

            FavouriteRecord record;
            do {
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return null;
                        }

                        record = (FavouriteRecord)iterator.next();
                    } while(record == null);
                } while(StringUtils2.isEmpty(record.title));
            } while(!StringUtils2.matches(record.title, name));

            return record;
        } else {
            return null;
        }
    }

    /**
     * Stages run in order: id via retryCount, title plus progress, title plus episode, title
     * alone. A positive duration or episode makes that stage final, so its null result is returned
     * without falling back.
     */
    public final FavouriteRecord findByRequest(VideoPlayInfo info) {
        FavouriteRecord record;
        if (info == null) {
            record = null;
        } else {
            record = this.findById(info.retryCount);
            if (record == null) {
                String url = info.pageUrl;
                long progress = info.duration;
                // A record qualifies only when its title matches pageUrl and its lastUpdateTime
                // equals duration; with duration 0 or less nothing qualifies and record ends as
                // null.
                Iterator iterator = this.videoHistory.items.iterator();

                do {
                    if (!iterator.hasNext()) {
                        record = null;
                        break;
                    }

                    record = (FavouriteRecord)iterator.next();
                } while(record == null || StringUtils2.isEmpty(record.title) || progress <= 0L || record.lastUpdateTime != progress || !StringUtils2.matches(record.title, url));

                if (info.duration > 0L) {
                    return record;
                }
            }

            if (record == null) {
                record = this.findByNameAndKind(info.pageUrl, info.episode);
                if (info.episode > 0) {
                    return record;
                }
            }

            if (record == null) {
                record = this.findByName(info.pageUrl);
            }
        }

        return record;
    }

    /**
     * Ids of zero or less never match; otherwise the first record whose index equals id is
     * returned.
     */
    public final FavouriteRecord findById(int id) {
        if (id > 0) {
            Iterator iterator = this.videoHistory.items.iterator();

            FavouriteRecord record;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                record = (FavouriteRecord)iterator.next();
            } while(record == null || record.index != id);

            return record;
        } else {
            return null;
        }
    }

    /**
     * Finds the history record by id first, then through findByRequest when a page url is present,
     * and maps its stored flag back to a VideoQuality; null when no record is found.
     */
    public static VideoQuality getPlayerKind(VideoPlayInfo info) {
        FavouriteRecord history = null;
        if (info != null && info.retryCount > 0) {
            history = DownloadManager.getHistoryManager().findById(info.retryCount);
        }

        if (history == null && info != null && !StringUtils2.isEmpty(info.pageUrl)) {
            history = DownloadManager.getHistoryManager().findByRequest(info);
        }

        // flag must be a valid VideoQuality ordinal, as fillHistory stores it; any other value
        // throws ArrayIndexOutOfBoundsException.
        return history != null ? VideoQuality.values()[history.flag] : null;
    }

    /**
     * Copies request fields onto the given record and returns that same record; rate and
     * lastUpdateTime change only for positive values, so earlier ones survive a request that lacks
     * them.
     */
    public static FavouriteRecord fillHistory(VideoPlayInfo info, FavouriteRecord record) {
        record.index = info.retryCount;
        if (info.episode > 0) {
            record.rate = info.episode;
        }

        record.title = info.pageUrl;
        record.type = info.index;
        // When an episodeId is present, its videoId replaces the retryCount stored in index just
        // above.
        if (info.episodeId != null) {
            record.number = info.episodeId.episodeId;
            record.index = info.episodeId.videoId;
        }

        if (!StringUtils2.isEmpty(info.title)) {
            record.url = info.title.trim();
        }

        record.timestamp = System.currentTimeMillis();
        VideoQuality quality = info.quality;
        // A null quality is stored as normal, so getPlayerKind later reports normal for this
        // record.
        if (quality == null) {
            record.flag = VideoQuality.normal.ordinal();
        } else {
            record.flag = quality.ordinal();
        }

        if (info.duration > 0L) {
            record.lastUpdateTime = info.duration;
        }

        return record;
    }

    /**
     * True only when episodesHistory holds an item with this videoId and episodeIndex; videoId
     * must be positive and episodeId non-negative.
     */
    public final boolean hasEpisode(int videoId, int episodeId) {
        if (videoId > 0 && episodeId >= 0) {
            Iterator iterator = this.episodesHistory.historyItems.iterator();

            PlayHistoryItem node;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                node = (PlayHistoryItem)iterator.next();
            } while(node == null || node.videoId != videoId || node.episodeIndex != episodeId);

            return true;
        } else {
            return false;
        }
    }
}
