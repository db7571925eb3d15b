/*
 * Copies each text change into owner.query, passes it to the listener and the clear button, and
 * swaps the cancel button's label. The owner's enabled flag records which label is showing, so
 * each swap runs once for each change between blank and non-blank text.
 */
package com.uc.widget.titlebar;

import android.widget.Button;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.TextChangeListener;

final class InputTextWatcher implements TextChangeListener {
    final SearchInputView owner;

    InputTextWatcher(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }

    public final void onChange(CharSequence charSequence) {
        owner.query = charSequence.toString();
        if (owner.listener != null) {
            SearchInputView.notifyQueryChanged(owner);
            owner.listener.setTitle(owner.query);
        }
        owner.updateClearButton(owner.query);
    }

    public final void beforeChange(CharSequence charSequence) {
        if (owner.enabled) {
            owner.enabled = false;
            Button button = owner.cancelButton;
            ThemeManager.getInstance().reload();
            button.setText(ThemeResources.getString(311));
        }
    }

    public final void afterChange(String s) {
        // Trimming makes whitespace count as blank, so deleting "a" back to "" or typing only "  "
        // restores the first label.
        if (s.trim().equals("") && !owner.enabled) {
            owner.enabled = true;
            Button button = owner.cancelButton;
            ThemeManager.getInstance().reload();
            button.setText(ThemeResources.getString(310));
        }
    }
}
