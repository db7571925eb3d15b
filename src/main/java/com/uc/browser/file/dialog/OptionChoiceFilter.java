/*
 * Key filter for the sound-option dialog. The positive button acts on the checked radio option for
 * the file, and the negative button only dismisses. Option one sets the file as ringtone through
 * SystemUtil and shows a toast on success; option two posts message 1084 carrying the file's Uri.
 */
package com.uc.browser.file.dialog;

import android.net.Uri;
import android.os.Message;
import android.widget.RadioGroup;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

import java.io.File;

final class OptionChoiceFilter implements OnDialogKeyCodeFilter {
    final FileMenuActions owner;
    final FileItem fileInfo;

    OptionChoiceFilter(FileMenuActions actions, FileItem info) {
        this.owner = actions;
        this.fileInfo = info;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int button) {
        ThemeManager.getInstance().update();
        RadioGroup choices = (RadioGroup) dialog.findViewById(FileMenuActions.ID_SOUND_MENU);
        if (button == AbstractDialog.positiveButtonId) {
            // The File is built only for the positive button and is reused below to form the Uri
            // for option two.
            File audioFile = new File(this.fileInfo.path);
            if (!audioFile.exists() || !audioFile.isFile()) {
                dialog.dismiss();
            }
            // A checked id matching neither option does nothing beyond the dismiss that follows.
            int selectedId = choices.getCheckedRadioButtonId();
            if (selectedId == FileMenuActions.ID_OPTION_ONE) {
                String audioPath = this.fileInfo.path;
                if (SystemUtil.setAsRingtone(audioPath)) {
                    String message = ThemeResources.getString(571) + ThemeResources.getString(575);
                    ToastManager.getInstance().show((byte) 0, message, 0);
                }
            } else if (selectedId == FileMenuActions.ID_OPTION_TWO) {
                Message msg = new Message();
                // Uri.fromFile builds a file-scheme Uri from the same path that was checked above.
                Uri audioUri = Uri.fromFile(audioFile);
                msg.what = 1084;
                msg.obj = audioUri;
                MessageDispatcher.sendDelayed(msg, 0L);
            }
            dialog.dismiss();
        } else if (button == AbstractDialog.negativeButtonId) {
            dialog.dismiss();
        }
        // Always returns false, whichever button was pressed.
        return false;
    }
}
