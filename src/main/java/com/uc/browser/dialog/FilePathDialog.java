package com.uc.browser.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.uc.browser.webwindow.FilePathCallback;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Asks where to save a file: its name, which the user may edit, in a folder. OK hands the name,
 * the folder and the dialog's extra value (the file's source path or url) to the callback; with
 * an empty name the dialog stays open. Cancel closes it without a call.
 */
public class FilePathDialog extends DialogWrapper implements OnDialogKeyCodeFilter {
    public FilePathCallback callback;
    private final EditText nameView;
    private final TextView folderView;
    private String directory;
    private String extra;

    public FilePathDialog(Context context, String title) {
        this(context, title, null);
    }

    public FilePathDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        // The message, the name, the folder and the buttons, each in a row of its own.
        if (message != null) {
            window.setNeutralButton().setMessage(message);
        }
        nameView = new EditText(context);
        nameView.setSingleLine(true);
        folderView = new TextView(context);
        window.setNeutralButton().addView(nameView);
        window.setNeutralButton().addView(folderView);
        window.setNeutralButton().addButtons(AbstractDialog.confirmLabel, AbstractDialog.cancelLabel);
        super.setListener(this);
    }

    /** The suggested name and folder, and the path the file is copied from. */
    public final FilePathDialog setDefaults(String fileName, String directory, String sourcePath) {
        extra = sourcePath;
        return setFile(fileName, directory);
    }

    /** The suggested name and folder of a file that is downloaded from url. */
    public final FilePathDialog withDownload(String fileName, String directory, String url) {
        return setDefaults(fileName, directory, url);
    }

    public final FilePathDialog withFile(String fileName, String directory) {
        return setFile(fileName, directory);
    }

    public final FilePathDialog setFile(String fileName, String directory) {
        this.directory = directory;
        nameView.setText(fileName);
        folderView.setText(directory);
        return this;
    }

    public final FilePathDialog setListener(FilePathCallback callback) {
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
            callback.onFileSelected(fileName, directory, extra);
        }
        return false;
    }
}
