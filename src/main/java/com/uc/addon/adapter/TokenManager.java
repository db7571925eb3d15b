/*
 * Issues random per-key tokens and checks them. The tokens live in an in-memory map that is
 * guarded by locking on the map and lasts only as long as this instance.
 */
package com.uc.addon.adapter;

import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;

import java.security.SecureRandom;
import java.util.HashMap;

public final class TokenManager {
    private static final SecureRandom RANDOM = new SecureRandom();
    private HashMap tokenMap = new HashMap();

    /**
     * A null key returns null. A stored non-empty token is returned unchanged, so repeated calls
     * for one key agree, while a missing or empty entry is replaced by a new token.
     */
    public final String getOrCreateToken(String addonKey) {
        if (addonKey == null) {
            return null;
        }
        String token = null;
        synchronized (this.tokenMap) {
            String token2 = (String) this.tokenMap.get(addonKey);
            if (StringUtils2.isEmpty(token2)) {
                // New token: digest of random bytes
                byte[] seed = new byte[32];
                RANDOM.nextBytes(seed);
                token2 = BytesUtil.md5(seed);
                this.tokenMap.put(addonKey, token2);
            }
            token = token2;
        }
        return token;
    }

    /**
     * Returns true only when token equals the one stored for addonKey. A null token or a key with
     * no stored token gives false, and this method never creates a token.
     */
    public final boolean verifyToken(String token, String addonKey) {
        if (token == null) {
            return false;
        }
        synchronized (this.tokenMap) {
            if (token.equals((String) this.tokenMap.get(addonKey))) {
                return true;
            }
            return false;
        }
    }
}
