/*
 * Builds a single-choice AlertDialog over a list of strings, with one preselected row and one
 * positive button, and passes the user's pick, the button press or a cancel to a
 * RecognitionCallback through the two listener objects it owns.
 */
package com.uc.browser.voiceinput;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;

public final class ChoiceDialog {
    private AlertDialog dialog;
    ArrayList items = null;
    RecognitionCallback callback = null;
    
    /**
     * Field initialisers run before the constructor body, so both listeners already exist when the
     * builder below receives them.
     */
    private android.content.DialogInterface.OnClickListener clickListener = new ChoiceClickListener(this);
    private android.content.DialogInterface.OnCancelListener cancelListener = new CancelListener(this);

    public ChoiceDialog(Context context, ArrayList items, int defaultSelIndex, RecognitionCallback callback) {
        dialog = null;
        this.items = null;
        this.callback = null;
        this.items = items;
        this.callback = callback;
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.select_dialog_singlechoice, items);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Row clicks and the positive button share one listener, which tells them apart by the
        // which index.
        builder.setSingleChoiceItems(adapter, defaultSelIndex, clickListener);
        ThemeManager.getInstance().getTheme();
        builder.setPositiveButton(ThemeResources.getString(358), clickListener);
        dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
