/*
 * Computes MD5 digests as raw bytes or as a lowercase hex string, returning null instead of
 * throwing on failure.
 */
package com.uc.browser.mediacache;

import java.security.MessageDigest;

/**
 * MD5摘要工具
 */
public final class Md5Util {

    /**
     * 获取字节序列的MD5摘要
     * 
     * @param bytes 字节序列
     * @return MD5摘要，失败时为null
     */
    public static byte[] md5Bytes(byte[] bytes) {
        MessageDigest messageDigest;
        byte[] out = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            out = messageDigest.digest();
        } catch (Exception e) {
            // ignore
        }
        return out;
    }

    /**
     * 获取字符串MD5摘要的十六进制形式
     * 
     * @param str 字符串
     * @return MD5摘要的十六进制字符串，失败时为null
     */
    public static String md5Hex(String str) {
        String re_md5 = null;
        try {
            // A null input returns null.
            if (str != null) {
                // getBytes uses the platform default charset, so the digest of non-ASCII text
                // depends on it.
                byte[] bytes = str.getBytes();
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(bytes);
                byte[] md5 = messageDigest.digest();
                if (md5 != null && md5.length > 0) {
                    StringBuffer sb = new StringBuffer(2 * md5.length);
                    for (int i = 0; i < md5.length; i++) {
                        // Each byte becomes exactly two hex digits, e.g. 0x0a gives 10 < 16, so
                        // "0" then "a", making "0a"; a 16-byte digest yields 32 characters.
                        if ((md5[i] & 0xFF) < 0x10) {
                            sb.append("0");
                        }
                        sb.append(Long.toString(md5[i] & 0xFF, 16));
                    }
                    re_md5 = sb.toString();
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return re_md5;
    }
}
