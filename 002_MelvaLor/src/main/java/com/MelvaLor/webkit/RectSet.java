package com.MelvaLor.webkit;

import android.graphics.Rect;

/** The page rects and their offsets the core reports, handed over once under the view's rect lock. */
final class RectSet {
    int pageIndex;
    Rect[] rects;
    int[] offsets;
}
