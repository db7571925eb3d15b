package com.MelvaLor.webkit;

import android.graphics.Rect;

/**
 * The page rects and their offsets the core reports, handed over once under the view's rect lock.
 * The core sends them as a FrameRecord (messages 126 and 241).
 */
class RectSet {
    int pageIndex;
    Rect[] rects;
    int[] offsets;
}
