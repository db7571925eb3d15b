package com.uc.browser.file.dialog;

import android.net.Uri;
import android.os.Message;
import android.widget.RadioGroup;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.MessageDispatcher;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toast.ToastManager;

import java.io.File;

/**
 * The sound menu of an audio file: option one makes it the ringtone (with a toast when that
 * works), option two hands the file to the player (message 1084).
 */
final class FileOperationListener implements RadioGroup.OnCheckedChangeListener {
    final FileMenuActions owner;
    final FileItem item;

    FileOperationListener(FileMenuActions owner, FileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == FileMenuActions.ID_OPTION_ONE) {
            if (SystemUtil.setAsRingtone(item.path)) {
                ToastManager.getInstance().show((byte) 0, ThemeResources.getString(571) + ThemeResources.getString(575), 0);
            }
        } else if (checkedId == FileMenuActions.ID_OPTION_TWO) {
            Message msg = new Message();
            msg.what = 1084;
            msg.obj = Uri.fromFile(new File(item.path));
            MessageDispatcher.sendDelayed(msg, 0L);
        }
    }
}
