package com.MelvaLor.Network;

import java.io.InputStream;

/**
 * Serves a response from a stream instead of the network: load reports status (in prepareStream),
 * headers, the data in buffer-sized pieces and the end to the listener, in the order a network
 * response does.
 */
abstract class WebViewWrapper {
    protected final RequestListener listener;
    protected InputStream stream;
    protected long contentLength = -1;
    protected final byte[] buffer = new byte[8192];

    WebViewWrapper(RequestListener listener) {
        this.listener = listener;
    }

    /** Opens the stream and reports the status; false when there is nothing to serve. */
    protected abstract boolean prepareStream();

    /** Sends the next piece of data; true once the stream is done. */
    protected abstract boolean readData();

    protected abstract void fillHeaders(ResponseHeaders headers);

    final void load() {
        if (!prepareStream()) {
            return;
        }
        ResponseHeaders headers = new ResponseHeaders();
        fillHeaders(headers);
        if (this.contentLength > 0) {
            headers.contentLength = this.contentLength;
        }
        this.listener.headers(headers);
        while (!readData()) {
        }
        this.listener.endData();
    }
}
