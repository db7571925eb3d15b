/*
 * Prepares the new-folder dialog when it fires button id 9507092. It fills the single-line name
 * field with a default folder name that does not yet exist under dirPath, selects it and requests
 * the soft keyboard.
 */
package com.uc.browser.file.dialog;

import android.text.TextUtils;

import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

import java.io.File;

final class NewFolderDialogInitializer implements OnDialogButtonListener {
    final ThemeResources resources;
    final String dirPath;

    NewFolderDialogInitializer(ThemeResources theme, String path) {
        this.resources = theme;
        this.dirPath = path;
    }

    @Override
    public final void onButtonClick(AbstractDialog dialog, int buttonId) {
        switch (buttonId) {
            case 9507092: {
                EditText editText = (EditText) dialog.findViewById(FileMenuActions.ID_EDIT_TEXT);
                editText.setSingleLine();
                String defaultName = ThemeResources.getString(540);
                int counter = 1;
                String name = defaultName;
                String path = this.dirPath;
                // With an empty dirPath no existence check runs and the plain default name is
                // used. Example: if Name and Name(1) both exist, the loop tries Name(1), then
                // Name(2), and stops at Name(2).
                if (!TextUtils.isEmpty(path)) {
                    // Append a counter until the folder name is free
                    while (FileUtil.exists(path + File.separatorChar + name)) {
                        name = defaultName + "(" + counter + ")";
                        counter++;
                    }
                }
                editText.setText(name);
                editText.selectAll();
                editText.requestFocus();
                dialog.showSoftInputDelayed();
                break;
            }
            default:
                break;
        }
    }
}
