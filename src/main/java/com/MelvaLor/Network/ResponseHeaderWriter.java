package com.MelvaLor.Network;

/** Hands each response header to the native response being built. */
final class ResponseHeaderWriter implements HeaderSink {
    private final LoadListener listener;
    private final int nativeResponse;

    ResponseHeaderWriter(LoadListener listener, int nativeResponse) {
        this.listener = listener;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void onHeader(String name, String value) {
        listener.nativeSetResponseHeader(nativeResponse, name, value);
    }
}
