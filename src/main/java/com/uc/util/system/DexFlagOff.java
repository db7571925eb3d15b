/*
 * Holds a single package-private int field, flag, initialised to 0.
 */
package com.uc.util.system;

public final class DexFlagOff {
    int flag = 0;
}
