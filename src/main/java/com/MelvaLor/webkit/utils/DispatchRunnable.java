/*
 * Wraps a TaskHost as a Runnable that passes the host's payload to its dispatch, reading payload
 * when run executes rather than at construction.
 */
package com.MelvaLor.webkit.utils;

final class DispatchRunnable implements Runnable {

    final TaskHost owner;
    DispatchRunnable(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dispatch(owner.payload);
    }
}
