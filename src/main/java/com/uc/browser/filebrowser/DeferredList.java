/*
 * Keeps a list of listeners guarded by its own monitor, with queues for changes requested while a
 * DeferredActionRunnable is iterating it. post schedules one pass of a callback over the items on
 * the given handler.
 */
package com.uc.browser.filebrowser;

import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;

public final class DeferredList implements Iterable {
    LinkedList added;
    boolean clearPending;
    LinkedList items;
    boolean iterating;
    LinkedList removed;

    public DeferredList() {
        items = new LinkedList();
        removed = new LinkedList();
        added = new LinkedList();
    }

    public final Iterator iterator() {
        return items.iterator();
    }

    public final void post(Handler handler, ItemCallback callback) {
        handler.post(new DeferredActionRunnable(this, callback));
    }

}
