/*
 * Action that DeferredActionRunnable applies to each item of a DeferredList.
 */
package com.uc.browser.filebrowser;

public interface ItemCallback {
    public abstract void accept(Object listener);
}
