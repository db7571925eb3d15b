package com.MelvaLor.media.proxy.http;

import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.proxy.MediaSourceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses the header of a media server's response (kept across reads), and writes the headers of
 * the responses the proxy gives players (with the source's Last-Modified, ETag and
 * Content-Type).
 */
public final class HttpResponseParser extends HttpHeaderReader {

    /**
     * The response header once complete, else null with the buffer consumed. The bytes after
     * the header stay in the buffer: they start the body.
     */
    public HttpResponse parse(ByteBuffer buffer) throws IOException {
        String header = read(buffer);
        if (header == null) {
            return null;
        }
        String[] lines = header.split("\r\n");
        String[] parts = lines[0].split(" ", 3);
        if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
            throw new IOException("bad status line: " + lines[0]);
        }
        int code;
        try {
            code = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            throw new IOException("bad status line: " + lines[0]);
        }
        Map<String, String[]> fields = parseFields(lines);
        long length = Long.MAX_VALUE;
        String[] lengths = fields.get("content-length");
        if (lengths != null) {
            try {
                length = Long.parseLong(lengths[0]);
            } catch (NumberFormatException e) {
                length = -1;
            }
        }
        return new HttpResponse(new HttpResponse.StatusLine(parts[0], code,
                parts.length > 2 ? parts[2] : ""), fields, length);
    }

    /**
     * The header answering a player's request for range [start, end) of the source: 200 for the whole
     * source, else 206 with its Content-Range.
     */
    public static String build(Range range, SourceInfo info) {
        StringBuilder sb = new StringBuilder();
        boolean whole = range.start == 0 && range.end >= info.length;
        sb.append(whole ? "HTTP/1.1 200 OK\r\n" : "HTTP/1.1 206 Partial Content\r\n");
        Map<String, String> headers = new HashMap<>();
        if (info instanceof MediaSourceInfo) {
            ((MediaSourceInfo) info).toHeaders(headers);
        }
        if (!headers.containsKey("Content-Type")) {
            if (info.type == SourceType.MP4) {
                headers.put("Content-Type", "video/mp4");
            } else if (SourceType.isM3U8(info.type)) {
                headers.put("Content-Type", "application/vnd.apple.mpegurl");
            }
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        sb.append("Accept-Ranges: bytes\r\n");
        sb.append("Content-Length: ").append(range.end - range.start).append("\r\n");
        if (!whole) {
            sb.append("Content-Range: bytes ").append(range.start).append('-').append(range.end - 1)
                    .append('/').append(info.length).append("\r\n");
        }
        return sb.append("\r\n").toString();
    }
}
