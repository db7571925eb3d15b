package com.MelvaLor.Network;

/** A host that was just used, handed to the DNS thread (message 3) to move it up its LRU list. */
final class LegacyHttpPlayer {
    final String host;

    LegacyHttpPlayer(String host) {
        this.host = host;
    }
}
