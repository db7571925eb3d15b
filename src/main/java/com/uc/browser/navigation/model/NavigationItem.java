/*
 * A data holder for one navigation entry, filled field by field, by copying another item, or from
 * a cache Record. Most fields are public and set directly by callers; title, summary and flags are
 * private, and only title has accessors. The Record constructor turns each object field into a
 * String with toString, keeps nulls as null, and reads the image fields only when the record has
 * meta.
 */
package com.uc.browser.navigation.model;

import com.uc.cache.Record;

import java.util.ArrayList;

public class NavigationItem {
    /**
     * Raw list; copyFrom and the Record constructor share the same list object with their source
     * rather than copying it.
     */
    public ArrayList children;
    public int count;
    public String coverUrl;
    public String detail;
    /**
     * Private; written only by copyFrom and by the Record constructor, which takes it from
     * record.width.
     */
    private int flags;
    public int folderId;
    public String hintText;
    String iconPath;
    public String iconUrl;
    public int id;
    public String image;
    public byte[] imageData;
    public String imageDescription;
    public String imageTitle;
    public int imageType;
    public String imageUrl;
    public String label;
    public String labelText;
    public int mHeight;
    public int mWidth;
    public int order;
    String previewPath;
    public String shareUrl;
    private String summary;
    public String tag;
    private String title;
    public int type;
    public String url;
    /** Upgrade entries: download style (0 plain, 2 in the background when memory allows) and status (3 forces the upgrade). */
    public int style;
    public int status;
    /** Upgrade entries: the second download address, the package's checks and size, and its extra download address. */
    public String linkUrl;
    public String md5;
    public String sha1;
    public String signature;
    public int fileSize;
    public String extra;


    public NavigationItem() {
    }

    /**
     * Copy constructor; see copyFrom for which fields are carried over.
     */
    public NavigationItem(NavigationItem obj) {
        copyFrom(obj);
    }

    /**
     * Shallow field-by-field copy: references such as children and imageData are shared with obj.
     * The upgrade fields (style, status, linkUrl, md5, sha1, signature, fileSize, extra) keep
     * their current values. obj must not be null.
     */
    public final void copyFrom(NavigationItem obj) {
        this.title = obj.title;
        this.order = obj.order;
        this.folderId = obj.folderId;
        this.iconUrl = obj.iconUrl;
        this.image = obj.image;
        this.url = obj.url;
        this.label = obj.label;
        this.hintText = obj.hintText;
        this.labelText = obj.labelText;
        this.tag = obj.tag;
        this.detail = obj.detail;
        this.type = obj.type;
        this.id = obj.id;
        this.count = obj.count;
        this.coverUrl = obj.coverUrl;
        this.summary = obj.summary;
        this.flags = obj.flags;
        this.mWidth = obj.mWidth;
        this.mHeight = obj.mHeight;
        this.iconPath = obj.iconPath;
        this.previewPath = obj.previewPath;
        this.shareUrl = obj.shareUrl;
        this.children = obj.children;
        this.imageType = obj.imageType;
        this.imageUrl = obj.imageUrl;
        this.imageTitle = obj.imageTitle;
        this.imageDescription = obj.imageDescription;
        this.imageData = obj.imageData;
    }

    /**
     * Package-private: builds an item from a cache Record. Field names on the two sides do not
     * line up, so the assignments below are the only guide to the mapping. For example,
     * record.score becomes order, record.summary becomes url, and record.width, height and depth
     * become flags, mWidth and mHeight.
     */
    NavigationItem(Record record) {
        this.order = record.score;
        this.folderId = record.rank;
        this.hintText = record.note == null ? null : record.note.toString();
        this.labelText = record.source == null ? null : record.source.toString();
        this.tag = record.cover == null ? null : record.cover.toString();
        this.detail = record.title == null ? null : record.title.toString();
        this.type = record.kind;
        this.id = record.id;
        this.image = record.author == null ? null : record.author.toString();
        this.iconUrl = record.banner == null ? null : record.banner.toString();
        this.url = record.summary == null ? null : record.summary.toString();
        this.label = record.tag == null ? null : record.tag.toString();
        this.flags = record.width;
        this.mWidth = record.height;
        this.mHeight = record.depth;
        this.coverUrl = record.thumb == null ? null : record.thumb.toString();
        this.iconPath = record.link == null ? null : record.link.toString();
        this.previewPath = record.url == null ? null : record.url.toString();
        this.shareUrl = record.extra == null ? null : record.extra.toString();
        this.children = record.entries;
        // Without meta, imageType stays 0 and the four image fields stay null.
        if (record.meta != null) {
            this.imageType = record.meta.flags;
            this.imageUrl = record.meta.ref == null ? null : record.meta.ref.toString();
            this.imageTitle = record.meta.label == null ? null : record.meta.label.toString();
            this.imageDescription = record.meta.extra == null ? null : record.meta.extra.toString();
            this.imageData = record.meta.data;
        }
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * True only for id 1 or 3; any other id, including the default 0, gives false.
     */
    public final boolean isEnabled() {
        return this.id == 1 || this.id == 3;
    }
}
