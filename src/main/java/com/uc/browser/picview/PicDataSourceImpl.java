/*
 * Keeps the ordered list of picture items for the viewer, a current index, and the previous and
 * next page links, and reports changes to the registered PicViewCallback listeners. Items are
 * appended through addItem or setPathAndMode. The URL-based setters find an item through findItem.
 * clearAll recycles every bitmap and sets the list to null, and show() calls clearAll and then
 * allocates a fresh list, so show() must run before items are touched again. Link strings pass
 * through nullIfEmpty before they are stored.
 */
package com.uc.browser.picview;

import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.UcParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PicDataSourceImpl implements PicViewManager {
    /**
     * Items in insertion order; a position here is the index used by getItemAt and currentIndex.
     * The list is null between clearAll and the next show().
     */
    private LinkedList items;
    /**
     * Returned by getItemAt for the index equal to the item count; this class only ever clears it.
     */
    private PicItem pendingItem;
    private List listeners;
    /**
     * -1 means no item has been made current; only setTitle sets a real position.
     */
    private int currentIndex;
    private boolean quickButtonUsed;
    /**
     * Set to true once setSource keeps a link and set back to false only by clearAll; isEmpty
     * returns this flag.
     */
    private boolean hasNavigation;
    private String prevUrl;
    private String prevTitle;
    private String nextUrl;
    private String nextTitle;

    public PicDataSourceImpl() {
        this.currentIndex = -1;
        this.quickButtonUsed = false;
        this.hasNavigation = false;
        this.prevUrl = null;
        this.prevTitle = null;
        this.nextUrl = null;
        this.nextTitle = null;
        this.items = new LinkedList();
        this.listeners = new ArrayList();
    }

    @Override
    public final void addItem(PicItem picItem) {
        // Equality goes through contains(), so a second add of an equal item neither appends nor
        // notifies listeners.
        if (!this.items.contains(picItem)) {
            this.items.add(picItem);
            for (PicViewCallback listener : (List<PicViewCallback>) this.listeners) {
                listener.onItemShown(picItem);
            }
            if (this.pendingItem == null) {
                this.items.size();
            }
        }
    }

    @Override
    public final void setListener(PicViewCallback picViewCallback) {
        // A listener registered twice would receive every callback twice, so duplicates are
        // skipped.
        if (!this.listeners.contains(picViewCallback)) {
            this.listeners.add(picViewCallback);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final void clearAll() {
        // The null check matters because the list is null after a previous clearAll, so a repeated
        // call skips both loops.
        if (this.items != null) {
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                BitmapScaler picItem = (PicItem) iterator.next();
                if (picItem.bitmap != null) {
                    picItem.bitmap.recycle();
                }
            }
        }
        // The stat is reported once per session, because the flag is reset a few lines below.
        if (this.quickButtonUsed) {
            StatsModel.addCustomStats("pic_quickbutton");
        }
        this.currentIndex = -1;
        this.prevUrl = null;
        this.nextUrl = null;
        this.prevTitle = null;
        this.nextTitle = null;
        this.hasNavigation = false;
        this.pendingItem = null;
        this.quickButtonUsed = false;
        if (this.items != null) {
            while (!this.items.isEmpty()) {
                this.items.removeLast();
            }
        }
        this.items = null;
    }

    @Override
    public final PicItem getItemAt(int i) {
        PicItem picItem = null;
        if (i >= 0) {
            if (this.items.size() > i) {
                return (PicItem) this.items.get(i);
            }
            if (this.items.size() == i) {
                return this.pendingItem;
            }
        }
        return picItem;
    }

    @Override
    public final void removeItem(PicItem picItem) {
        // Acts only on an incoming item that has a URL and a bitmap. It finds the stored equal
        // item and copies the width, file size and bitmap into that item, then announces the
        // stored item through onItemUpdated. An item that is not in the list is ignored.
        if (picItem != null && !TextUtils.isEmpty(picItem.url) && picItem.bitmap != null) {
            int indexOf = this.items.indexOf(picItem);
            if (indexOf != -1) {
                PicItem picItem2 = (PicItem) this.items.get(indexOf);
                if (picItem.bitmap != null) {
                    picItem2.imageWidth = picItem.imageWidth;
                    picItem2.fileSize = picItem.fileSize;
                    picItem2.setBitmap(picItem.bitmap);
                }
                notifyItemUpdated(picItem2);
            }
        }
    }

    private void notifyItemUpdated(PicItem picItem) {
        for (PicViewCallback listener : (List<PicViewCallback>) this.listeners) {
            listener.onItemUpdated(picItem);
        }
    }

    @Override
    public final String getCurrentPath() {
        // Does not look at the items; the result comes from the "picmode_recommended" parameter.
        return UcParams.getParam("picmode_recommended");
    }

    @Override
    public final void show() {
        // The new list is created before notifyCleared, so a listener that queries the source
        // during onClear finds an empty list rather than null.
        clearAll();
        this.items = new LinkedList();
        notifyCleared();
    }

    @Override
    public final void setSource(String str, String str2, String str3, String str4) {
        this.nextUrl = nullIfEmpty(str4);
        this.nextTitle = nullIfEmpty(str3);
        this.prevUrl = nullIfEmpty(str2);
        this.prevTitle = nullIfEmpty(str);
        if (this.nextTitle == null) {
            this.nextUrl = null;
        }
        if (this.prevTitle == null) {
            this.prevUrl = null;
        }
        // hasNavigation is never set back to false here, so a later call with all nulls clears the
        // links but leaves the flag true.
        if (this.nextUrl != null || this.prevUrl != null) {
            this.hasNavigation = true;
            this.items.size();
        }
    }

    @Override
    public final void setPathAndMode(String str, int i) {
        // The type is set before addItem so that listeners notified through onItemShown already
        // see it.
        PicItem picItem = new PicItem(null, str, -1, -1);
        picItem.type = i;
        addItem(picItem);
    }

    @Override
    public final void setPath(String str) {
        // Sets type 4 on the matching item without notifying listeners, unlike setTitleAndMode.
        BitmapScaler findItem = findItem(str);
        if (findItem != null) {
            findItem.type = 4;
        }
    }

    @Override
    public final void setTitleAndMode(String str, int i) {
        PicItem findItem = findItem(str);
        if (findItem != null) {
            findItem.type = i;
            notifyItemUpdated(findItem);
        }
    }

    @Override
    public final void setTitle(String str) {
        PicItem findItem = findItem(str);
        if (findItem != null) {
            // The current index is the item's list position, found again by indexOf.
            this.currentIndex = this.items.indexOf(findItem);
            for (PicViewCallback listener : (List<PicViewCallback>) this.listeners) {
                listener.onCurrentItemChanged(findItem);
            }
        }
    }

    /**
     * Returns the first item whose url equals the string; a null string or no match gives null.
     */
    private PicItem findItem(String str) {
        if (str != null) {
            for (PicItem picItem : (List<PicItem>) this.items) {
                if (picItem != null && str.equals(picItem.url)) {
                    return picItem;
                }
            }
        }
        return null;
    }

    private static String nullIfEmpty(String str) {
        // null, "" and the literal "null" all become null; any other string, such as "a", is
        // returned unchanged.
        return (str == null || str.length() != 0) ? "null".equals(str) ? null : str : null;
    }

    @Override
    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public final boolean isEmpty() {
        // Returns the navigation flag, so it is true once a previous or next link has been
        // recorded.
        return this.hasNavigation;
    }

    @Override
    public final String getSubtitle() {
        // Returns the stored previous-page URL.
        return this.prevUrl;
    }

    @Override
    public final String getTitle() {
        // Returns the stored next-page URL.
        return this.nextUrl;
    }

    private void notifyCleared() {
        for (PicViewCallback listener : (List<PicViewCallback>) this.listeners) {
            listener.onClear();
        }
    }
}
