package com.MelvaLor.Network;

import java.util.HashMap;
import java.util.Map;

/** A load's performance counters (key to summed value) and the listener that reports them. */
final class PerformanceCollector {
    final LoadListener listener;
    final Map counters = new HashMap();

    PerformanceCollector(LoadListener listener) {
        this.listener = listener;
    }
}
