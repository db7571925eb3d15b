/*
 * Validates the folder name typed into the new-folder dialog and creates the folder under the
 * browsed path, reporting each failure with a toast. The name is read from the ID_EDIT_TEXT field
 * that FileMenuActions.showCreateFolderDialog adds. On success the caller's FileCommandListener
 * gets command 0 with the original bundle.
 */
package com.uc.browser.file.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

import java.io.File;

final class CreateFolderListener implements OnDialogKeyCodeFilter {
    final String path;
    final ThemeResources resources;
    final int requestCode;
    final FileCommandListener listener;
    final Bundle args;

    CreateFolderListener(String path, ThemeResources resources, FileCommandListener listener,
            Bundle args) {
        this.path = path;
        this.resources = resources;
        // Always 100, so the success branch below always reports to the listener.
        requestCode = 100;
        this.listener = listener;
        this.args = args;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean ret = false;

        // Storage gone: the dialog is closed for any button without touching the file system.
        if(!FileUtil.isStorageAvailable()){
            dialog.dismiss();
            return true;
        }

        // Only the closeButtonId button tries to create; other buttons fall through to return
        // false.
        if(AbstractDialog.closeButtonId == buttonId)
        {
            EditText editText = (EditText) dialog.findViewById(FileMenuActions.ID_EDIT_TEXT);
            String str = editText.getText().toString();
            // Checked against the untrimmed text: a name of 80 characters gets toast 584, while 79
            // passes.
            int max_length = 79;
            int length = str.length();
            String parentPath = path;
            // With an empty parent path nothing happens and false is returned; otherwise true is
            // returned and the dialog is dismissed after every outcome, rejected names included.
            if(!TextUtils.isEmpty(parentPath))
            {
                ret = true;
                if(!FileUtil.isValidFileName(str))
                {
                    //illegal character.
                    String invalid_str = ThemeResources.getString(578);
                    ToastManager.getInstance().show((byte) 0, invalid_str, 0);
                } 
                else if(str.startsWith("."))
                {
                    //dot header
                    String not_allow_dot_text = ThemeResources.getString(579);
                    ToastManager.getInstance().show((byte) 0, not_allow_dot_text, 0);
                } 
                else if(max_length < length)
                {
                    String tips_text = ThemeResources.getString(584);
                    ToastManager.getInstance().show((byte) 0, tips_text, 0);
                } 
                else 
                {
                    // Both parts are trimmed and joined with the platform separator, e.g. parent
                    // "/sdcard/Download " and name " pics" give "/sdcard/Download/pics".
                    byte serResult = FileUtil.createDirectory( parentPath.trim() + File.separatorChar
                        + str.trim() );
        
                    // Result 0 is success, 2 means the folder already exists, and any other value
                    // is a failed creation.
                    if(0 == serResult)
                    {
                        if(requestCode == 100)
                        {
                            listener.onCommand(0, args);
                        } 
                    } 
                    else if(2 == serResult)
                    {
                        //existed
                        String folder_exist_text = ThemeResources.getString(543);
                        ToastManager.getInstance().show((byte) 0, folder_exist_text, 0);
                    } 
                    else
                    {
                        //creation failed
                        String create_folder_error_text = ThemeResources.getString(542);
                        ToastManager.getInstance().show((byte) 0, create_folder_error_text, 0);
                    }
        
                }
                dialog.dismiss();
            }
        }
    
        return ret;
    }
}
