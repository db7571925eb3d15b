package com.MelvaLor.business.stat.core;

/** Where a stat goes: CORE_STAT values are summed up for upload, CORE_SERIALIZE values are kept as set. */
public enum StatCategory {
    CORE_STAT,
    CORE_SERIALIZE
}
