/*
 * Wraps a queued task so that, after it runs on the dispatcher's handler thread, the dispatcher is
 * marked idle and posts the next pending request.
 */
package com.uc.browser.myvideo.thumbnail;

final class DispatchTask implements Runnable {
    final RequestDispatcher owner;
    final Runnable task;

    DispatchTask(RequestDispatcher requestDispatcher, Runnable runnable) {
        this.owner = requestDispatcher;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
        // busy must be cleared before dispatchNext, because dispatchNext posts nothing while busy
        // is set.
        this.owner.busy = false;
        this.owner.dispatchNext();
    }
}
