/*
 * Handles a tap on a file list row according to the controller's mode. Modes 0 and 3 open a
 * directory by setting the path, switching the view, storing "browsePath" and sending command 0.
 * For a file, mode 0 sends command 2 with the item, and mode 3 stores the file path as
 * "browsePath" and sends command 16. Mode 1 toggles the item's selection and notifies the
 * selection listener. Mode 2 hands the navigation to command 18 as a deferred task.
 * updateLongClick is called before any mode is checked.
 */
package com.uc.browser.filebrowser;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.view.FileItemView2;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileManagerView controller;

    FileItemClickListener(FileManagerView fileManagerView) {
        this.controller = fileManagerView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Assumes the adapter returns FileItem objects.
        FileItem fileItem = (FileItem) adapterView.getAdapter().getItem(i);
        this.controller.updateLongClick();
        switch (this.controller.mode) {
            case 0:
                if (fileItem.isDirectory) {
                    String str = fileItem.path;
                    this.controller.path = str;
                    this.controller.switchView(this.controller.mode);
                    this.controller.arguments.putString("browsePath", str);
                    this.controller.listener.onCommand(0, this.controller.arguments);
                    return;
                }
                this.controller.listener.onCommand(2, fileItem);
                return;
            case 1:
                boolean z;
                // The model flag is flipped first and the check box is set from it, so the view
                // always matches the item.
                fileItem.selected = !fileItem.selected;
                FileItemView2 fileItemView2 = (FileItemView2) view;
                if (fileItem.selected) {
                    z = true;
                } else {
                    z = false;
                }
                fileItemView2.checkBoxView.setSelected(z);
                if (this.controller.selectionListener != null) {
                    this.controller.selectionListener.onSelectionChanged();
                    return;
                }
                return;
            case 2:
                // Command 18 gets a two-element array: the target path and a Runnable that does
                // the same directory navigation as mode 0 when it runs.
                this.controller.listener.onCommand(18, new Object[]{fileItem.path, new PathNavigateTask(this, fileItem.path)});
                return;
            case 3:
                if (fileItem.isDirectory) {
                    String str2 = fileItem.path;
                    this.controller.path = str2;
                    this.controller.switchView(this.controller.mode);
                    this.controller.arguments.putString("browsePath", str2);
                    this.controller.listener.onCommand(0, this.controller.arguments);
                    return;
                }
                this.controller.arguments.putString("browsePath", fileItem.path);
                this.controller.listener.onCommand(16, this.controller.arguments);
                return;
            default:
                return;
        }
    }
}
