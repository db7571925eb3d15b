/*
 * Holds a single package-private int field, flag, initialised to 1.
 */
package com.uc.util.system;

public final class DexFlagOn {
    int flag = 1;
}
