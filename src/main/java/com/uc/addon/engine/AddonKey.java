/*
 * Plain mutable pair of a key string and a value string.
 */
package com.uc.addon.engine;

public final class AddonKey {

    public String value;

    public String key;

}
