/*
 * Shows permission dialogs for queued requests named by an index in the intent. Both a new
 * activity and a re-delivered intent go through handleIntent once BrowserController is ready.
 * onDestroy cancels all pending requests.
 */
package com.uc.addon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uc.browser.BrowserController;

public class PermissionDialogActivity extends Activity {
	private DialogCloseListener callback = new DialogCloseHandler(this);
	public PermissionDialogActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the browser is not ready, the activity closes at once without touching any request.
		if (!BrowserController.isReady()) {
			finish();
			return;
		}
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (!BrowserController.isReady()) {
			return;
		}
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		PermissionManager manager = PermissionManager.getInstance();
		int index = intent.getIntExtra("permission_action_index", -1);
		if (index < 0) {
			if (!PermissionManager.hasPendingRequests()) {
				finish();
			}
		}

		// An index with no request closes the activity only when nothing else is pending;
		// otherwise it stays open for the dialogs still shown.
		PermissionRequest task = PermissionManager.getRequest(index);
		if (task == null) {
			if (!PermissionManager.hasPendingRequests()) {
				finish();
			}
			return;
		}

		boolean selection = intent.getBooleanExtra(
				"permission_action_is_new", false);
		// Only intents flagged as new open a dialog, so a repeated intent for the same request
		// shows nothing.
		if (selection) {
			PermissionDialog pop = new PermissionDialog(this, task);
			pop.listener = manager.listener;
			pop.closeListener = callback;
			pop.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (!BrowserController.isReady()) {
			super.onDestroy();
			return;
		}
		PermissionManager.getInstance();
		PermissionManager.cancelAll();
		super.onDestroy();
	}
}
