package com.uc.browser.file.dialog;

import android.widget.RadioGroup;

import com.uc.browser.filemanager.model.FileItem;

/** The "set as" choice for an audio file: the checked sound type is set at once. */
final class FileActionListener implements RadioGroup.OnCheckedChangeListener {
    final FileMenuActions owner;
    final FileItem item;

    FileActionListener(FileMenuActions owner, FileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.setAsRingtone(item.path, checkedId);
    }
}
