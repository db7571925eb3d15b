/*
 * Serves a load from an HttpCacheEntry. prepareStream opens the entry and reports its status and
 * length to the listener. readData then passes chunks to the listener, and fillHeaders copies the
 * cached headers.
 */
package com.MelvaLor.Network;

import java.io.IOException;

final class StreamLoadTask extends WebViewWrapper {
    HttpCacheEntry source;

    StreamLoadTask(RequestListener request, HttpCacheEntry cached) {
        super(request);
        this.source = cached;
    }

    @Override
    protected final boolean prepareStream() {
        this.stream = this.source.openStream();
        this.contentLength = this.source.bytesWritten;
        // Reports the entry's stored status code with a fixed "OK" text, whatever the code is.
        this.listener.status(1, 1, this.source.statusCode, "OK");
        return true;
    }

    @Override
    protected final boolean readData() {
        // Returns true when reading is over (no stream, end of stream, a short read or an error)
        // and false when a full buffer suggests more data remains.
        boolean retval = true;
        if (this.stream != null) {
            try {
                int nread = this.stream.read(this.buffer);
                if (nread > 0) {
                    this.listener.data(this.buffer, nread);
                    // A full buffer means more data may follow
                    if (nread == this.buffer.length) {
                        retval = false;
                    }
                }
            } catch (IOException e) {
                // A read failure is reported to the listener as error -13 and ends reading.
                this.listener.error(-13, e.getMessage());
            }
        }
        return retval;
    }

    @Override
    protected final void fillHeaders(ResponseHeaders headers) {
        this.source.writeHeaders(headers);
    }

    @Override
    protected final void finalize() {
        if (this.stream != null) {
            try {
                this.stream.close();
                this.stream = null;
            } catch (IOException e) {
            }
        }
    }
}
