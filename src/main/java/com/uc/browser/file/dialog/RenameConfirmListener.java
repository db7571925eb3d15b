/*
 * Confirms a rename on the positive button. It checks the typed name, shortens overlong names,
 * builds the new path and passes old and new paths to the listener as command 7, which
 * FileChooserController.onCommand carries out as a rename. Names starting with a dot or failing
 * FileUtil.isValidFileName are rejected with a toast. The parent directory comes from the old path
 * when parentInfo is null, and from the directory button's text otherwise.
 */
package com.uc.browser.file.dialog;

import android.os.Bundle;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.widget.Button;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.toast.ToastManager;

final class RenameConfirmListener implements OnDialogKeyCodeFilter {
    final TextDialog dialogHandle;
    final FileItem fileInfo;
    final FileItem parentInfo;
    final FileCommandListener callback;

    RenameConfirmListener(TextDialog dialog, FileItem file, FileItem parent, FileCommandListener listener) {
        this.dialogHandle = dialog;
        this.fileInfo = file;
        this.parentInfo = parent;
        this.callback = listener;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        ThemeManager.getInstance().update();
        if (AbstractDialog.positiveButtonId == buttonId) {
            // The dialog closes on the positive button whether or not the rename goes ahead.
            this.dialogHandle.close();
            // Nothing is renamed when fileInfo is null or storage is unavailable.
            if (this.fileInfo != null && FileUtil.isStorageAvailable()) {
                EditText fileNameEditText = (EditText) dialog.findViewById(FileMenuActions.ID_EXTRA);
                Button dirButton = (Button) dialog.findViewById(FileMenuActions.ID_OK_BUTTON);
                String newName = fileNameEditText.getText().toString().trim();
                if (newName.startsWith(".")) {
                    String message = ThemeResources.getString(586) + "," + ThemeResources.getString(579);
                    ToastManager.getInstance().show((byte) 0, message, 0);
                    this.dialogHandle.close();
                } else if (!FileUtil.isValidFileName(newName)) {
                    String message = ThemeResources.getString(586) + "," + ThemeResources.getString(578);
                    ToastManager.getInstance().show((byte) 0, message, 0);
                    this.dialogHandle.close();
                } else {
                    // Shorten long names to the maximum length, keeping the extension where possible
                    int maxLength = 79;
                    int currentLength = newName.length();
                    if (currentLength >= maxLength) {
                        int extensionIndex = newName.lastIndexOf('.');
                        if (extensionIndex == -1) {
                            extensionIndex = currentLength;
                        }
                        int excess = currentLength - maxLength;
                        String extension = newName.substring(extensionIndex, currentLength);
                        if (extensionIndex - excess < 0) {
                            newName = newName.substring(0, maxLength);
                        } else {
                            newName = newName.substring(0, extensionIndex - excess) + extension;
                        }
                    }
                    String newPath = null;
                    if (this.parentInfo == null) {
                        String[] parts = FileUtils.splitParentPath(this.fileInfo.path);
                        newPath = parts[0] + "/" + newName;
                    } else {
                        String parentPath = dirButton.getText().toString();
                        newPath = parentPath + "/" + newName;
                    }
                    String oldPath = this.fileInfo.path;
                    // An unchanged path sends no command; only a real change reaches the listener.
                    if (oldPath != null && newPath != null && newPath.equals(oldPath)) {
                        this.dialogHandle.close();
                    } else {
                        Bundle args = new Bundle();
                        args.putString("oldFileName", oldPath);
                        args.putString("newFileName", newPath);
                        this.callback.onCommand(7, args);
                        this.dialogHandle.close();
                    }
                }
            }
        } else if (AbstractDialog.negativeButtonId == buttonId) {
            this.dialogHandle.close();
        }
        // Returns true for every button.
        return true;
    }
}
