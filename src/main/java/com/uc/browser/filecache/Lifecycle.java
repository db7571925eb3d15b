/*
 * Start and stop hooks for a component that has a running phase.
 */
package com.uc.browser.filecache;

public interface Lifecycle {
    
    public abstract void onStart();
    
    public abstract void onStop();
}
