/*
 * Handles the buttons of the exit confirmation dialog. The close and confirm buttons both set the
 * app exit flag and exit the app, then dismiss the dialog. They differ only in that close records
 * a stats event, while confirm first dispatches message 1208 synchronously.
 */
package com.uc.browser;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemHelper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ExitConfirmListener implements OnDialogKeyCodeFilter {
	final BrowserController owner;
	final DialogWrapper dialog;
	ExitConfirmListener(BrowserController browserController, DialogWrapper b2) {
		this.owner = browserController;
		this.dialog = b2;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractDialog, int button) {
		try {
			if (AbstractDialog.closeButtonId == button) {
				StatsModel.addCustomStats("Bkgrd_dl_yes");
				SystemHelper.setAppExitFlag();
				owner.exitApp();

			} else if (AbstractDialog.confirmButtonId == button) {
				SystemHelper.setAppExitFlag();
				Message message = new Message();
				message.what = 1208;
				// Sent synchronously, so its handlers finish before exitApp runs.
				BrowserController.mDispatcher.handleMessageSync(message);
				owner.exitApp();
			} else {
				// Any other button is left unconsumed and the dialog stays open.
				return false;
			}
		} catch (Exception e) {
			ErrorReporter.report();
			return false;
		}
		// Dismissal has its own try block, so a failure here is reported but the method still
		// returns true.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return true;
	}
}
