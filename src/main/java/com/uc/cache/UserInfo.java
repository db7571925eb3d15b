/*
 * Maps a user record to and from a QuakeStruct: three ByteStrings under ids 1 to 3 and an int
 * level under id 4. serializeTo skips null ByteStrings but always writes level, and parseFrom
 * assigns all four fields from their ids.
 */
package com.uc.cache;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/**
 * nickname is private and only exposed as a String; name and avatar are public ByteStrings.
 */
public final class UserInfo extends ProtoMessage {
    /**
     * Assigned only in parseFrom, so a UserInfo built by hand always has a null nickname.
     */
    private ByteString nickname;
    public ByteString name;
    public ByteString avatar;
    public int level;

    /**
     * Returns null when nickname is null.
     */
    public final String getNickname() {
        // Gives the text of nickname, or null when it is null.
        return this.nickname == null ? null : this.nickname.toString();
    }

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 1, 12);
        struct.addField(2, "", 1, 12);
        struct.addField(3, "", 1, 12);
        struct.addField(4, "", 1, 1);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct) {
        if (this.nickname != null) {
            struct.setByteString(1, this.nickname);
        }
        if (this.name != null) {
            struct.setByteString(2, this.name);
        }
        if (this.avatar != null) {
            struct.setByteString(3, this.avatar);
        }
        // Written without a check, so a level of 0 is stored and cannot be told apart from an
        // unset level.
        struct.setInt(4, this.level);
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct) {
        this.nickname = struct.getByteString(1);
        this.name = struct.getByteString(2);
        this.avatar = struct.getByteString(3);
        this.level = struct.getInt(4);
        return true;
    }

    @Override
    protected final Quake createQuake(int tagId) {
        return new UserInfo();
    }
}
