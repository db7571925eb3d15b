package com.MelvaLor.Public.Interface;

/** A page's console message; the core hands the level by ordinal. */
public interface IConsoleMessage {
    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    String message();

    String sourceId();

    int lineNumber();

    MessageLevel messageLevel();
}
