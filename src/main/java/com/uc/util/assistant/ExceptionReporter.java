package com.uc.util.assistant;

/** Reports a caught exception, as {@link ErrorReporter} does. */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Object... args) { ErrorReporter.report(args); }
    public static void reportIgnored(Object... args) { ErrorReporter.reportIgnored(args); }
}
