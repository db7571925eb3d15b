/*
 * Describes an episode or related-video list with its items, selection and source, plus lookups by
 * item id and checks for local or related lists. Items are read as VideoItem.
 */
package com.uc.browser.mediaplayer;

import java.util.Iterator;
import java.util.List;

public final class VideoList {
    public FollowType follow;
    public List items;
    /**
     * Id of the selected item, or -1 when a sniffed list came back empty.
     */
    public int selectedId;
    /**
     * A list with state 0 never counts as a network list.
     */
    public int state;
    public boolean hasMore;
    public String title;
    public boolean loaded;
    public String source;
    public int count;
    public int index;
    public String category;
    public String url;
    /**
     * Package-private; PageInfoCallback sets it to the requesting page.
     */
    String pageUrl;
    String pageTitle;

    /** A list a server or the page gave (state names its source), not one of local files. */
    public boolean isNetworkList() {
        return state != 0 && !isLocalList();
    }

    /** A list of files on this device: its first item plays from a "local:" page url. */
    public boolean isLocalList() {
        if (items == null || items.isEmpty() || !(items.get(0) instanceof VideoItem)) {
            return false;
        }
        String first = ((VideoItem) items.get(0)).pageUrl;
        return first != null && first.startsWith("local:");
    }

    /**
     * Linear search returning the first item with the id, skipping null entries; returns null when
     * items is null or nothing matches.
     */
    public VideoItem findItemById(int id) {
        VideoItem videoItem;
        if (items != null) {
            Iterator iterator = items.iterator();
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                videoItem = (VideoItem) iterator.next();
            } while (videoItem == null || videoItem.id != id);

            return videoItem;
        }

        return null;
    }

    /**
     * Position of the first item with the id, or -1. Id 0 always gives -1 and entries must not be
     * null; ids [4, 9] with id 9 give 1.
     */
    public int indexOfId(int id) {
        int result = -1;
        int position;
        if (id != 0) {
            if (items != null) {
                position = 0;

                while (true) {
                    if (position >= items.size()) {
                        break;
                    }

                    if (((VideoItem) items.get(position)).id == id) {
                        result = position;
                        break;
                    }

                    ++position;
                }
            }
        }
        return result;
    }

    /**
     * Returns the item right after the first one with the id: ids [5, 7, 9] give 9 after 7, and
     * null after 9 or for a missing id.
     */
    public VideoItem nextItemAfter(int id) {
        VideoItem next;
        if (items != null) {
            int index = -1;
            int count = 0;

            while (true) {
                if (count < items.size()) {
                    VideoItem item = (VideoItem) items.get(count);
                    if (item == null || item.id != id) {
                        ++count;
                        continue;
                    }

                    index = count;
                }

                if (index >= 0) {
                    int nextIndex = index + 1;
                    if (nextIndex < items.size()) {
                        VideoItem item = (VideoItem) items.get(nextIndex);
                        next = item;
                    } else {
                        next = null;
                    }
                } else {
                    next = null;
                }

                return next;
            }
        }
        return null;
    }

    /**
     * Unlike isLocalList, this check and isRelated read only the follow type.
     */
    public boolean isLocal() {
        return follow == FollowType.local;
    }

    public boolean isRelated() {
        return follow == FollowType.related;
    }
}
