/*
 * Playback configuration that keeps every inherited default, with no overrides.
 */
package com.MelvaLor.media;

final class DefaultPlayer extends BasePlaybackConfig {
}
