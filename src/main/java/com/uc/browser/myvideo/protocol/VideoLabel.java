/*
 * A name/value pair of strings held in tags 1 and 2. VideoBlock keeps its headers and list as
 * lists of these. getName and getValue return the strings as Strings, or null when unset.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.common.serial.quake.ByteString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

public final class VideoLabel extends ProtoMessage
{
    public ByteString name;
    public ByteString value;

    public final String getName()
    {
        // Returns null when name is null, otherwise name's toString().
        return this.name == null ? null : this.name.toString();
    }

    public final String getValue()
    {
        return this.value == null ? null : this.value.toString();
    }

    @Override
    protected final QuakeStruct createStruct()
    {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 2, 12);
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct struct)
    {
        // Each tag is written only when its field is non-null, so a label with a null value
        // carries only tag 1.
        if (this.name != null) {
            struct.setByteString(1, this.name);
        }
        if (this.value != null) {
            struct.setByteString(2, this.value);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct struct)
    {
        // A parse replaces both fields, so stale values from an earlier parse do not linger.
        this.name = struct.getByteString(1);
        this.value = struct.getByteString(2);
        return true;
    }

    @Override
    protected final Quake createQuake(int structFlag)
    {
        // structFlag is ignored.
        return new VideoLabel();
    }
}
