/*
 * Confirmation handler for the batch delete dialog built by FileMenuActions.showBatchDeleteDialog:
 * on the highlighted closeButtonId button it starts a DeleteFilesTask over the whole selection
 * with the captured context, mode and listener.
 */
package com.uc.browser.file.dialog;

import android.content.Context;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.List;

final class BatchDeleteListener implements OnDialogKeyCodeFilter {
    final List items;
    final Context context;
    final int mode;
    final FileCommandListener listener;

    BatchDeleteListener(List items, Context context, int mode, FileCommandListener listener) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            // A null selection starts no task.
            if (items != null) {
                new DeleteFilesTask(context, mode, listener, items).execute();
            }
        }
        return false;
    }
}
