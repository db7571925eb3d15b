/*
 * Host callbacks; ClipboardPanel reports selected item text and detachment here.
 */
package com.uc.widget.panel.clipboard;

public interface ClipboardPanelCallback {
    public void onShow();

    public void onDismiss();

    public void onItemSelected(String str);

    public void onDetached();
}
