package com.MelvaLor.webkit;

/**
 * Holds one key/value pair and its kind, tied to the StatRecord that owns it.
 */
final class PendingRecord {
    final StatRecord owner;
    String key;
    String value;

    public PendingRecord(StatRecord owner, String key, String value, int kind) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    int kind;
}
