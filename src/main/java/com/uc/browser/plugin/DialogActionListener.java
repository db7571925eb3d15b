/*
 * Filters the buttons of the plugin upgrade dialog built by PluginHandler. For the close button in
 * mode 1, it sends a download request for the named plugin through the handler's dispatcher.
 */
package com.uc.browser.plugin;

import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogActionListener implements OnDialogKeyCodeFilter {
	final int mode;
	final String pluginName;
	final PluginHandler owner;

	DialogActionListener(PluginHandler owner, int mode, String pluginName) {
		this.owner = owner;
		this.mode = mode;
		this.pluginName = pluginName;
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog dialog, int id) {
		// Only mode 1 together with the close button sends message 1231, carrying a download info
		// with downloadType 0.
		if (AbstractDialog.closeButtonId == id && this.mode == 1) {
			PluginDownloadInfo info = new PluginDownloadInfo();
			info.pluginName = this.pluginName;
			info.downloadType = 0;
			PluginHandler.mDispatcher.sendMessage(1231, 0, 0, info);
		}

		// Returns false for every button id.
		return false;
	}
}
