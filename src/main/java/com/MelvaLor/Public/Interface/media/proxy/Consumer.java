package com.MelvaLor.Public.Interface.media.proxy;

/** Reads a source fragment's data: told when data is ready and when the fragment fails. */
public interface Consumer {
    void onDataReady();

    void onSourceFragmentError(int error, boolean retryHappened);

    String brief();
}
