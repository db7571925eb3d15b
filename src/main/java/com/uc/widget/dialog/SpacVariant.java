/*
 * Constants for SpacConfirmDialog's variant argument; only WITH_NOTE adds the notice string.
 */
package com.uc.widget.dialog;

public final class SpacVariant {
    public static final int WITH_NOTE = 1;
    public static final int WITHOUT_NOTE = 2;

    private static final int[] VALUES = new int[] {
        WITH_NOTE,
        WITHOUT_NOTE };

    protected SpacVariant() {
    }
}
