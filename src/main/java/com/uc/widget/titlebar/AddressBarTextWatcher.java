/*
 * Reacts to edits of the address bar text through three callbacks around each change. beforeChange
 * stores the previous text for onChange to compare against and resets the cancel button label.
 * onChange collapses repeated dots and drives the suggestion listener, the clear icon and the UI
 * refresh. afterChange switches the cancel button label when the text is blank. The watcher writes
 * straight into the address bar's fields (lastInput, cancelShowing, textBuilder, autoSelect), so
 * that state is shared with the view.
 */
package com.uc.widget.titlebar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.uc.util.hosts.ThemeResources;
import com.uc.widget.TextChangeListener;

final class AddressBarTextWatcher implements TextChangeListener {
	final AddressInputView addressBar;
	final ThemeResources resources;
	
	AddressBarTextWatcher(AddressInputView addressBar, ThemeResources resources) {
		this.addressBar = addressBar;
		this.resources = resources;
	}

	@Override
	public void afterChange(final String s) {
        // cancelShowing stops the label from being set again on every blank edit; beforeChange
        // clears it, so the label flips once for each change into blank text.
        if (s.trim().equals("") && !addressBar.cancelShowing) {
        	addressBar.cancelShowing = true;
			addressBar.cancelButton.setText(ThemeResources.getString(308));
        }
		
	}

	@Override
    public void beforeChange(CharSequence s) {
		// lastInput is kept so onChange can spot a switch between empty and non-empty text and
		// refresh the adapter.
		if (s == null)
			addressBar.lastInput = null;
		else
			addressBar.lastInput = s.toString();
        // The address bar's cancel button countdown is stopped before every edit.
        addressBar.destroyCancelBtnCountdown();
        if (addressBar.cancelShowing) {
        	addressBar.cancelShowing = false;
        	addressBar.cancelButton.setText(ThemeResources.getString(309));
        }
	}

	@Override
	public void onChange(CharSequence s) {
		addressBar.textBuilder = new StringBuilder(s);
		int len = s.length();
		int index = addressBar.textBuilder.indexOf(".");
		boolean domainChanged = false;
		// Collapse consecutive dots into a single one
		while (index >= 0 && index < len - 1) {
			// After a deletion index stays on the same dot, so a run like "a...b" loses one dot
			// per pass until it becomes "a.b"; otherwise index moves past the dot.
			if(index>=0 && addressBar.textBuilder.charAt(index)=='.' && addressBar.textBuilder.charAt(index) == addressBar.textBuilder.charAt(index + 1)){
				addressBar.textBuilder.deleteCharAt(index);
				domainChanged = true;
			}else{
				index++;
			}
			index = addressBar.textBuilder.indexOf(".", index);
			// len is re-read because each deletion shortens the builder.
			len = addressBar.textBuilder.length();
		}
		if (domainChanged) {
			// The collapsed text is written back and the rest of this change is skipped, so
			// suggestions and UI are only updated for text without doubled dots.
			addressBar.editText.setInputText(addressBar.textBuilder, true);
		} else {
			// All listener work is skipped while pendingLoad is set.
			if (addressBar.listener != null && !addressBar.pendingLoad) {
				Drawable drawables[] = addressBar.editText.compoundDrawables;
				if (TextUtils.isEmpty(addressBar.textBuilder)) {
					addressBar.listener.onRefresh();
					// Slot 2 holds the clear icon on the field's right edge, the same slot
					// ClearButtonTouchListener checks before hit-testing it.
					if (drawables.length > 2 && drawables[2] != null) {
						addressBar.editText.setDrawables(null, null);
					}
				} else {
					// autoSelect swallows exactly one onQueryDelete callback, then resets.
					if (addressBar.autoSelect) {
						addressBar.autoSelect = false;
					} else {
						addressBar.listener.onQueryDelete(addressBar.textBuilder.toString());
					}
					if (drawables.length > 2 && drawables[2] == null) {
						addressBar.editText.setDrawables(null, addressBar.clearIcon);
					}
				}
			}
			// The adapter is refreshed only when the text crosses between empty and non-empty,
			// e.g. on typing the first character or deleting the last one.
			if (TextUtils.isEmpty(s) != TextUtils.isEmpty(addressBar.lastInput)) {
				addressBar.refreshAdapter();
			}
			addressBar.postTextChanged();
			addressBar.updateUi();
		}
	}

}
