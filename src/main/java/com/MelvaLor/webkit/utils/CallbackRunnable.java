/*
 * Wraps a TaskHost as a Runnable whose run simply calls the host's runCallback.
 */
package com.MelvaLor.webkit.utils;

final class CallbackRunnable implements Runnable {

    final TaskHost owner;
    CallbackRunnable(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.runCallback();
    }
}
