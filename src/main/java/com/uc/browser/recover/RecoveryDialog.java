/*
 * The confirmation dialog for user data recovery: it sets a themed title and fills two text lines
 * of an inflated layout with themed strings in the dialog text color. RecoveryHandler attaches the
 * buttons and the listener.
 */
package com.uc.browser.recover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.DialogWrapper;

public final class RecoveryDialog extends DialogWrapper {
    public RecoveryDialog(Context context) {
        super(context);
        // The return value is unused; the same call comes before each group of ThemeResources
        // lookups throughout these classes.
        ThemeManager.getInstance().getResources();
        this.window.setTitle((CharSequence) ThemeResources.getString(1735));
        ThemeManager.getInstance().getResources();
        int textColor = ThemeResources.getColor("dialog_text_color");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.recovery_userdata_dialog_content, null);
        TextView textView = (TextView) inflate.findViewById(R.id.recovery_userdata_delete_dlg_line1);
        textView.setText(ThemeResources.getString(1736));
        textView.setTextColor(textColor);
        textView = (TextView) inflate.findViewById(R.id.recovery_userdata_delete_dlg_line2);
        textView.setText(ThemeResources.getString(1737));
        textView.setTextColor(textColor);
        // The content view is added on a new row of the dialog window.
        this.window.newRow();
        this.window.addView(inflate);
    }
}
