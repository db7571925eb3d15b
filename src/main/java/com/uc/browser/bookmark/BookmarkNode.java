/*
 * Plain bookmark record with public fields that converts into a BookmarkItem. The PROPERTY and
 * DEVICE_TYPE constants pair up: pc with 2, pad with 3, phone with 1. toBookMarkContent maps the
 * device type to the item's property and marks the device segment of the path.
 */
package com.uc.browser.bookmark;

import com.uc.browser.channel.base.BookmarkItem;
import com.uc.browser.channel.base.BookmarkPaths;
import com.uc.util.text.StringUtils2;

public class BookmarkNode {
    public static final String DEVICE_TYPE_PAD = "pad";
    public static final String DEVICE_TYPE_PC = "pc";
    public static final String DEVICE_TYPE_PHONE = "phone";
    public static final int INVALID_ID = -1;
    public static final int PROPERTY_PAD = 3;
    public static final int PROPERTY_PC = 2;
    public static final int PROPERTY_PHONE = 1;
    /**
     * As a regex this matches one backslash, which toBookMarkContent replaces with
     * BookmarkPaths.SEPARATOR.
     */
    public static final String REX_FOR_OLD_DATA_LOCAL_PATH_SEPERATOR = "\\\\";
    public static final int ROOT_DIR_ID = 0;
    public static final int TYPE_BOOKMARK = 0;
    public static final int TYPE_DIRECTORY = 1;
    public long createTime;
    public String deviceType;
    public int id;
    public int layer;
    public int orderIndex;
    public String path;
    public int type;
    public String url;
    public String title = null;
    public int property = 1;
    public int parentId;

    @Override
    public String toString() {
        return "title : " + this.title + " url = " + this.url + " path = " + this.path + " id = " + this.id + " parentId = " + this.parentId + " layer = " + this.layer;
    }

    public static BookmarkNode getBookmarkNodeObject() {
        return new BookmarkNode();
    }

    /**
     * Directories use the title as the label; bookmarks use the url. An orderIndex of 0 is
     * replaced by Integer.MAX_VALUE on this node as well as on the item.
     */
    public BookmarkItem toBookMarkContent(boolean isRoot) {
        BookmarkItem item = new BookmarkItem();
        if (this.type == TYPE_DIRECTORY) {
            item.label = this.title;
        } else {
            item.label = this.url;
        }
        item.title = this.title;
        item.property = PROPERTY_PHONE;
        item.parentId = this.parentId;
        item.deviceType = this.deviceType;
        if (this.orderIndex == 0) {
            this.orderIndex = Integer.MAX_VALUE;
        }
        item.orderIndex = this.orderIndex;
        item.folder = this.type;
        item.createTime = this.createTime;
        // Only a non-empty path sets item.path and can change the property, and deviceType must
        // then be non-null. Example: deviceType "pc" with path "pc\Work" becomes "`pc`" +
        // SEPARATOR + "Work" with property 2. Any type other than pc or pad keeps property 1.
        if (!StringUtils2.isEmpty(this.path)) {
            String path = this.path.replaceAll(REX_FOR_OLD_DATA_LOCAL_PATH_SEPERATOR, BookmarkPaths.SEPARATOR);
            if (this.deviceType.equals(DEVICE_TYPE_PC)) {
                path = path.replaceFirst(DEVICE_TYPE_PC, "`pc`");
                item.property = PROPERTY_PC;
            } else if (this.deviceType.equals(DEVICE_TYPE_PAD)) {
                path = path.replaceFirst(DEVICE_TYPE_PAD, "`pad`");
                item.property = PROPERTY_PAD;
            } else {
                item.property = PROPERTY_PHONE;
            }
            item.path = path;
        }
        if (isRoot) {
            item.setFlag(0);
        }
        return item;
    }
}
