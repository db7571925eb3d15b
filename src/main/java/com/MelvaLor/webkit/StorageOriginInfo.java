package com.MelvaLor.webkit;

/** One web storage origin with its quota and usage, in bytes. */
final class StorageOriginInfo {
    String origin;
    long quota;
    long usage;
}
