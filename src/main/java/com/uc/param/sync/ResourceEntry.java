package com.uc.param.sync;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

/** One resource of a resource server: its name, code, address, check sum and when it was fetched. */
public final class ResourceEntry extends ProtoMessage {
    public String name;
    public String resCode;
    public String url;
    public String sumInfo;
    /** When it was last fetched, in seconds. */
    public int time;

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct s = new QuakeStruct("", 50);
        s.addField(1, "", 2, 12);
        s.addField(2, "", 1, 12);
        s.addField(3, "", 1, 12);
        s.addField(4, "", 1, 12);
        s.addField(5, "", 1, 1);
        return s;
    }

    @Override
    protected boolean serializeTo(QuakeStruct s) {
        s.setString(1, "", name);
        s.setString(2, "", resCode);
        s.setString(3, "", url);
        s.setString(4, "", sumInfo);
        s.setInt(5, "", time);
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct s) {
        name = s.getString(1);
        resCode = s.getString(2);
        url = s.getString(3);
        sumInfo = s.getString(4);
        time = s.getInt(5);
        return true;
    }

    @Override
    protected Quake createQuake(int fieldId) {
        return new ResourceEntry();
    }
}
