package com.uc.util.assistant;

/** Checks a condition, as {@link UCAssert#mustOk(boolean, String)} does. */
public final class AssertUtil {
    private AssertUtil() {
    }

    public static void check(boolean condition, String message) {
        UCAssert.mustOk(condition, message);
    }
}
