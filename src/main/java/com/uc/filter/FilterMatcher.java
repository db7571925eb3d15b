/*
 * Tests values against a filter's stored collection, which is passed untyped as target.
 */
package com.uc.filter;

interface FilterMatcher {
    boolean matches(Object target, String... values);
}
