/*
 * Holds one play record (title, subtitle, position, duration, extra text, update time, file name
 * and play state) and converts it to and from a Struct whose numbered fields 1 to 8 follow the
 * declaration order. serializeTo writes the fields. parseFrom first finds the matching Struct in a
 * chain, then reads them back. createQuake builds a fresh instance only when given this class's
 * registered type id, and getInstance hands out one shared object.
 */
package com.uc.browser.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.QuakeData;
import com.uc.base.data.core.Struct;

public class CloudPlayItem extends QuakeData {
    /**
     * Id from registerType; createStruct stamps it on every Struct, and parseFrom and createQuake
     * compare against it.
     */
    protected static final int typeId = registerType(-588827359, CloudPlayItem.class);
    public String title;
    public String subtitle;
    public int playPosition;
    public int duration;
    public String extra;
    public long updateTime;
    public String fileName;
    public int playState;

    /**
     * Single shared instance returned by getInstance.
     */
    private static CloudPlayItem instance = new CloudPlayItem();

    @Override
    public byte version() {
        return (byte) 2;
    }

    public static CloudPlayItem getInstance() {
        return instance;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Null strings are omitted. playPosition, duration, updateTime and playState are always
        // written, so zero is stored rather than left absent.
        if (this.title != null) {
            struct.set(1, "", this.title);
        }
        if (this.subtitle != null) {
            struct.set(2, "", this.subtitle);
        }
        struct.set(3, "", this.playPosition);
        struct.set(4, "", this.duration);
        if (this.extra != null) {
            struct.set(5, "", this.extra);
        }
        struct.set(6, "", this.updateTime);
        if (this.fileName != null) {
            struct.set(7, "", this.fileName);
        }
        struct.set(8, "", this.playState);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        // A null Struct counts as success and leaves every field as it was.
        if (struct == null) {
            return true;
        }
        // When the given Struct's id is higher, the next chain is walked until an entry with this
        // id turns up; running off the end returns false with no field touched. An equal or lower
        // id is read as is.
        if (struct.typeId > typeId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != typeId);
        }
        // Field numbers must match serializeTo: 1 is title through 8 for playState.
        this.title = struct.getString(1);
        this.subtitle = struct.getString(2);
        this.playPosition = struct.getInt(3);
        this.duration = struct.getInt(4);
        this.extra = struct.getString(5);
        this.updateTime = struct.getLong(6);
        this.fileName = struct.getString(7);
        this.playState = struct.getInt(8);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        // Only a category 1 id that also equals typeId yields a new object; anything else gives
        // null.
        switch (typeCategory(i)) {
            case 1:
                return i == typeId ? new CloudPlayItem() : null;
            default:
                return null;
        }
    }
}
