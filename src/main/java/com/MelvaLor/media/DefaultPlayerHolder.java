/*
 * Holds one shared default playback configuration, created when this class is first loaded.
 */
package com.MelvaLor.media;

final class DefaultPlayerHolder {
    static DefaultPlayer defaultPlayer = new DefaultPlayer();

    DefaultPlayerHolder() {
    }
}
