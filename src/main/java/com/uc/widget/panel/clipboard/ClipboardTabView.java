/*
 * Clipboard tab page of the clipboard panel. It hosts the owner's clipboardContainer and supplies
 * the tab's toolbar. Toolbar id 40014 asks the owner's listener to exit. Id 40015 opens a
 * confirmation dialog whose close-button press, through ClipboardClearListener, requests the
 * clear. setMenuInfo creates the 40015 item, and setState later keeps it enabled exactly when
 * ClipboardModel holds entries.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

final class ClipboardTabView extends RelativeLayout implements com.uc.framework.ToolbarItem {
	final ClipboardManagerPanel owner;

	public ClipboardTabView(ClipboardManagerPanel clipboardmanagerpanel,
			Context context) {
		super(context);
		owner = clipboardmanagerpanel;
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// owner.clipboardList must already be built here, since it is dereferenced without a null
		// check.
		addView(owner.clipboardList.clipboardContainer, layoutparams);
	}

	@Override
	public final void onItemClick(ToolbarItem toolbaritem) {
		// With no owner listener, every toolbar click is ignored, including the one that opens the
		// clear dialog.
		if (owner.listener != null) {
			int i = toolbaritem.itemId;
			if (i == 40014) {
				owner.listener.onWindowExitEvent(true);
			} else if (i == 40015) {
				// ask for confirmation before clearing the clipboard
				Context context = mContext;
				ThemeManager.getInstance().prepare();
				MessageDialog2 messagedialog2 = MessageDialog2.createWithText(context, ThemeResources.getString(22));
				ThemeManager.getInstance().prepare();
				
				String s = ThemeResources.getString(17);
				ThemeManager.getInstance().prepare();
				messagedialog2.setButtons(s, ThemeResources.getString(946));
				
				// Highlights the close button, the same id that ClipboardClearListener treats as
				// the confirming press.
				messagedialog2.window.highlightViewId = AbstractDialog.closeButtonId;
				messagedialog2.show();
				messagedialog2.setListener(new ClipboardClearListener(this));
			}
		}
	}

	@Override
	public final String getTitle() {
		ThemeManager.getInstance().prepare();
		return ThemeResources.getString(11);
	}

	@Override
	public final void setMenuInfo(ToolbarItems toolbaritems) {
		Context context = mContext;
		ThemeManager.getInstance().prepare();
		ToolbarItem toolbaritem1 = new ToolbarItem(
				context, 40015, null, ThemeResources.getString(17));
		toolbaritems.addItem(toolbaritem1);
		if (owner.clipboardList != null) {
			ClipboardPanelContent clipboardpanelcontent = owner.clipboardList;
			// A zero count disables the clear item when it is created; setState re-evaluates it
			// later.
			if (ClipboardPanelContent.getClipboardCount() == 0)
				toolbaritem1.setEnabled(false);
		}
	}

	@Override
	public final void show() {
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void setState(byte byte0) {
		// Only state 0 is handled. The branches leave the clear item enabled exactly when the
		// count is above 0. For example, count 3 with the item disabled reaches the else and
		// enables it, and count 0 with it enabled disables it. The other two cases keep their
		// state.
		if (byte0 == 0) {
			ToolbarItems toolbaritems = owner.getToolbar2().group;
			if (toolbaritems != null) {
				ToolbarItem toolbaritem = toolbaritems
						.findItemById(40015);
				if (toolbaritem != null && owner.clipboardList != null)
					if ((ClipboardPanelContent.getClipboardCount() <= 0)
							|| toolbaritem.isEnabled()) {
						ClipboardPanelContent clipboardpanelcontent1;
						clipboardpanelcontent1 = owner.clipboardList;
						if ((ClipboardPanelContent.getClipboardCount() == 0)
								&& toolbaritem.isEnabled()) {
							toolbaritem.setEnabled(false);
						}
					} else {
						toolbaritem.setEnabled(true); 
					}
			}
		}
	}

	@Override
	public final android.view.View getView() {
		return this;
	}

	@Override
	public final void onItemLongClick(ToolbarItem toolbaritem) {
	}
}
