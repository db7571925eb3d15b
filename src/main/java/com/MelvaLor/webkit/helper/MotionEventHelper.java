/*
 * Extracts the pointer index from bits 8 to 15 of a motion event action; for example, action
 * 0x0105 gives index 1.
 */
package com.MelvaLor.webkit.helper;

import android.view.MotionEvent;

public final class MotionEventHelper
{
    public static int getActionPointerIndex(final MotionEvent motionEvent) {
        return (motionEvent.getAction() & 0xFF00) >> 8;
    }
}
