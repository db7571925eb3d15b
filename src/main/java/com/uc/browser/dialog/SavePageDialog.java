package com.uc.browser.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Save the page as: its file name, which the user may edit, in a folder. OK hands the name, the
 * folder and the page type the dialog was opened with to the callback; with an empty name the
 * dialog stays open. Cancel closes it without a call.
 */
public final class SavePageDialog extends DialogWrapper implements OnDialogKeyCodeFilter {
    private final byte pageType;
    private final EditText nameView;
    private final TextView folderView;
    private SavePageCallback callback;
    private String directory;

    public SavePageDialog(Context context, String title, byte pageType) {
        super(context);
        this.pageType = pageType;
        // The title row, then the name, the folder and the buttons, each in a row of its own.
        setTitle(title);
        nameView = new EditText(context);
        nameView.setSingleLine(true);
        folderView = new TextView(context);
        window.setNeutralButton().addView(nameView);
        window.setNeutralButton().addView(folderView);
        window.setNeutralButton().addButtons(AbstractDialog.confirmLabel, AbstractDialog.cancelLabel);
        super.setListener(this);
    }

    public final SavePageDialog setFile(String fileName, String directory) {
        this.directory = directory;
        nameView.setText(fileName);
        folderView.setText(directory);
        return this;
    }

    public final SavePageDialog setListener(SavePageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId != AbstractDialog.BUTTON_YES) {
            return false;
        }
        String fileName = nameView.getText().toString().trim();
        if (fileName.length() == 0) {
            return true;
        }
        if (callback != null) {
            callback.onSave(fileName, directory, pageType);
        }
        return false;
    }
}
