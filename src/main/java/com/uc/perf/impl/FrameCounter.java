/*
 * Counts frames for one FrameRecord by raising its counter on every pre-draw pass; returning true
 * lets each draw go ahead.
 */
package com.uc.perf.impl;

import android.view.ViewTreeObserver;

final class FrameCounter implements ViewTreeObserver.OnPreDrawListener {
    final FrameRecord record;

    FrameCounter(FrameRecord fpsRecord) {
        this.record = fpsRecord;
    }

    @Override
    public final boolean onPreDraw() {
        this.record.frameCount++;
        return true;
    }
}
