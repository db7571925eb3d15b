package com.MelvaLor.media.proxy.http;

import java.util.Map;

/**
 * The header of a response a media server sent to the proxy, as HttpResponseParser parsed it.
 */
public final class HttpResponse {
    public final StatusLine statusLine;
    /** Header fields by lower-case name, each with all its values. */
    public final Map<String, String[]> headers;
    /** Long.MAX_VALUE when the header has no Content-Length, -1 when it is not a number. */
    public final long contentLength;

    HttpResponse(StatusLine statusLine, Map<String, String[]> headers, long contentLength) {
        this.statusLine = statusLine;
        this.headers = headers;
        this.contentLength = contentLength;
    }

    public static final class StatusLine {
        public final String version;
        public final int code;
        public final String reason;

        StatusLine(String version, int code, String reason) {
            this.version = version;
            this.code = code;
            this.reason = reason;
        }

        @Override
        public String toString() {
            return version + " " + code + " " + reason;
        }
    }
}
