package com.uc.filter;

/**
 * Tests a filter's stored collection against one or more input strings.
 */
interface Matcher2 {
    boolean matches(Object target, String... values);
}
