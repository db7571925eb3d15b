/*
 * Keeps one download record and maps it to Struct fields 1 to 7: url, cover url, local path and
 * title held as StringValue, plus status, update time and file size. The setters turn Strings into
 * StringValue, and the getters turn them back, returning null when nothing is set. serializeTo
 * skips unset text fields and always writes the three numbers. parseFrom reads all seven after the
 * usual chain search.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.StringValue;
import com.uc.base.data.core.Struct;

public class VideoDownloadItem extends QuakeData {
    protected final int typeId = 31359879;
    private StringValue url;
    private StringValue coverUrl;
    private StringValue localPath;
    private StringValue title;
    /**
     * status has no accessor, so it changes only through parseFrom; serializeTo writes it as field
     * 5.
     */
    private int status;
    public long updateTime;
    public long fileSize;

    /**
     * A null argument clears the url instead of building a StringValue; setCoverUrl and
     * setLocalPath follow the same rule.
     */
    public final void setUrl(String str) {
        StringValue value = null;
        if (str != null) {
            value = StringValue.from(str);
        }
        this.url = value;
    }

    public final String getUrl() {
        return this.url == null ? null : this.url.toString();
    }

    public final void setCoverUrl(String str) {
        StringValue value = null;
        if (str != null) {
            value = StringValue.from(str);
        }
        this.coverUrl = value;
    }

    public final String getCoverUrl() {
        return this.coverUrl == null ? null : this.coverUrl.toString();
    }

    public final void setLocalPath(String str) {
        StringValue value = null;
        if (str != null) {
            value = StringValue.from(str);
        }
        this.localPath = value;
    }

    public final String getLocalPath() {
        return this.localPath == null ? null : this.localPath.toString();
    }

    public final void setTitle(String str) {
        this.title = StringValue.from(str);
    }

    public final String getTitle() {
        return this.title == null ? null : this.title.toString();
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", this.typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Text fields are left out when null; status, updateTime and fileSize always go in, so
        // zero values round-trip as zero.
        if (this.url != null) {
            struct.set(1, "", this.url);
        }
        if (this.coverUrl != null) {
            struct.set(2, "", this.coverUrl);
        }
        if (this.localPath != null) {
            struct.set(3, "", this.localPath);
        }
        if (this.title != null) {
            struct.set(4, "", this.title);
        }
        struct.set(5, "", this.status);
        struct.set(6, "", this.updateTime);
        struct.set(7, "", this.fileSize);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // A higher incoming id is followed along next until typeId matches; no match returns false
        // and keeps every field.
        if (struct.typeId > this.typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != this.typeId);
        }
        // Field numbers mirror serializeTo: 1 is url, 2 cover url, 3 local path, 4 title, 5
        // status, 6 update time and 7 file size.
        this.url = struct.getStringValue(1);
        this.coverUrl = struct.getStringValue(2);
        this.localPath = struct.getStringValue(3);
        this.title = struct.getStringValue(4);
        this.status = struct.getInt(5);
        this.updateTime = struct.getLong(6);
        this.fileSize = struct.getLong(7);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == this.typeId ? new VideoDownloadItem() : null;
            default:
                return null;
        }
    }
}
