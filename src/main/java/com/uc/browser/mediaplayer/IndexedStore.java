/*
 * Storage keyed by int position: read, write and test for an entry.
 */
package com.uc.browser.mediaplayer;

public interface IndexedStore {

    public abstract Object get2(int i);

    public abstract void set(int i, Object obj);

    public abstract boolean contains2(int i);
}
