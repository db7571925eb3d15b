package unnamed;

import java.security.MessageDigest;

/** MD5 of bytes as lower-case hex, as the push client signs its requests; null if no MD5. */
final class DigestUtil {
    private DigestUtil() {
    }

    static String digest(byte[] data) {
        try {
            return HmacUtil.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }
}
