package unnamed;

/**
 * State of one Base64 decode run in Base64Codec: the output buffer and how much of it is filled
 * (position), the quantum state (0 to 3 characters read, 4 and 5 inside padding, 6 failed), the
 * bits gathered so far, and the table from input byte to 6-bit value (-1 skip, -2 '=').
 */
final class Base64Decoder {
    private static final int[] DECODE = new int[256];

    static {
        java.util.Arrays.fill(DECODE, -1);
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < chars.length(); i++) {
            DECODE[chars.charAt(i)] = i;
        }
        DECODE['='] = -2;
    }

    byte[] buffer;
    int position;
    int state;
    int value;
    final int[] alphabet = DECODE;

    Base64Decoder(byte[] buffer) {
        this.buffer = buffer;
        this.position = 0;
        this.state = 0;
        this.value = 0;
    }
}
