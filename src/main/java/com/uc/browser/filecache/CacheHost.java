/*
 * Declares the host that the manager closes on reset and asks for a pending count; attach and
 * setCallback each take a dispatcher.
 */
package com.uc.browser.filecache;

import android.content.Context;

import com.uc.framework.MessageDispatcher;

public interface CacheHost {
    
    public abstract void close();
    
    public abstract void attach(Context context, MessageDispatcher dispatcher);
    
    public abstract void setCallback(MessageDispatcher dispatcher);
    
    int getPendingCount();
}
