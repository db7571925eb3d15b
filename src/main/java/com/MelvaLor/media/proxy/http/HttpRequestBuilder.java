package com.MelvaLor.media.proxy.http;

import com.MelvaLor.Public.Interface.media.proxy.Range;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Writes the requests the proxy sends to media servers, and parses the requests players send to
 * the proxy (a parser keeps a partial request across reads).
 */
public final class HttpRequestBuilder extends HttpHeaderReader {

    /**
     * The request for path + query of the source's host; range [start, end) becomes a Range header
     * (none for the whole source), and headers are added as given.
     */
    public static String build(HttpMethod method, String path, String query, Range range,
            Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        sb.append(method.name()).append(' ').append(path).append(query).append(" HTTP/1.1\r\n");
        if (range != null && (range.start > 0 || range.end != Long.MAX_VALUE)) {
            sb.append("Range: bytes=").append(range.start).append('-');
            if (range.end != Long.MAX_VALUE) {
                sb.append(range.end - 1);
            }
            sb.append("\r\n");
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            }
        }
        return sb.append("\r\n").toString();
    }

    /** The request once its header is complete, else null (the bytes are kept for the next call). */
    public HttpRequest parse(ByteBuffer buffer) throws IOException {
        String header = read(buffer);
        if (header == null) {
            return null;
        }
        String[] lines = header.split("\r\n");
        String[] parts = lines[0].split(" ");
        if (parts.length != 3) {
            throw new IOException("bad request line: " + lines[0]);
        }
        Map<String, String[]> fields = parseFields(lines);
        String[] ranges = fields.get("range");
        return new HttpRequest(new HttpRequest.RequestLine(parts[0], parts[1], parts[2]), fields,
                ranges == null ? null : parseRange(ranges[0]));
    }

    /** "bytes=s-E" (E inclusive, may be left out) as [s, E + 1); null for any other form. */
    static Range parseRange(String value) {
        if (!value.startsWith("bytes=")) {
            return null;
        }
        String spec = value.substring(6).trim();
        int dash = spec.indexOf('-');
        if (dash <= 0 || spec.indexOf(',') >= 0) {
            return null;
        }
        try {
            long s = Long.parseLong(spec.substring(0, dash).trim());
            String end = spec.substring(dash + 1).trim();
            long e = end.isEmpty() ? Long.MAX_VALUE : Long.parseLong(end) + 1;
            return e > s ? new Range(s, e) : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
