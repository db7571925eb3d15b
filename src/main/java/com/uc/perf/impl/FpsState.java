/*
 * Per-monitor table of running frame-rate windows keyed by tag, plus its debug flag.
 */
package com.uc.perf.impl;

import java.util.HashMap;

final class FpsState {
    boolean debugEnabled;
    HashMap fpsMap;

    FpsState() {
        this.fpsMap = new HashMap();
        this.debugEnabled = false;
    }
}
