/*
 * Empty final class with no members or behaviour.
 */
package com.uc.browser;

public final class PlaceholderHolder {}
