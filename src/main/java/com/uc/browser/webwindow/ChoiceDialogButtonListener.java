/*
 * Filters button presses on the choice dialog, and onButtonCheck always returns false. When a web
 * view is present, the close button applies the selected index as the web view's text zoom and
 * then dismisses, and the confirm button flushes the web view and dismisses. Other buttons do
 * nothing. Without a callback or a web view, any button just dismisses.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ChoiceDialogButtonListener implements OnDialogKeyCodeFilter {
    final ChoiceDialog dialog;
    final WebWindow callback;
    
    ChoiceDialogButtonListener(ChoiceDialog dialog, WebWindow eventCallback) {
        this.dialog = dialog;
        this.callback = eventCallback;
    }
    
    @Override
	public final boolean onButtonCheck(AbstractDialog d, int buttonId) {
        if (null != this.callback && null != this.callback.webView) {
            if ((buttonId == AbstractDialog.closeButtonId)) {
                // The zoom changes only when the dialog reports a valid selection.
                if (this.dialog.hasValidSelection()) {
                    this.callback.webView.setTextZoom(this.dialog.selectedIndex);
                }
                d.dismiss();
            } else if ((buttonId == AbstractDialog.confirmButtonId)) {
                this.callback.webView.flush();
                d.dismiss();
            }
        } else {
            d.dismiss();
        }
        return false;
    }
}
