/*
 * Protocol message for a group: an int id in field 1, an optional byte-string name in field 2, an
 * int sort order in field 3, and repeated VideoText entries in field 4. serializeTo and parseFrom
 * use the same field numbers as createStruct, so renumbering a field must be done in all three.
 */
package com.uc.browser.myvideo.protocol;

import com.uc.base.core.quake.QuakeObject;
import com.uc.base.core.quake.QuakeString;
import com.uc.base.data.quake.QuakeStruct;
import com.uc.base.data.quake.message.ProtoMessage;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoGroup extends ProtoMessage {
    public int groupId;
    public ArrayList episodes = new ArrayList();
    private int sortOrder;
    private QuakeString groupName;

    @Override
    protected final QuakeStruct createStruct() {
        QuakeStruct struct = new QuakeStruct("", 50);
        struct.addField(1, "", 2, 1);
        struct.addField(2, "", 1, 12);
        struct.addField(3, "", 1, 1);
        struct.addMessageField(4, "", 3, new VideoText());
        return struct;
    }

    @Override
    protected final boolean serializeTo(QuakeStruct output) {
        output.setInt(1, this.groupId);
        // A null name is skipped, so field 2 is left out of the output.
        if (this.groupName != null) {
            output.setByteString(2, this.groupName);
        }

        output.setInt(3, this.sortOrder);
        if (this.episodes != null) {
            Iterator iterator = this.episodes.iterator();

            while(iterator.hasNext()) {
                VideoText object = (VideoText)iterator.next();
                output.addMessage(4, object);
            }
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(QuakeStruct input) {
        this.groupId = input.getInt(1);
        this.groupName = QuakeString.fromBytes(input.getBytes(2));
        this.sortOrder = input.getInt(3);
        // The episode list is cleared before reading so repeated parses do not keep entries from
        // earlier ones.
        this.episodes.clear();

        int size = input.getCount(4);
        for(int i = 0; i < size; ++i) {
            this.episodes.add((VideoText)input.getMessage(4, i, new VideoText()));
        }

        return true;
    }

    @Override
    protected final QuakeObject createQuake(int kind) {
        // Ignores kind and returns a fresh empty VideoGroup.
        return new VideoGroup();
    }
}
