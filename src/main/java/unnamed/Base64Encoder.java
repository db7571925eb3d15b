package unnamed;

/**
 * State of one Base64 encode run in Base64Codec, beside Base64Decoder: the flags (1 no padding,
 * 2 no line breaks, 4 CRLF line ends, 8 URL-safe alphabet), the output buffer that the caller
 * sizes, and how much of it is filled (position). A line break follows every 76 characters and
 * the last line.
 */
final class Base64Encoder {
    private static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    byte[] buffer;
    int position;
    final boolean doPadding;
    final boolean doNewline;
    final boolean doCr;
    private final byte[] alphabet;

    Base64Encoder(int flags) {
        this.doPadding = (flags & 1) == 0;
        this.doNewline = (flags & 2) == 0;
        this.doCr = (flags & 4) != 0;
        this.alphabet = (flags & 8) == 0 ? STANDARD : URL_SAFE;
    }

    /** Encodes the first len bytes of input into buffer from position on. */
    void process(byte[] input, int len) {
        byte[] out = buffer;
        int op = position;
        int lineChars = 0;
        int p = 0;
        for (; p + 3 <= len; p += 3) {
            int v = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | (input[p + 2] & 0xff);
            out[op++] = alphabet[v >> 18 & 63];
            out[op++] = alphabet[v >> 12 & 63];
            out[op++] = alphabet[v >> 6 & 63];
            out[op++] = alphabet[v & 63];
            lineChars += 4;
            if (doNewline && lineChars == 76) {
                op = newline(out, op);
                lineChars = 0;
            }
        }
        int rest = len - p;
        if (rest > 0) {
            int v = (input[p] & 0xff) << 16 | (rest == 2 ? (input[p + 1] & 0xff) << 8 : 0);
            out[op++] = alphabet[v >> 18 & 63];
            out[op++] = alphabet[v >> 12 & 63];
            if (rest == 2) {
                out[op++] = alphabet[v >> 6 & 63];
            }
            if (doPadding) {
                out[op++] = '=';
                if (rest == 1) {
                    out[op++] = '=';
                }
            }
            lineChars += 4;
        }
        if (doNewline && lineChars > 0) {
            op = newline(out, op);
        }
        position = op;
    }

    private int newline(byte[] out, int op) {
        if (doCr) {
            out[op++] = '\r';
        }
        out[op++] = '\n';
        return op;
    }
}
