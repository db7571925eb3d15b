package com.uc.param.sync;

import com.uc.base.data.core.Quake;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;

/**
 * A resource server: its address (type 0 the query server, type 1 a data server), the resources
 * it gives, how often they are fetched (expiry, in seconds) and when they last were (time).
 */
public final class ResourceItem extends ProtoMessage {
    public int type;
    public String url;
    public String note;
    public String example;
    public int serverType;
    public int expiry;
    public int time;
    /** The server's resources ({@link ResourceEntry}); items and entries are the same list. */
    public ArrayList resources = new ArrayList();
    public ArrayList items = resources;
    public ArrayList entries = resources;

    @Override
    protected QuakeStruct createStruct() {
        QuakeStruct s = new QuakeStruct("", 50);
        s.addField(1, "", 2, 1);
        s.addField(2, "", 1, 12);
        s.addField(3, "", 1, 12);
        s.addField(4, "", 1, 1);
        s.addField(5, "", 1, 1);
        s.addMessageField(6, "", 3, new ResourceEntry());
        s.addField(7, "", 1, 1);
        return s;
    }

    @Override
    protected boolean serializeTo(QuakeStruct s) {
        s.setInt(1, "", type);
        s.setString(2, "", url);
        s.setString(3, "", note);
        s.setInt(4, "", expiry);
        s.setInt(5, "", time);
        for (Object r : resources) {
            s.addMessage(6, (ResourceEntry) r);
        }
        s.setInt(7, "", serverType);
        return true;
    }

    @Override
    protected boolean parseFrom(QuakeStruct s) {
        type = s.getInt(1);
        url = s.getString(2);
        note = s.getString(3);
        expiry = s.getInt(4);
        time = s.getInt(5);
        resources.clear();
        for (int i = 0; i < s.getCount(6); i++) {
            resources.add(s.getMessage(6, i, new ResourceEntry()));
        }
        serverType = s.getInt(7);
        return true;
    }

    @Override
    protected Quake createQuake(int fieldId) {
        return new ResourceEntry();
    }
}
