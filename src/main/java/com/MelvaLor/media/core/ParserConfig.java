package com.MelvaLor.media.core;

/** Choices an M3u8Parser makes: the highest variant bandwidth it will pick. */
public final class ParserConfig {
    public int maxBandwidth = Integer.MAX_VALUE;
}
