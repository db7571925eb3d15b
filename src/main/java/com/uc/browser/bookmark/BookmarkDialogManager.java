/*
 * Tracks the bookmark dialogs for one Context. Each show method builds a new dialog only when none
 * exists or the old one has stopped showing. It copies the action listener into the dialog,
 * registers this manager as the dialog's result callback, then shows it. When a dialog reports
 * back through onResult, the matching field is cleared so the next show call builds a fresh
 * instance. Set the listener field before calling a show method, because it is copied when the
 * dialog is created.
 */
package com.uc.browser.bookmark;

import android.content.Context;

import com.uc.widget.dialog.ContentDialog;

public final class BookmarkDialogManager implements ResultCallback {
    BookmarkActionListener listener;
    @Deprecated
    BookmarkEditDialog legacyDialog;
    DialogState confirmDialog;
    DirectoryChooserDialog dirChoiceDialog;
    BookmarkEditDialog2 tipDialog;
    private ObsoleteIds holder;
    private BookmarkIdHolder infoDialog;
    private ImportExportDialog noteDialog;
    private EditAddressDialog editDialog;
    int mode = 0;
    Context context;

    public BookmarkDialogManager(Context context2) {
        this.context = context2;
    }

    /**
     * Each call creates and shows a new content dialog. No field tracks it, so onResult never
     * clears it.
     */
    public final void showNoteIcon(String message) {
        ContentDialog dialog = ContentDialog.create(this.context);
        dialog.addMessage("note_dialog_icon.png", message);
        dialog.prepare();
        dialog.show();
    }

    public final void showNoteDialog() {
        // Reusing a dialog that is still showing keeps a repeated request from opening a second
        // copy.
        if (this.noteDialog == null || !this.noteDialog.dialog.baseDialog.isShowing()) {
            this.noteDialog = new ImportExportDialog(this.context);
            this.noteDialog.listener = this.listener;
            this.noteDialog.dialogHelper = this;
            ImportExportDialog importExportDialog = this.noteDialog;
            // Show is skipped if the new object's inner dialog is null.
            if (importExportDialog.dialog != null) {
                importExportDialog.dialog.show();
            }
        }
    }

    public final void showEditDialog(String initialText, String buttonText) {
        // Same reuse rule as the note dialog, but the showing check goes through the TextDialog's
        // window.
        if (this.editDialog == null || !this.editDialog.dialog.window.isShowing()) {
            this.editDialog = new EditAddressDialog(this.context, initialText, buttonText);
            this.editDialog.listener = this.listener;
            this.editDialog.dismissListener = this;
            EditAddressDialog editAddressDialog = this.editDialog;
            if (editAddressDialog.dialog != null) {
                editAddressDialog.dialog.show();
            }
        }
    }

    /**
     * Compares the reporting object by identity with each tracked field in turn and clears only
     * the first match. An object that matches no field is ignored.
     */
    @Override
    public final void onResult(Object obj) {
        if (obj == this.legacyDialog) {
            this.legacyDialog = null;
        } else if (obj == this.dirChoiceDialog) {
            this.dirChoiceDialog = null;
        } else if (obj == this.confirmDialog) {
            this.confirmDialog = null;
        } else if (obj == this.holder) {
            this.holder = null;
        } else if (obj == this.tipDialog) {
            this.tipDialog = null;
        } else if (obj == this.infoDialog) {
            this.infoDialog = null;
        } else if (obj == this.noteDialog) {
            this.noteDialog = null;
        } else if (obj == this.editDialog) {
            this.editDialog = null;
        }
    }
}
