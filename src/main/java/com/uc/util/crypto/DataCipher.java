package com.uc.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES for the app's own encrypted data files (the legacy cd parameter file). */
public final class DataCipher {
    /** The key the app's data files are written with. */
    public static final byte[] KEY = "ucm.data.cipher!".getBytes();

    private DataCipher() {
    }

    /** The plain bytes; null when the data doesn't decrypt with the key. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
