/*
 * Serializes a list of HostRecords as repeated items under field 1 of a struct with this type's
 * fixed id, and rebuilds the list from such a struct.
 */
package com.uc.browser.webapprec;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.data.struct.StructModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class HostRecordList extends StructModel {
    /**
     * Raw list of HostRecord elements; serializeTo casts each element back.
     */
    ArrayList records;
    protected final int structId;

    public HostRecordList() {
        this.structId = 24104483;
        this.records = new ArrayList();
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        ArrayList records = this.records;
        if(records != null) {
            Iterator iterator = records.iterator();

            while(iterator.hasNext()) {
                struct.addItem(1, "", ((HostRecord)iterator.next()));
            }
        }

        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        boolean flag = true;
        if(struct == null) {
            return flag;
        }

        // When the given id is above this one, the next chain is walked to the matching id,
        // failing if none is found; otherwise the struct is used as is.
        int structId = this.structId;
        if(struct.id > structId) {
            do {
                struct = struct.next;
                if(struct == null) {
                    return false;
                }
            }
            while(struct.id != structId);
        }

        // The list is cleared only after a match is found, so a failed search keeps the current
        // entries.
        this.records.clear();

        int day1 = struct.getCount(1);
        int index;
        for(index = 0; index < day1; ++index) {
            // Each item is parsed into a fresh HostRecord.
            this.records.add((HostRecord)struct.getItem(1, index, new HostRecord()));
        }

        return flag;
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.structId);
    }

    @Override
    protected final Quake createQuake(int structId) {
        HostRecordList result = null;
        // A new list is created only for this type's id in category 1; any other id gives null.
        switch(typeCategory(structId)) {
            case 1:{
                if(structId == this.structId) {
                    result = new HostRecordList();
                }

                break;
            }
        }

        return result;
    }
}
