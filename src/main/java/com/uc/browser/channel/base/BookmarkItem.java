package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.BookmarkModifyFlags;

/**
 * A bookmark or bookmark folder as it is stored and synced. Its local id is the sync luid. The
 * changes made to it since the last sync are kept as bits of modifyFlag (title, url, path, order),
 * which the database stores and the sync request sends.
 */
public final class BookmarkItem extends BaseRecord {
    private static final int MODIFIED_TITLE = 1;
    private static final int MODIFIED_URL = 2;
    private static final int MODIFIED_PATH = 4;
    private static final int MODIFIED_ORDER = 8;

    public String path;
    public String title;
    public String url;
    /** The title for a folder and the url for a bookmark. */
    public String label;
    /** 1 for a folder, 0 for a bookmark. */
    public int folder;
    public int flags;
    public int kind;
    public String extraInfo;
    public int orderIndex;
    /** Where it comes from: 1 phone, 2 pc, 3 pad. */
    public int property = 1;
    public String deviceType;
    public long parentId;
    public long pathId;
    public long createTime;
    private long id;
    private String fingerprint;
    private int modifyFlag;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
        setLuid(String.valueOf(id));
    }

    public final void setLuid(long id) {
        setId(id);
    }

    public final String getFingerprint() {
        return fingerprint;
    }

    public final void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /** The operation the next sync sends for it; the same value as the sync op type. */
    public final int getOptState() {
        return getOpType();
    }

    public final void setOptState(int state) {
        setOpType(state);
    }

    public final int getProperty() {
        return property;
    }

    public final void setFlag(int flags) {
        this.flags = flags;
    }

    public final int getModifyFlag() {
        return modifyFlag;
    }

    public final void setModifyFlag(int modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public final void setOrderIndex(int orderIndex) {
        if (this.orderIndex != orderIndex) {
            this.orderIndex = orderIndex;
            modifyFlag |= MODIFIED_ORDER;
        }
    }

    /** True when the title changed. */
    public final boolean updateTitle(String title) {
        if (title == null ? this.title == null : title.equals(this.title)) {
            return false;
        }
        this.title = title;
        modifyFlag |= MODIFIED_TITLE;
        return true;
    }

    /** Marks the title as changed for the next sync; true when it was not marked yet. */
    public final boolean markTitleModified(String title) {
        boolean marked = (modifyFlag & MODIFIED_TITLE) == 0;
        this.title = title;
        modifyFlag |= MODIFIED_TITLE;
        return marked;
    }

    public final boolean updateUrl(String url) {
        if (url == null ? this.url == null : url.equals(this.url)) {
            return false;
        }
        this.url = url;
        modifyFlag |= MODIFIED_URL;
        return true;
    }

    public final boolean updatePath(String path) {
        if (path == null ? this.path == null : path.equals(this.path)) {
            return false;
        }
        this.path = path;
        modifyFlag |= MODIFIED_PATH;
        return true;
    }

    public final boolean isTitleChanged() {
        return (modifyFlag & MODIFIED_TITLE) != 0;
    }

    public final boolean isUrlChanged() {
        return (modifyFlag & MODIFIED_URL) != 0;
    }

    public final boolean isOrderChanged() {
        return (modifyFlag & MODIFIED_ORDER) != 0;
    }

    /** The changed fields as BookmarkModifyFlags (a moved path is a new parent); null when none. */
    public final byte[] getModifyFlagData() {
        if (modifyFlag == 0) {
            return null;
        }
        BookmarkModifyFlags flags = new BookmarkModifyFlags();
        flags.titleFlag = isTitleChanged() ? 1 : 0;
        flags.urlFlag = isUrlChanged() ? 1 : 0;
        flags.parentFlag = (modifyFlag & MODIFIED_PATH) != 0 ? 1 : 0;
        return flags.toByteArray();
    }

    /** Takes the other's content; its own ids stay. */
    public final void copyFrom(BookmarkItem other) {
        path = other.path;
        title = other.title;
        url = other.url;
        label = other.label;
        folder = other.folder;
        flags = other.flags;
        kind = other.kind;
        extraInfo = other.extraInfo;
        orderIndex = other.orderIndex;
        property = other.property;
        deviceType = other.deviceType;
        parentId = other.parentId;
        pathId = other.pathId;
        createTime = other.createTime;
        fingerprint = other.fingerprint;
        platform = other.platform;
    }
}
