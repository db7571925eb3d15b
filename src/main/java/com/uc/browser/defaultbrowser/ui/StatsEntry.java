/*
 * One queued setting change for StatsTracker: the setting key, its new value, and the prior value
 * to compare against.
 */
package com.uc.browser.defaultbrowser.ui;

final class StatsEntry {
    String key;
    String value;
    String defaultValue;
    final StatsTracker owner;

    StatsEntry(StatsTracker statsTracker) {
        this.owner = statsTracker;
    }
}
