/*
 * Ties one stats code to the setting keys that share it, so StatsTracker can treat the code as
 * grouped.
 */
package com.uc.browser.defaultbrowser.ui;

import java.util.ArrayList;
import java.util.List;

final class StatsGroup {
    String statsKey;
    final StatsTracker owner;
    List keys;

    StatsGroup(StatsTracker statsTracker) {
        this.owner = statsTracker;
        this.keys = new ArrayList();
    }
}
