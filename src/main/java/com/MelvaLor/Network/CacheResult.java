package com.MelvaLor.Network;

/** A 304 answer for a cached url: where the stored copy is, and the new headers to keep with it. */
final class CacheResult {
    String url;
    String path;
    String mimeType;
    ResponseHeaders headers;
    int flags;
}
