package com.uc.util.assistant;

/** Handles an exception that is swallowed on purpose, as {@link ErrorReporter} does. */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void onSilentException(Object... args) { ErrorReporter.reportSilent(args); }
}
