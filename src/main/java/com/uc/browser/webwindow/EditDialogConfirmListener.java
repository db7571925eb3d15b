/*
 * Checks the text-entry dialog's input when the close button id arrives. The input is copied into
 * the owner's pendingText, which EditDialogShowListener later puts back into the field. Blank
 * input raises a toast and returns true. Other input makes the host the current web view's scroll
 * listener, searches the page for the text with indexOfPage, and relayouts the dialog.
 */
package com.uc.browser.webwindow;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class EditDialogConfirmListener implements OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;

    EditDialogConfirmListener(WebWindowDialogs webWindowDialogs) {
        owner = webWindowDialogs;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (i == AbstractDialog.closeButtonId) {
            EditText editText = (EditText) abstractDialog.findViewById(WebWindowDialogs.ID_POSITIVE);
            // The text is stored before it is checked, so even blank input becomes the next
            // prefilled value.
            owner.pendingText = editText.getText().toString();
            // trim makes input of only spaces, such as "   ", count as empty.
            if (owner.pendingText == null || owner.pendingText.trim().length() == 0) {
                // Empty input: show a hint and keep the dialog open.
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toastManager.show((byte) 0, ThemeResources.getString(1183), 0);
                return true;
            }
            WebWindowHost webWindowController = owner.host;
            WebWindow currentWebWindow = WebWindowHost.getCurrentWebWindow();
            // With no current window or no web view the search is skipped, but the dialog still
            // relayouts and false is returned.
            if (currentWebWindow != null) {
                WebWindowHost webWindowController2 = owner.host;
                if (currentWebWindow.webView != null) {
                    // The host is cast to FindResultListener, so it must implement that interface
                    // or a ClassCastException is thrown.
                    currentWebWindow.webView.setScrollListener((FindResultListener) webWindowController2);
                }
                String str = owner.pendingText;
                if (currentWebWindow.webView != null) {
                    currentWebWindow.webView.indexOfPage(str);
                }
            }
            // Runs for any non-blank input, whether or not a window was found.
            abstractDialog.refreshLayout();
        }
        return false;
    }
}
