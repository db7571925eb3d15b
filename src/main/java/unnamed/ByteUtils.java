/*
 * Packs an int into four bytes, most significant first.
 */
package unnamed;

public final class ByteUtils {
    public static byte[] toBytes(int i) {
        byte[] bytes = new byte[4];
        // For negative input the remainder is negative but casts to the right byte, e.g. -1 gives
        // 0xFF.
        bytes[3] = (byte) (i % 256);
        int i1 = i >> 8;
        bytes[2] = (byte) (i1 % 256);
        int i2 = i1 >> 8;
        bytes[1] = (byte) (i2 % 256);
        int i3 = i2 >> 8;
        bytes[0] = (byte) (i3 % 256);
        return bytes;
    }
}
