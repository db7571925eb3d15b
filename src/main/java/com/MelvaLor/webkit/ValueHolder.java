/*
 * Object box whose getter and setter both synchronize on the holder, so a value set on one thread
 * is visible to getValue on another.
 */
package com.MelvaLor.webkit;

final class ValueHolder
{
    private Object value;

    public ValueHolder(final Object value) {
        this.value = value;
    }

    public final synchronized void setValue(final Object value) {
        this.value = value;
    }

    public final synchronized Object getValue() {
        return this.value;
    }
}
