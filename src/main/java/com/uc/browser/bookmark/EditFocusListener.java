/*
 * Dialog button listener that, for one button id, sends the user back to the title field.
 */
package com.uc.browser.bookmark;

import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class EditFocusListener implements OnDialogButtonListener {
	final BookmarkEditDialog2 owner;
	final EditText editText;
	
	EditFocusListener(BookmarkEditDialog2 owner, EditText titleEdit) {
		this.owner = owner;
		this.editText = titleEdit;
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int id) {
        // Selects the whole title, focuses it and shows the keyboard after a delay; all other ids
        // do nothing.
        if (id == 9507092) {
            this.editText.selectAll();
            this.editText.requestFocus();
            dialog.showSoftInputDelayed();
        }
	}

}
