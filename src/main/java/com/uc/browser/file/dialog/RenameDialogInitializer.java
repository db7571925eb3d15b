/*
 * Fills the rename dialog when it fires button id 9507092. The name field gets the current file
 * name, and the directory button shows the parent directory and opens RenameClickListener when
 * tapped. primaryInfo supplies the path when present, otherwise fallbackInfo does. operateType,
 * fallbackInfo and dialogHandle are read by RenameClickListener.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.Button;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.TextDialog;

final class RenameDialogInitializer implements OnDialogButtonListener {
    final FileItem primaryInfo;
    final FileItem fallbackInfo;
    final int operateType;
    final MessageDispatcher messageSender;
    final TextDialog dialogHandle;

    RenameDialogInitializer(FileItem primary, FileItem fallback, int type, MessageDispatcher sender, TextDialog dialog) {
        this.primaryInfo = primary;
        this.fallbackInfo = fallback;
        this.operateType = type;
        this.messageSender = sender;
        this.dialogHandle = dialog;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        if (buttonId == 9507092) {
            String fullPath = this.primaryInfo == null ? this.fallbackInfo.path : this.primaryInfo.path;
            String[] parentAndFileName = FileUtils.splitParentPath(fullPath);
            String fileName = parentAndFileName[1];
            String parentDir = parentAndFileName[0];
            EditText editText = (EditText) dialog.findViewById(FileMenuActions.ID_EXTRA);
            editText.setSingleLine();
            editText.setText(fileName);
            editText.setFocusable(true);
            editText.requestFocus();
            // The directory check uses fallbackInfo even when the name came from primaryInfo.
            // Directories get the whole name selected; files get only the part before the last
            // dot. Example: report.pdf selects report, while .hidden or a name without a dot
            // selects everything, because an endIndex of 0 or -1 falls back to the full length.
            if (this.fallbackInfo.isDirectory) {
                editText.selectAll();
            } else {
                int endIndex = fileName.lastIndexOf(".");
                editText.setSelection(0, endIndex <= 0 ? fileName.length() : endIndex);
            }
            Button dirButton = (Button) dialog.findViewById(FileMenuActions.ID_OK_BUTTON);
            dirButton.setSingleLine();
            dirButton.setText(parentDir);
            dirButton.setFocusable(false);
            dirButton.setOnClickListener(new RenameClickListener(this, dirButton, editText));
        }
    }
}
