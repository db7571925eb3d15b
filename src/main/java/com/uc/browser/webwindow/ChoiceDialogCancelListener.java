/*
 * Reacts to a single button id, 9508093: it flushes the callback's web view when there is one and
 * then dismisses the dialog. Clicks on any other button are ignored.
 */
package com.uc.browser.webwindow;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class ChoiceDialogCancelListener implements OnDialogButtonListener {
    final ChoiceDialog dialog;
    final WebWindow callback;
    
    ChoiceDialogCancelListener(ChoiceDialog dialog, WebWindow eventCallback) {
        this.dialog = dialog;
        this.callback = eventCallback;
    }
    
    @Override
	public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9508093) {
            if (null != this.callback.webView) {
                this.callback.webView.flush();
            }
            dialog.dismiss();
        }
    }
}
