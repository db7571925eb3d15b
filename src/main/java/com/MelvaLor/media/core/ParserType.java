package com.MelvaLor.media.core;

/** The list formats ParserFactory reads. */
public enum ParserType {
    M3U8
}
