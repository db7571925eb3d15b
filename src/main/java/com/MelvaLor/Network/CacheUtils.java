/*
 * Cache helpers: a short MD5-based hex key for a string, and a binary-search insert that keeps a
 * list of HttpCacheEntry ordered by ascending sortKey.
 */
package com.MelvaLor.Network;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class CacheUtils {

    // Hex of the first 8 bytes of the MD5 digest
    static String md5Hex(String url) {
        // Returned as is when the MD5 algorithm is unavailable.
        String md5 = "";

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            digest.update(url.getBytes());
            byte[] bytes;
            if ((bytes = digest.digest()) == null) {
                return null;
            }

            StringBuilder builder = new StringBuilder(8);

            for(int i = 0; i < 8; ++i) {
                String hex = Integer.toString(bytes[i] & 255, 16);
                // Pads single digits so each byte is two characters, for example 0x0a becomes
                // "0a", giving 16 characters for 8 bytes.
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }

                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return md5;
        }
    }

    /**
     * The search ends with i at the first element whose sortKey is at least the new one's, so
     * equal keys go before existing ones. Example: inserting 3 into [1,3,3,5] tries m=1 (3, so
     * l=0) and then m=0 (1, so i=1), and places it at index 1.
     */
    static void insertSorted(ArrayList queue, HttpCacheEntry entry) {
        int size = queue.size();
        if (size == 0) {
            queue.add(entry);
        } else {
            int i = 0;
            int l = size - 1;

            do {
                int m = (i + l) / 2;
                long sortKey = entry.sortKey;
                long curKey = ((HttpCacheEntry)queue.get(m)).sortKey;
                if (sortKey > curKey) {
                    i = m + 1;
                } else {
                    l = m - 1;
                }
            } while(i <= l);

            // i equals size only when the new key is larger than every key, so the entry is
            // appended.
            if (i >= size) {
                queue.add(entry);
            } else {
                queue.add(i, entry);
            }
        }

    }
}
