/*
 * Notified with a source's info once its type is known, and of status changes.
 */
package com.MelvaLor.media.proxy;

public interface SourceInfoListener {
    
    boolean onSourceInfo(MediaSourceInfo info);
    
    boolean onStatusChanged(int i);
}
