/*
 * Short-words tab page of the clipboard panel. It hosts the owner's shortWordsContainer and
 * supplies the tab's toolbar. Id 40014 asks the owner's listener to exit, and 40015 opens a
 * confirmation dialog answered by ShortWordsClearListener. Id 40018 opens an input dialog whose
 * text ShortWordAddListener validates and passes to addItem; ShortWordsDialogListener broadcasts a
 * reload on selected buttons. Adding is refused once CommonShortWordsModel holds 20 or more
 * entries. setMenuInfo creates the clear and add items, and setState keeps the clear item enabled
 * exactly when short words exist.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

final class ShortWordsTabView extends RelativeLayout implements com.uc.framework.ToolbarItem {
	final ClipboardManagerPanel owner;

	public ShortWordsTabView(ClipboardManagerPanel clipboardmanagerpanel,
			Context context) {
		super(context);
		owner = clipboardmanagerpanel;
		// With a null clipboardList the tab stays empty instead of failing.
		if (owner.clipboardList != null) {
			android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(owner.clipboardList.shortWordsContainer, layoutparams);
		}
	}

	@Override
	public final void onItemClick(ToolbarItem toolbaritem) {
		if (owner.listener != null) {
			int i = toolbaritem.itemId;
			if (i == 40014) {
				owner.listener.onWindowExitEvent(true);
			} else if (i == 40015) {
				// ask for confirmation before clearing the short words
				Context context = mContext;
				ThemeManager.getInstance().prepare();
				MessageDialog2 messagedialog2 = MessageDialog2.createWithText(context, ThemeResources.getString(23));
				ThemeManager.getInstance().prepare();
				String s = ThemeResources.getString(17);
				ThemeManager.getInstance().prepare();
				messagedialog2.setButtons(s, ThemeResources.getString(946));
				
				messagedialog2.window.highlightViewId = AbstractDialog.closeButtonId;
				messagedialog2.show();
				messagedialog2.setListener(new ShortWordsClearListener(this));
			} else if (i == 40018) {
				// add a short word, unless the limit of 20 is reached
				if (!(owner.clipboardList != null && ClipboardPanelContent
						.getShortWordsCount() >= 20)) {
					AbstractDialog dialoglayoutbuilder = new DialogLayoutBuilder(
							mContext);
					ThemeManager.getInstance().prepare();
					dialoglayoutbuilder
							.setHint((CharSequence) ThemeResources
									.getString(24));
					dialoglayoutbuilder.setNeutralButton();
					EditText edittext = new EditText(mContext);
					edittext.selectOnFocus = true;
					// 131073 is TYPE_CLASS_TEXT combined with TYPE_TEXT_FLAG_MULTI_LINE, and IME
					// option 6 below is IME_ACTION_DONE.
					edittext.setInputType(131073);
					edittext.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							(int) (mContext.getResources()
									.getDimension(R.dimen.dialog_item_text_size)));
					edittext.setImeOptions(6);
					LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 110);
					layoutparams.weight = 1.0F;
					int j = (int) (mContext.getResources()
							.getDimension(R.dimen.dialog_margin_half));
					layoutparams.setMargins(j, j, j, j);
					dialoglayoutbuilder.addViewWithParams(edittext,
							layoutparams);
					dialoglayoutbuilder.setNeutralButton();
					dialoglayoutbuilder.setDismissOnTouch();
					dialoglayoutbuilder.showSoftInputDelayed();
					// The highlighted close button is the id that ShortWordAddListener acts on.
					dialoglayoutbuilder.highlightViewId = AbstractDialog.closeButtonId;
					// clickInterceptor validates and stores the text, and eventListener broadcasts
					// the reload.
					dialoglayoutbuilder.clickInterceptor = new ShortWordAddListener(this,
									edittext);
					dialoglayoutbuilder.eventListener = new ShortWordsDialogListener(this);
					dialoglayoutbuilder.show();
				} else {
					ThemeManager.getInstance().prepare();
					// Fills the string's integer placeholder with the same limit of 20 used in the
					// check above.
					String s = StringUtils2.replaceIntPlaceholders(
							ThemeResources.getString(1174),
							new int[] { 20 });
					ToastManager.getInstance().show((byte) 0, s, 0);
				}
			}
		}
	}

	@Override
	public final String getTitle() {
		ThemeManager.getInstance().prepare();
		return ThemeResources.getString(24);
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
			// The clear item starts disabled when there are no short words. The add item 40018 is
			// always enabled here, because the count limit is enforced on click.
			if (ClipboardPanelContent.getShortWordsCount() == 0)
				toolbaritem1.setEnabled(false);
		}
		Context context1 = mContext;
		ThemeManager.getInstance().prepare();
		com.uc.widget.toolbar.ToolbarItem toolbaritem2 = new com.uc.widget.toolbar.ToolbarItem(
				context1, 40018, null, ThemeResources.getString(25));
		toolbaritems.addItem(toolbaritem2);
	}

	@Override
	public final void show() {
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void setState(byte byte0) {
		// Same rule as the clipboard tab, applied to the short-words count: the item ends enabled
		// exactly when the count is above 0. For example, 0 words with the item enabled disables
		// it, and 5 words with it disabled enables it.
		if (byte0 == 0) {
			ToolbarItems toolbaritems = owner.getToolbar2().group;
			if (toolbaritems != null) {
				ToolbarItem toolbaritem = toolbaritems
						.findItemById(40015);
				if (toolbaritem != null && owner.clipboardList != null)
					if ((ClipboardPanelContent.getShortWordsCount() <= 0)
							|| toolbaritem.isEnabled()) {
						ClipboardPanelContent clipboardpanelcontent1;
						clipboardpanelcontent1 = owner.clipboardList;
						if ((ClipboardPanelContent.getShortWordsCount() == 0)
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
	public final View getView() {
		return this;
	}

	@Override
	public final void onItemLongClick(com.uc.widget.toolbar.ToolbarItem toolbaritem) {
	}
}
