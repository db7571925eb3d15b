/*
 * Serial work queue keyed by string. ImageLoader.load puts PendingRequests at the front of the
 * list and into the map, and dispatchNext posts one task at a time to the handler, newest first.
 * The busy flag links the two: it is set when a task is posted and cleared by DispatchTask after
 * the task runs, which then dispatches the next.
 */
package com.uc.browser.myvideo.thumbnail;

import android.os.Handler;

import java.util.HashMap;

public final class RequestDispatcher {
    /**
     * Set here when a task is posted and cleared by DispatchTask on the handler thread.
     */
    boolean busy = false;
    protected Handler handler = null;
    /**
     * Guards queue and pending; dispatchNext additionally synchronizes on the dispatcher itself.
     */
    Object lock = new Object();
    LruList queue = null;
    HashMap pending = null;

    public RequestDispatcher(Handler handler) {
        this.handler = handler;
        this.pending = new HashMap();
        this.queue = new LruList();
    }

    /**
     * Every queued task is wrapped, so its completion triggers the next dispatch.
     */
    final Runnable wrap(Runnable runnable) {
        return new DispatchTask(this, runnable);
    }

    // Posts the most recently queued request unless one is still running
    final synchronized void dispatchNext() {
        if (this.handler != null && this.queue != null && this.pending != null) {
            ListNode listNode;
            PendingRequest pendingRequest;
            // Skips nodes whose value or map entry is gone, until one task is posted or the list
            // is empty.
            while (!this.busy) {
                synchronized (this.lock) {
                    LruList lruList = this.queue;
                    // head.next is the most recently inserted or promoted key, so the queue runs
                    // last in, first out.
                    listNode = lruList.head.next == lruList.head ? null : lruList.head.next;
                    if (listNode != null) {
                        listNode.remove();
                    }
                    if (listNode == null) {
                        return;
                    } else if (listNode.value == null) {
                        continue;
                    } else {
                        String obj = listNode.value.toString();
                        // Removing the map entry together with the node keeps map and list in
                        // step; a later load of this key starts a fresh entry.
                        pendingRequest = (PendingRequest) this.pending.remove(obj);
                    }
                }
                if (!(pendingRequest == null || pendingRequest.task == null)) {
                    // The task runs on the handler's thread, and setting busy blocks further posts
                    // until DispatchTask clears it.
                    this.handler.post(pendingRequest.task);
                    this.busy = true;
                    return;
                }
            }
        }
    }
}
