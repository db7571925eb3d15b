/*
 * Mixes hashes as hash*37 plus the object's hashCode, with null counting as 0; hash 1 and an
 * object hash of 5 give 42.
 */
package com.uc.net.util;

public final class HashUtil {
    public static int combineHash(int hash, Object o) {
        return (o != null ? o.hashCode() : 0) + ((hash * 37));
    }
}
