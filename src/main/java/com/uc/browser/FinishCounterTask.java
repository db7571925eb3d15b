/*
 * Counts finish signals on the controller. Every second run resets the count, wakes one waiter on
 * controller.lock and interrupts the main thread.
 */
package com.uc.browser;

final class FinishCounterTask implements Runnable {
    final BrowserController controller;

    FinishCounterTask(BrowserController browserController) {
        this.controller = browserController;
    }

    @Override
    public final synchronized void run() {
        this.controller.startCount = Integer.valueOf(this.controller.startCount.intValue() + 1);
        new StringBuilder("VENDORBROWSER will finished  ").append(this.controller.startCount).append(" ").append(Thread.currentThread().getName());
        // On the second call the count goes back to 0, so the cycle repeats every two runs.
        if (this.controller.startCount.intValue() == 2) {
            this.controller.startCount = Integer.valueOf(0);
            synchronized (this.controller.lock) {
                this.controller.lock.notify();
                try {
                    // Any throwable from interrupt is swallowed.
                    this.controller.mainThread.interrupt();
                } catch (Throwable th) {
                }
            }
        }
    }
}
