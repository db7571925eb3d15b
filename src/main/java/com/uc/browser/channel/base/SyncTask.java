/*
 * Holds one unit of sync work: its type and localKey, header fields copied into ContentHead, and
 * either one entry for a local task or a list of records. A localKey below zero marks a local
 * task, which accepts no records. The items list is guarded by its own lock, so addItem and
 * getItems can be called from different threads. getItems returns a shallow copy for iteration.
 */
package com.uc.browser.channel.base;

import com.uc.browser.channel.proto.BookmarkFlags;
import com.uc.browser.channel.proto.WidgetFlags;
import com.uc.util.log.LogWriter;

import java.util.ArrayList;

public final class SyncTask {
    public int pendingCount;
    public int errorCode;
    public SyncEntry entry;
    ArrayList pendingItems;
    int status = 0;
    public int priority = 1;
    int retryCount = 1;
    public int state = 1;
    public int flags = 0;
    public String name = "";
    public int version = -1;
    public final int type;
    final int localKey;
    private ArrayList items = new ArrayList();
    byte[] header;

    public SyncTask(int type, int localKey) {
        super();
        this.type = type;
        this.localKey = localKey;
        // Types 5001 and 5003 get a header with every listed field flag set to 1, and any other
        // type leaves header null.
        if (this.type == 5001) {
            BookmarkFlags itemFlags = new BookmarkFlags();
            itemFlags.order = 1;
            itemFlags.title = 1;
            itemFlags.path = 1;
            itemFlags.url = 1;
            this.header = itemFlags.toByteArray();
        } else if (this.type == 5003) {
            WidgetFlags itemFlags = new WidgetFlags();
            itemFlags.type = 1;
            itemFlags.title = 1;
            itemFlags.icon = 1;
            itemFlags.url = 1;
            itemFlags.color = 1;
            itemFlags.style = 1;
            itemFlags.order = 1;
            itemFlags.attributes = 1;
            this.header = itemFlags.toByteArray();
        }

    }

    final synchronized void setStatus(int status) {
        this.status = status;
    }

    public final boolean isLocal() {
        return this.localKey < 0;
    }

    /**
     * Null items are ignored. Local tasks refuse items and only log an error with the localKey.
     */
    public final void addItem(BaseRecord item) {
        if (item != null) {
            if (this.isLocal()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Anchro Error:");
                sb.append(this.localKey);
                LogWriter.error(sb.toString());
            } else {
                synchronized (this.items) {
                    this.items.add(item);
                }
            }
        }
    }

    final ArrayList getItems() {
        synchronized (this.items) {
            // The copy is taken under the same lock as addItem, so callers can iterate it while
            // items keep being added.
            return (ArrayList) this.items.clone();
        }
    }
}
