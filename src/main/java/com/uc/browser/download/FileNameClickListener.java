/*
 * Passes a click on the new-task dialog's file-name row to the dialog's key-code filter as a press
 * of NewTaskDialog.buttonId; when no filter is set, nothing happens.
 */
package com.uc.browser.download;

import android.view.View;

final class FileNameClickListener implements View.OnClickListener {
    final NewTaskDialogView view;
    
	FileNameClickListener(NewTaskDialogView view) {
		this.view = view;
	}
	
    @Override
    public final void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.onButtonCheck(this.view.owner.window, NewTaskDialog.buttonId);
        }
    }
}
