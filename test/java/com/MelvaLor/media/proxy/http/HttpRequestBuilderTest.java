package com.MelvaLor.media.proxy.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.MelvaLor.Public.Interface.media.proxy.Range;

import org.junit.Test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The requests a player sends to the media proxy, and the ones the proxy sends on. */
public class HttpRequestBuilderTest {
    private static ByteBuffer bytes(String s) {
        return ByteBuffer.wrap(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aRequestSplitAcrossReadsIsParsedOnceItsHeaderEnds() throws IOException {
        HttpRequestBuilder parser = new HttpRequestBuilder();
        assertNull(parser.parse(bytes("GET /v/1.mp4 HTTP/1.1\r\nHost: 127.0.0.1\r\nRan")));
        ByteBuffer rest = bytes("ge: bytes=100-199\r\nX-A: 1\r\nx-a: 2\r\n\r\nBODY");
        HttpRequest request = parser.parse(rest);
        assertEquals("GET", request.requestLine.method);
        assertEquals("/v/1.mp4", request.requestLine.path);
        assertEquals(100, request.range.start);
        assertEquals(200, request.range.end);
        assertArrayEquals(new String[] {"1", "2"}, request.headers.get("x-a"));
        // What follows the header stays for the body.
        assertEquals(4, rest.remaining());
    }

    @Test
    public void aBadRequestLineIsAnError() {
        try {
            new HttpRequestBuilder().parse(bytes("GET /x\r\n\r\n"));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void rangesOfOtherFormsAreIgnored() {
        Range open = HttpRequestBuilder.parseRange("bytes=5-");
        assertEquals(5, open.start);
        assertEquals(Long.MAX_VALUE, open.end);
        assertNull(HttpRequestBuilder.parseRange("bytes=-5"));
        assertNull(HttpRequestBuilder.parseRange("bytes=0-1,4-5"));
        assertNull(HttpRequestBuilder.parseRange("items=0-1"));
        assertNull(HttpRequestBuilder.parseRange("bytes=9-3"));
    }

    @Test
    public void theForwardedRequestAsksForTheRangeItNeeds() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", "media.test");
        assertEquals("GET /a.mp4?k=1 HTTP/1.1\r\nRange: bytes=10-19\r\nHost: media.test\r\n\r\n",
                HttpRequestBuilder.build(HttpMethod.GET, "/a.mp4", "?k=1", new Range(10, 20), headers));
        assertEquals("GET /a.mp4 HTTP/1.1\r\nRange: bytes=10-\r\n\r\n",
                HttpRequestBuilder.build(HttpMethod.GET, "/a.mp4", "", new Range(10), null));
        assertEquals("HEAD /a.mp4 HTTP/1.1\r\n\r\n",
                HttpRequestBuilder.build(HttpMethod.HEAD, "/a.mp4", "", new Range(), null));
    }
}
