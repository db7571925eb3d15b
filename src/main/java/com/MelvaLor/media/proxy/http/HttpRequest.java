package com.MelvaLor.media.proxy.http;

import com.MelvaLor.Public.Interface.media.proxy.Range;

import java.util.Map;

/**
 * A request a player sent to the proxy, as HttpRequestBuilder parsed it.
 */
public final class HttpRequest {
    public final RequestLine requestLine;
    public final Map<String, String[]> headers;
    /** The requested bytes as [start, end), from the Range header; null when there is none. */
    public final Range range;

    HttpRequest(RequestLine requestLine, Map<String, String[]> headers, Range range) {
        this.requestLine = requestLine;
        this.headers = headers;
        this.range = range;
    }

    public static final class RequestLine {
        public final String method;
        public final String path;
        public final String version;

        RequestLine(String method, String path, String version) {
            this.method = method;
            this.path = path;
            this.version = version;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + version;
        }
    }
}
