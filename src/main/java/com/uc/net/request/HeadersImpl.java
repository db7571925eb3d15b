package com.uc.net.request;

import com.uc.net.http.ResponseHeaders;
import com.uc.net.util.TextBuffer;

/**
 * The response headers as the request reads them: rawContentLength is -2 for a chunked body, else
 * 0 (the Content-Length header then gives the length), and connection is the Connection (or
 * Proxy-Connection) value.
 */
final class HeadersImpl extends ResponseHeaders {
    long rawContentLength = 0;
    String connection;

    @Override
    public final void onTransferEncodingHeader(TextBuffer line, int mark, String value) {
        if (value != null && value.toLowerCase(java.util.Locale.ENGLISH).indexOf("chunked") >= 0) {
            this.rawContentLength = -2;
        }
    }

    @Override
    public final void onConnectionHeader(TextBuffer line, int mark) {
        this.connection = line.substringTrimmed(mark, line.length);
    }
}
