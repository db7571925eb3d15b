package com.uc.param.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/** One server parameter: its name (field 1) and value (field 2). */
public final class UcParamItem extends ProtoMessage {
    private String key;
    private String value;

    public UcParamItem() {
    }

    public UcParamItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 12);
        struct.addField(2, "", 1, 12);
        return struct;
    }

    @Override
    protected boolean serializeTo(QuakeStruct struct) {
        if (key == null) {
            return false;
        }
        struct.setString(1, "", key);
        struct.setString(2, "", value);
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct struct) {
        key = struct.getString(1);
        value = struct.getString(2);
        return key != null;
    }

    @Override
    protected Quake createQuake(int fieldId) {
        return new UcParamItem();
    }
}
