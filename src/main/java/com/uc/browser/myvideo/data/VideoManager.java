/*
 * Keeps a VideoFileListData of items keyed by an int id in a DataStore under the my_video and
 * video_icon entry, and answers lookups by id. The constructor creates the store and data before
 * calling load. load folds older IconUriListData entries into the items through updateVideo, then
 * removes the old entry and saves. updateVideo changes only memory, so callers must call save to
 * persist. Every lookup goes through findItem, a linear scan that returns the first match.
 */
package com.uc.browser.myvideo.data;

import com.uc.browser.DataStore;
import com.uc.util.text.StringUtils2;

import java.util.Iterator;

public final class VideoManager {
    public DataStore store = null;
    public VideoFileListData videoData = null;

    public VideoManager() {
        this.store = DataStore.forUserDir();
        this.videoData = new VideoFileListData();
        this.store.writeDefault("my_video", "video_icon", this.videoData);
        // load must run after store and videoData are set, since it reaches findItem and save
        // through updateVideo.
        load();
    }

    public final void save() {
        this.store.write("my_video", "video_icon", this.videoData);
    }

    public final void updateVideo(int videoId, String path, String uri, int category) {
        // Nothing happens for an empty path, so every item this method adds has a path.
        if (!StringUtils2.isEmpty(path)) {
            VideoFileItem findItem = findItem(videoId);
            // A new item takes category unchecked; an existing one only takes a non-empty path or
            // uri, and a category strictly between unknown and the number of categories.
            if (findItem == null) {
                findItem = new VideoFileItem();
                findItem.setPath(path);
                findItem.type = videoId;
                findItem.setUri(uri);
                findItem.size = category;
                this.videoData.items.add(findItem);
                return;
            }
            if (!StringUtils2.isEmpty(path)) {
                findItem.setPath(path);
            }
            if (!StringUtils2.isEmpty(uri)) {
                findItem.setUri(uri);
            }
            // With six categories this accepts 1 to 5: category 3 is stored, while 0 or 6 leave
            // the old value.
            if (VideoCategory.unknown.ordinal() < category && category < VideoCategory.values().length) {
                findItem.size = category;
            }
        }
    }

    public final String getTitle(int videoId) {
        // Non-positive ids return an empty string without a search, as does an id with no item; a
        // found item with no path gives null.
        if (videoId <= 0) {
            return "";
        }
        VideoFileItem findItem = findItem(videoId);
        return findItem != null ? findItem.path == null ? null : findItem.path.toString() : "";
    }

    public final String getFilePath(int videoId) {
        VideoFileItem findItem = findItem(videoId);
        // Returns the item's uri text, or null when the id is unknown or no uri is set.
        return (findItem == null || findItem.uri == null) ? null : findItem.uri.toString();
    }

    public final int getType(int videoId) {
        VideoFileItem findItem = findItem(videoId);
        // Unknown ids give 0, the unknown ordinal.
        return findItem != null ? findItem.size : 0;
    }

    private VideoFileItem findItem(int videoId) {
        Iterator it = this.videoData.items.iterator();
        while (it.hasNext()) {
            VideoFileItem videoFileItem = (VideoFileItem) it.next();
            // Null entries are skipped; with duplicate ids the first one in list order wins.
            if (videoFileItem != null && videoId == videoFileItem.type) {
                return videoFileItem;
            }
        }
        return null;
    }

    // Migrates entries stored in the older icon-list format into the current data.
    private void load() {
        IconUriListData iconUriListData = new IconUriListData();
        boolean loaded = false;
        try {
            // Any Throwable is swallowed and counts as not loaded, which leaves the current items
            // alone.
            loaded = this.store.writeDefault("my_video", "video_icon", iconUriListData);
        } catch (Throwable ignored) {
        }
        if (loaded && iconUriListData.iconUriList.size() > 0) {
            Iterator it = iconUriListData.iconUriList.iterator();
            while (it.hasNext()) {
                IconUriItem iconUriItem = (IconUriItem) it.next();
                // A null entry ends the migration at once, skipping the remove and save below.
                if (iconUriItem == null) {
                    return;
                }
                // Each old entry's uri becomes the path, with an empty uri and the unknown
                // category, so an existing item only gets its path replaced.
                updateVideo(iconUriItem.videoId, iconUriItem.uri == null ? null : iconUriItem.uri.toString(), "", VideoCategory.unknown.ordinal());
            }
            // The old entry is removed only after every item has been merged, then the new data is
            // saved.
            this.store.remove("my_video", "video_icon", false);
            save();
        }
    }
}
