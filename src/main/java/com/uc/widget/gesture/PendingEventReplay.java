/*
 * Replays the touch events HorizonScroller queued in pendingEvents into its web window, then
 * empties the queue. Each run first clears justEnded and dispatchPending. A queue older than 2000
 * ms by pendingEventsTime, or stamped in the future, is dropped without replay. dispatchingEvents
 * stays true for the whole replay.
 */
package com.uc.widget.gesture;

import android.view.MotionEvent;

import com.uc.util.assistant.ErrorReporter;

import java.util.Iterator;

final class PendingEventReplay implements Runnable {
    final HorizonScroller scroller;

    PendingEventReplay(HorizonScroller horizonScroller) {
        this.scroller = horizonScroller;
    }

    @Override
    public final void run() {


        this.scroller.justEnded = false;
        this.scroller.dispatchPending = false;

        if (
                this.scroller.pendingEvents != null
                        &&  this.scroller.pendingEvents.size() > 0
        ) {
            long elapsed = System.currentTimeMillis() -  this.scroller.pendingEventsTime;
            // events older than two seconds are dropped instead of replayed
            if (
                    elapsed < 0 || elapsed > 2000
            ) {
                this.scroller.pendingEvents.clear();
                return;
            }

            this.scroller.dispatchingEvents = true;
            try {
                Iterator it = this.scroller.pendingEvents.iterator();
                while (it.hasNext()) {
                    this.scroller.webWindow.dispatchTouchEvent((MotionEvent) it.next());
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }

            this.scroller.dispatchingEvents = false;
            this.scroller.pendingEvents.clear();
        }

    }
}
