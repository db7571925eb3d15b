/*
 * Mutable holder pairing an integer state, initially -1, with an enabled flag.
 */
package com.uc.shopping;

public final class FlagState {
    public int state = -1;
    public boolean enabled;

}
