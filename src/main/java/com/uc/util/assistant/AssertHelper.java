package com.uc.util.assistant;

/** Checks a condition, as {@link UCAssert#mustOk(boolean, String)} does. */
public final class AssertHelper {
    private AssertHelper() {
    }

    public static void assertTrue(boolean condition, String message) {
        UCAssert.mustOk(condition, message);
    }

    public static void check(boolean condition, String message) {
        UCAssert.mustOk(condition, message);
    }
}
