/*
 * Mutable key, value and int kind record tied to its StatGroup owner.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.business.stat.core.item.StatGroup;

final class PendingRecord {
    final StatGroup owner;
    String key;
    String value;

    public PendingRecord(StatGroup owner, String key, String value, int kind) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    int kind;
}
