/*
 * Receives proxy state codes, two kinds of integer result notices and per-source parse statistics.
 */
package com.MelvaLor.media.proxy;

public interface ProxyEventListener {
    
    void onState(int state);
    
    void onRelease(int i);
    
    void onError(int i);
    
    void onStats(String key, ParseStats stats);
}
