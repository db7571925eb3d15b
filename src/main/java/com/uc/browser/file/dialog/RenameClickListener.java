/*
 * Click handler for the directory button in the rename dialog. It packs the original path, the
 * button's directory plus the typed name, and a callback message id chosen by operate type into a
 * Bundle. It then posts the Bundle as message 1428 with arg1 1 and closes the dialog.
 */
package com.uc.browser.file.dialog;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.Button;
import com.uc.widget.EditText;

final class RenameClickListener implements View.OnClickListener {
    final RenameDialogInitializer parent;
    final Button button;
    final EditText editText;

    RenameClickListener(RenameDialogInitializer initializer, Button btn, EditText edit) {
        this.parent = initializer;
        this.button = btn;
        this.editText = edit;
    }

    @Override
    public final void onClick(View v) {
        // The old path always comes from fallbackInfo, even when the dialog was filled from
        // primaryInfo.
        String oldFullPath = this.parent.fallbackInfo.path;
        String[] oldParts = FileUtils.splitParentPath(oldFullPath);
        String dirPath = this.button.getText().toString();
        String fileName = this.editText.getText().toString();
        String[] newParts = new String[]{dirPath, fileName};
        Message responseMsg = new Message();
        responseMsg.what = 1428;
        responseMsg.arg1 = 1;
        Bundle renameInfo = new Bundle();
        // Type 101 asks for callback 1473, which FileChooserController handles. Type 100 asks for
        // 1472 and also records the type. Any other type sets no callback id.
        if (this.parent.operateType == 101) {
            renameInfo.putInt("bundle_filechoose_callback_msg", 1473);
        } else if (this.parent.operateType == 100) {
            renameInfo.putInt("bundle_filechoose_callback_msg", 1472);
            renameInfo.putInt("operateType", 100);
        }
        renameInfo.putString("bundle_filechoose_file_path", this.button.getText().toString());
        renameInfo.putString("oldFileName", oldParts[0] + "/" + oldParts[1]);
        renameInfo.putString("newFileName", newParts[0] + "/" + newParts[1]);
        renameInfo.putString("startPath", this.parent.fallbackInfo.path);
        responseMsg.obj = renameInfo;
        MessageDispatcher.sendDelayed(responseMsg, 0L);
        this.parent.dialogHandle.close();
    }
}
