/*
 * Intercepts button presses of the clipboard edit dialog built by
 * ClipboardManagerPanel.onClipboardItemClick. Only the close-button id is handled. Blank text
 * shows a toast and returns true without changing any list. If the footer checkbox is checked, the
 * text is also added as a short word unless the count limit is hit, which also returns true. The
 * edited text then replaces the entry at index, and the method returns false.
 */
package com.uc.widget.panel.clipboard;

import android.widget.CheckBox;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ClipboardEditListener implements OnDialogKeyCodeFilter {
    final ClipboardManagerPanel owner;
    final EditText editText;
    final AbstractDialog dialog;
    /**
     * Id given to the dialog footer by setFooterText; it is looked up here and cast to a CheckBox.
     */
    final int checkboxId;
    /**
     * Position of the clipboard entry being edited, passed to replaceItem.
     */
    final int index;

    ClipboardEditListener(ClipboardManagerPanel owner, EditText editText, AbstractDialog dialog, int checkboxId, int index) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
        this.checkboxId = checkboxId;
        this.index = index;
    }

	@Override
	public final boolean onButtonCheck(AbstractDialog d, int bt) {
        if (bt == AbstractDialog.closeButtonId) {
            String editStr = editText.getText().toString();
            // Whitespace-only input counts as empty, e.g. "   " trims to "".
            if (editStr.trim().equals("")) {
                ToastManager instance = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                instance.show((byte) 0, ThemeResources.getString(26), 0);
                return true;
            }
            // A missing footer view leaves view null, which counts as unchecked, so only the
            // replace step runs.
            CheckBox view = (CheckBox)dialog.findViewById(checkboxId);
            if (view != null && view.isChecked()) {
                if (owner.clipboardList != null) {
                    ClipboardPanelContent clipboardPanelContent = owner.clipboardList;
                    // at most 20 short words may be stored
                    if (ClipboardPanelContent.getShortWordsCount() >= 20) {
                        ThemeManager.getInstance().getTheme();
                        String reInt = StringUtils2.replaceIntPlaceholders(ThemeResources.getString(1174), new int[] { 20 });
                        ToastManager.getInstance().show((byte)0, reInt, 0);
                        return true;
                    }
                }
                owner.listener.addItem(editStr);
            }			
			owner.listener.replaceItem(index, editStr);
        }
		return false;
	}
}
