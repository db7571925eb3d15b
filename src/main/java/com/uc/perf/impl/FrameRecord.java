/*
 * State for one tagged frame-rate window: frames counted, start time in milliseconds, and the view
 * and listener to detach later.
 */
package com.uc.perf.impl;

import android.view.View;
import android.view.ViewTreeObserver;

final class FrameRecord {
    long frameCount;
    long startTime;
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    View view;

    private FrameRecord() {}

    FrameRecord(byte b) {
        this();
    }
}
