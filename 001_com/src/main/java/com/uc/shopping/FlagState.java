package com.uc.shopping;

/**
 * code starts at -1 until a value is assigned.
 */
public final class FlagState {
    public int code = -1;
    public boolean enabled;

}
