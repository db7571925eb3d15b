/*
 * Checks the name typed in the rename dialog when the button whose id is
 * AbstractDialog.closeButtonId is pressed. A blank name gives a toast. A name that sanitizing
 * would change is replaced in the field. When the target file already exists or the current file
 * is missing, the dialog is shown again. Otherwise the task is renamed and the input dialog
 * dismissed. Other buttons and exceptions return false.
 */
package com.uc.browser.download;

import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.TextDialog;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

import java.io.File;

final class RenameConfirmListener implements OnDialogKeyCodeFilter {
    final DownloadCreator panel;
    final int requestCode;
    final String oldName;
    final String otherName;
    final TextDialog inputDialog;

    RenameConfirmListener(final DownloadCreator panel, final int requestCode, final String oldName, final String otherName, final TextDialog inputDialog) {
        super();
        this.panel = panel;
        this.requestCode = requestCode;
        this.oldName = oldName;
        this.otherName = otherName;
        this.inputDialog = inputDialog;
    }

    @Override
    public final boolean onButtonCheck(final AbstractDialog abstractDialog, final int n) {
        // The value handed back to the dialog framework through OnDialogKeyCodeFilter.
        boolean b = true;
        final EditText editText = (EditText)abstractDialog.findViewById(this.panel.idInput);
        final String string = editText.getText().toString();
        try {
            if (AbstractDialog.closeButtonId == n) {
                if (string != null && string.trim().length() > 0) {
                    final DownloadController taskManager = this.panel.taskManager;
                    // The task's folder gets a trailing separator so that plain concatenation
                    // forms a path: /sdcard/dl plus a.apk gives /sdcard/dl/a.apk.
                    String s = DownloadTaskManager.getTask(this.requestCode).getString("download_taskpath");
                    if (!s.endsWith(File.separator)) {
                        s = s + File.separator;
                    }
                    final String sanitizeFileName = com.uc.browser.download.service.DownloadServiceManager.sanitizeFileName(string);
                    // When sanitizing changes the name, the field is filled with the sanitized
                    // text and true is returned; nothing is renamed on this press.
                    if (sanitizeFileName != null && !sanitizeFileName.equals(string)) {
                        final ToastManager instance = ToastManager.getInstance();
                        ThemeManager.getInstance().apply();
                        instance.show((byte) 0, ThemeResources.getString(274), 0);
                        editText.setText(sanitizeFileName);
                    }
                    else if (new File(s + string).exists()) {
                        final ToastManager instance2 = ToastManager.getInstance();
                        ThemeManager.getInstance().apply();
                        instance2.show((byte) 0, ThemeResources.getString(2635), 0);
                        this.panel.showRenameDialog(this.oldName, this.otherName, this.requestCode);
                        b = false;
                    }
                    else if (!new File(s + this.otherName).exists()) {
                        final ToastManager instance3 = ToastManager.getInstance();
                        ThemeManager.getInstance().apply();
                        instance3.show((byte) 0, ThemeResources.getString(577), 0);
                        this.panel.showRenameDialog(this.oldName, this.otherName, this.requestCode);
                        b = false;
                    }
                    else {
                        final DownloadController taskManager2 = this.panel.taskManager;
                        // The only branch that renames; it also dismisses the input dialog.
                        DownloadTaskManager.renameTask(this.requestCode, string);
                        this.inputDialog.dismiss();
                    }
                }
                else {
                    // Blank or whitespace-only input gives a toast and returns true.
                    final ToastManager instance4 = ToastManager.getInstance();
                    ThemeManager.getInstance().apply();
                    instance4.show((byte) 0, ThemeResources.getString(441), 0);
                    b = true;
                }
            }
            else {
                // Other buttons rename nothing.
                b = false;
            }
        }
        catch (Exception ex) {
            // Any exception, such as no task for requestCode, is reported and returns false.
            b = false;
            ErrorReporter.handleException();
        }
        return b;
    }
}
