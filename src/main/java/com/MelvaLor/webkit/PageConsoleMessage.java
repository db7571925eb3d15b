package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IConsoleMessage;

/** A console message of a page, as handed to the chrome client. */
final class PageConsoleMessage implements IConsoleMessage {
    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel level;

    PageConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public String sourceId() {
        return sourceId;
    }

    @Override
    public int lineNumber() {
        return lineNumber;
    }

    @Override
    public MessageLevel messageLevel() {
        return level;
    }
}
