package com.uc.browser.dialog;

/**
 * Single no-argument action hook; implementers decide what runs.
 */
public interface ActionCallback
{
    public abstract void onAction();
}
