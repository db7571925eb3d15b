/*
 * Per-monitor table of running timers keyed by tag, plus its debug flag.
 */
package com.uc.perf.impl;

import java.util.HashMap;

final class TimerState {
    boolean debugEnabled;
    HashMap timers;

    TimerState() {
        this.timers = new HashMap();
        this.debugEnabled = false;
    }
}
