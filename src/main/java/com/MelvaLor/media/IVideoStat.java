package com.MelvaLor.media;

/**
 * The video statistics service StatManager stands for: its playback trackers and the stat groups
 * they upload. It declares no members of its own; callers use StatManager's statics.
 */
public interface IVideoStat {
}
