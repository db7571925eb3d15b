/*
 * Caps the shortcut title at 200 characters and shows a toast whenever typed or pasted text gets
 * cut.
 */
package com.uc.browser.bookmark;

import android.text.InputFilter;
import android.text.Spanned;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ToastLengthFilter extends InputFilter.LengthFilter {
    final ShortcutDialog dialog;
    
    ToastLengthFilter(ShortcutDialog shortcutDialog) {
        super(200);
        this.dialog = shortcutDialog;
    }
    
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the input fits and a shorter sequence otherwise, so a
        // different length means text was cut. For example, 5 characters pasted into a field
        // holding 198 come back as 2 and raise the toast.
        CharSequence charSequence = super.filter(source, start, end, dest, dstart, dend);
        if (source != null && charSequence != null) {
            if (source.length() != charSequence.length()) {
                ThemeResources resources = ThemeManager.getInstance().getTheme();
                String message = ThemeResources.getString(406);
                if (message != null)
                    ToastManager.getInstance().show((byte)0, message, 0);
            }
        }
        return charSequence;
    }

}
