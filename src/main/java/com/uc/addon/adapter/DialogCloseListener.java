/*
 * Callback run when a permission dialog closes, by dismissal or by a failed show or dismiss.
 */
package com.uc.addon.adapter;

public interface DialogCloseListener {
    void onClosed();
}
