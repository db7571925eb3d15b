/*
 * Keeps up to three hosts in insertion order, each mapped to a ReferrerItem whose count starts at
 * one.
 */
package com.MelvaLor.Network;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ReferrerList implements Serializable {
    public LinkedHashMap entries;

    public ReferrerList() {
        super();
        this.entries = new LinkedHashMap(3);
    }

    public final boolean addEntry(String host) {
        // Null or empty hosts are rejected, as is any host once three are held. Re-adding a known
        // host below the limit replaces its item, resetting count to 1.
        if (TextUtils.isEmpty(host) || this.entries.size() >= 3) {
            return false;
        }
        assert host != null && host.length() > 0;
        ReferrerItem item = new ReferrerItem(this);
        item.count = 1;
        this.entries.put(host, item);
        return true;
    }

}
