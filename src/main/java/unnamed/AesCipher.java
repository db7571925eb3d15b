/*
 * Encrypts text into an uppercase hex string and decrypts such strings back, using AES in CBC mode
 * with PKCS5 padding. Both directions get the same 128-bit key from the passphrase through
 * deriveKey and use a zero-filled IV one block long, so decrypt only reverses output that encrypt
 * made with the same passphrase. Failures are printed and returned as null.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类
 */
public final class AesCipher {

    /**
     * Text is encoded with the platform default charset. Any exception, including a null key or
     * text, leaves bData null, so the method returns null instead of throwing.
     */
    public static String encrypt(String key, String text) {
        String data = null;
        byte[] bData = null;
        byte[] bTest = null;
        try {
            byte[] bKey = deriveKey(key.getBytes());
            bTest = text.getBytes();

            SecretKeySpec sks = new SecretKeySpec(bKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sks, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            bData = cipher.doFinal(bTest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null != bData ? toHex(bData) : data;
    }

    public static String decrypt(String key, String text) {
        String data = null;
        try {
            byte[] bKey = deriveKey(key.getBytes());
            // Reads two hex characters per byte, and integer division drops an odd trailing
            // character: "0A1" yields the single byte 0x0A. A non-hex pair throws
            // NumberFormatException, which is caught, so the method returns null.
            byte[] bTarget = new byte[(text.length()) / 2];
            for (int i = 0; i < bTarget.length; i++) {
                String target = text.substring(i * 2, i * 2 + 2);
                bTarget[i] = Integer.valueOf(target, 16).byteValue();
            }

            SecretKeySpec sks = new SecretKeySpec(bKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] bData = cipher.doFinal(bTarget);
            data = new String(bData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The passphrase seeds the SHA1PRNG generator before any output is drawn from it, and encrypt
     * and decrypt both rely on that seeded output giving the same key. If the "Crypto" provider is
     * absent, the exception reaches the callers' catch blocks.
     */
    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] key = skey.getEncoded();
        return key;
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";

        String mapping = "0123456789ABCDEF";
        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            // The mask removes the sign bits that the shift carries in: byte 0xFF (-1) shifted by
            // 4 is still -1, and masking gives 15, or "F".
            int high = (buf[i] >> 4) & 0x0f;
            int low = buf[i] & 0x0f;
            result.append(mapping.charAt(high)).append(mapping.charAt(low));
        }

        return result.toString();
    }

}
