package com.uc.browser.dialog;

/**
 * A page's request put before the user (show) and answered (onAction); implementers decide what runs.
 */
public interface ActionCallback
{
    public abstract void onAction();

    /** Puts the request before the user; the answer comes back through onAction. */
    public abstract void show();
}
