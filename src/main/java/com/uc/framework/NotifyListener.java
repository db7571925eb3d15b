package com.uc.framework;

/**
 * Listener of Notification
 *
 * @see {@link com.uc.framework.NotificationCenter}
 * @see {@link com.uc.framework.NotifyEvent}
 */
public interface NotifyListener {
    
    /**
     * Called once for each NotifyEvent delivered to this listener.
     */
    public void notify(NotifyEvent evnet);
}
