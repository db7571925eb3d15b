/*
 * Holds the per-host recommendation state: a table from domain to AppRecord that the controller
 * fills, and a HostRecordList read at construction from the user-directory store under
 * "webappRec"/"hostRecord". When nothing is stored or parsing fails, the list starts empty.
 */
package com.uc.browser.webapprec;

import com.uc.base.data.struct.EncodedString;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;

import java.util.Hashtable;
import java.util.Iterator;

public final class RecordStore {
    Hashtable hostTable;
    HostRecordList records;
    DataStore settings;

    public RecordStore() {
        this.hostTable = new Hashtable(5);
        this.settings = DataStore.forUserDir();

        this.records = new HostRecordList();

        DataResult result = this.settings.readData("webappRec", "hostRecord", false);
        if(result != null) {
            HostRecordList list = new HostRecordList();
            boolean success = list.parseFrom(result.data);
            if(success) {
                this.records = list;
            }
        }
    }

    /**
     * Linear scan in which records with a null host never match; host itself must not be null.
     */
    final HostRecord findRecord(String host) {
        Iterator iterator = this.records.records.iterator();
        HostRecord record;
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            record = (HostRecord)iterator.next();

            if (host.equals(record.host != null ? record.host.toString() : null)) {
                return record;
            }
        }

        record = null;
        return record;
    }

    /**
     * A new record starts with time 0 and count 0 and is added only in memory; callers write the
     * list afterwards.
     */
    final HostRecord getOrCreateRecord(String host) {
        HostRecord record = this.findRecord(host);
        if(record == null) {
            record = new HostRecord();
            record.host = host != null ? EncodedString.fromString(host) : null;
            this.records.records.add(record);
        }

        return record;
    }
}
