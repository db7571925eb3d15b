/*
 * Applies a callback to every item of a DeferredList on the handler's thread while holding the
 * list's monitor. During the pass the iterating flag is set, so additions made under the same
 * monitor go to the added queue instead of items. Afterwards the queued removals and then the
 * queued additions are applied, or the whole list is cleared if a clear was requested, and all the
 * queues are emptied.
 */
package com.uc.browser.filebrowser;

import java.util.Iterator;

final class DeferredActionRunnable implements Runnable {
    final ItemCallback callback;
    final DeferredList owner;

    DeferredActionRunnable(DeferredList owner, ItemCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void run() {
        DeferredList list = owner;
        synchronized (list) {
            try {
                owner.iterating = true;
                Iterator iterator = owner.items.iterator();
                while (iterator.hasNext()) {
                	callback.accept(iterator.next());
                }
                // apply the changes queued while iterating
                if (!owner.clearPending) {
	                iterator = owner.removed.iterator();
	                while(iterator.hasNext()){
	                	owner.items.remove(iterator.next());
	                }
	                iterator = owner.added.iterator();
	                while(iterator.hasNext()){
	                	owner.items.add(iterator.next());
	                }
                } else {
                	owner.items.clear();
                }
                owner.clearPending = false;
                owner.removed.clear();
                owner.added.clear();
            } finally {
                // Reset in finally, so later additions go straight to items again even if a
                // callback throws.
                owner.iterating = false;
            }
        }
    }
}
