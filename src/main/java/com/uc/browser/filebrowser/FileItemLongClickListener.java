/*
 * Sends command 1 with the long-pressed FileItem unless the controller is in selection mode 1. It
 * always returns true, so the long press counts as consumed even when no command is sent.
 */
package com.uc.browser.filebrowser;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.filemanager.model.FileItem;

final class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileManagerView controller;

    FileItemLongClickListener(FileManagerView fileManagerView) {
        this.controller = fileManagerView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        if (this.controller.mode != 1) {
            this.controller.listener.onCommand(1, (FileItem) adapterView.getAdapter().getItem(i));
        }
        return true;
    }
}
