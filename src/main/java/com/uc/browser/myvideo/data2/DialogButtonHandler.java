/*
 * Handles a press on an episode download dialog: either of the two button ids stored in the shared
 * state dismisses the dialog and queues the request as a download, and only the secondary button
 * also sends message 1699 first.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.mediaplayer.VideoRequest;
import com.uc.browser.myvideo.VideoRequestManager;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class DialogButtonHandler implements OnDialogKeyCodeFilter {
		final EpisodeDialogState state;
		final DialogLayoutBuilder layoutBuilder;
		final VideoRequest request;
		public DialogButtonHandler(EpisodeDialogState state, DialogLayoutBuilder builder, VideoRequest request) {
			this.state = state;
			layoutBuilder = builder;
			this.request = request;
		}
		@Override
		public final boolean onButtonCheck(AbstractDialog dialog, int viewId) {
			boolean b = false;
			// Any other view id returns false and leaves the dialog and request untouched.
			if((viewId == state.secondaryButtonId || viewId == state.primaryButtonId)) {
				b = true;
				if(viewId == state.secondaryButtonId) {
					MessagePackerController.getInstance().sendMessage(1699);
				}
				// Dismissal happens before the download task is queued.
				layoutBuilder.dismiss();
				VideoRequestManager.getInstance();
				VideoRequestManager.addDownloadTask(request);
			}
			return b;
		}
		
	}
