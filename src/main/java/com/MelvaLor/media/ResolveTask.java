/*
 * Contract for a runnable resolve job: start queues it, cancel stops it, and reject handles a pool
 * refusal.
 */
package com.MelvaLor.media;

public interface ResolveTask extends Runnable {
    void cancel();

    VideoSource getSource();

    void reject();

    void start();
}
