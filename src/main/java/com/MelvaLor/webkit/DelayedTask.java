/*
 * Runnable that performs one auto-scroll step on the selection controller it holds.
 */
package com.MelvaLor.webkit;

final class DelayedTask implements Runnable {
    final SelectionController target;

    DelayedTask(SelectionController target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runAutoScrollStep();
    }
}
