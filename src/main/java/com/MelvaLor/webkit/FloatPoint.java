/*
 * Mutable float x/y pair; the byte constructor ignores its argument.
 */
package com.MelvaLor.webkit;

final class FloatPoint
{
    float x;
    float y;

    private FloatPoint() {
    }

    FloatPoint(final byte b) {
        this();
    }
}
