/*
 * Keeps two sets of integer ids at indexes 0 and 1 of selectionSets and sends message 1170 the
 * first time a change is recorded. Set 0 takes precedence: adding to it moves an id out of set 1,
 * while an id already in set 0 is never added to set 1. Once statsPending is true, no more
 * messages are sent.
 */
package com.uc.browser.download;

import com.uc.framework.MessageDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SelectionManager {
    private MessageDispatcher service;
    List selectionSets = new ArrayList();
    boolean statsPending = false;

    public SelectionManager(MessageDispatcher dispatcher) {
        this.service = null;
        this.service = dispatcher;
        // The sets are added at fixed indexes, because getSelectionSet and updateSelection read
        // them by the position that names the set.
        this.selectionSets.add(0, new HashSet());
        this.selectionSets.add(1, new HashSet());
    }

    public final void updateSelection(int i, int i2) {
        switch (i) {
            case 0:
                // Example: if id 7 is in set 1, updateSelection(0, 7) removes it from there and
                // adds it to set 0.
                if (getSelectionSet(1).contains(Integer.valueOf(i2))) {
                    getSelectionSet(1).remove(Integer.valueOf(i2));
                }
                getSelectionSet(0).add(Integer.valueOf(i2));
                break;
            case 1:
                if (!getSelectionSet(0).contains(Integer.valueOf(i2))) {
                    ((HashSet) this.selectionSets.get(i)).add(Integer.valueOf(i2));
                    // Reported even if the id was already in set 1; an id found in set 0 returns
                    // without a message.
                    reportStats();
                    return;
                }
                return;
            // Any other set index changes nothing and sends no message.
            default:
                return;
        }
        reportStats();
    }

    private HashSet getSelectionSet(int i) {
        return (HashSet) this.selectionSets.get(i);
    }

    private void reportStats() {
        if (!this.statsPending) {
            // Sent with delay 0; the flag set next blocks every later send.
            MessageDispatcher.sendEmptyMessage(1170, 0L);
            this.statsPending = true;
        }
    }
}
