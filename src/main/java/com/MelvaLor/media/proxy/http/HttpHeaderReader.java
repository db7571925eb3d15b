package com.MelvaLor.media.proxy.http;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Gathers the bytes of an HTTP header across reads until the empty line that ends it, and splits
 * it into a first line and header fields (names in lower case, each with all its values).
 */
abstract class HttpHeaderReader {
    private static final int MAX_HEADER = 64 * 1024;
    private StringBuilder text = new StringBuilder();
    private String header;

    /**
     * Takes bytes from the buffer up to the end of the header, leaving what follows it in the
     * buffer. Returns the whole header once complete, else null with the buffer consumed.
     */
    final String read(ByteBuffer buffer) throws java.io.IOException {
        while (buffer.hasRemaining()) {
            text.append((char) (buffer.get() & 0xff));
            int n = text.length();
            if (n >= 4 && text.charAt(n - 1) == '\n' && text.charAt(n - 2) == '\r'
                    && text.charAt(n - 3) == '\n' && text.charAt(n - 4) == '\r') {
                header = text.toString();
                return header;
            }
            if (n > MAX_HEADER) {
                throw new java.io.IOException("http header too large");
            }
        }
        return null;
    }

    public void reset() {
        text = new StringBuilder();
        header = null;
    }

    /** Drops the gathered bytes once the parsed header has been taken. */
    public void finish() {
        text = new StringBuilder();
    }

    public String dump() {
        return header != null ? header : text.toString();
    }

    static Map<String, String[]> parseFields(String[] lines) {
        Map<String, String[]> fields = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = lines[i].substring(0, colon).trim().toLowerCase();
            String value = lines[i].substring(colon + 1).trim();
            String[] old = fields.get(name);
            String[] values = new String[old == null ? 1 : old.length + 1];
            if (old != null) {
                System.arraycopy(old, 0, values, 0, old.length);
            }
            values[values.length - 1] = value;
            fields.put(name, values);
        }
        return fields;
    }
}
