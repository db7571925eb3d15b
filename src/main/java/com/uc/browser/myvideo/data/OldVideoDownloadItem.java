/*
 * Stores one legacy download entry (title, size and file path) in a Struct named
 * OldVideoDownloadItem as fields 1 to 3. Text is kept as StringValue, and the private file path is
 * exposed only as a String through getFilePath.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.StringValue;
import com.uc.base.data.core.Struct;

public final class OldVideoDownloadItem extends QuakeData {
    protected final int typeId = 26916083;
    public StringValue title;
    public long size;
    private StringValue filePath;

    public final String getFilePath() {
        // Returns null when no path is held, otherwise the StringValue's text.
        return this.filePath == null ? null : this.filePath.toString();
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("OldVideoDownloadItem", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        // A null title or path is left out of the Struct; size is always written, so zero is
        // stored as zero.
        if (this.title != null) {
            struct.set(1, "title", this.title);
        }
        struct.set(2, "size", this.size);
        if (this.filePath != null) {
            struct.set(3, "filePath", this.filePath);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        if (struct.typeId > this.typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != this.typeId);
        }
        // Reads fields 1 to 3 in the same numbering serializeTo writes.
        this.title = struct.getStringValue(1);
        this.size = struct.getLong(2);
        this.filePath = struct.getStringValue(3);
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (typeCategory(i)) {
            case 1:
                return i == this.typeId ? new OldVideoDownloadItem() : null;
            default:
                return null;
        }
    }
}
