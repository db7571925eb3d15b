/*
 * Opens a context menu for the long-pressed item, but only while not in selection mode.
 */
package com.uc.browser.filemanager.view;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileContextMenu;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileListContainer owner;

    ItemLongClickListener(FileListContainer owner){
        this.owner = owner;
    }
    
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long l) {
        if (this.owner.mode != 1) {
            Adapter adapter = adapterView.getAdapter();
            FileItem item = (FileItem) adapter.getItem(position);
            // 打开操作菜单
            FileContextMenu menu = new FileContextMenu(this.owner.getDataSource(), 101);
            menu.showMenu(item);
        }
        // Returning true consumes the press in every mode, so no click follows it, even in
        // selection mode where nothing is shown.
        return true;
    }
}
