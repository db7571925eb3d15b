/*
 * Mutable holder that carries one public language string.
 */
package com.uc.addon.engine;

public final class ValueHolder {
    public String language;
}
