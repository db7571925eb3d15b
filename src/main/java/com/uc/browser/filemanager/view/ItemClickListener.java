/*
 * Handles taps on list rows. In selection mode it toggles the item's selected flag and its
 * checkbox; otherwise it opens folders through the data source and files through the controller.
 */
package com.uc.browser.filemanager.view;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.uc.browser.filemanager.model.FileItem;

import java.util.HashMap;
import java.util.Map;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FileListContainer owner;

    ItemClickListener(FileListContainer owner){
        this.owner = owner;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        Adapter adapter = adapterView.getAdapter();
        FileItem item = (FileItem) adapter.getItem(position);

        if (this.owner.mode == 1) {
            // Only the tapped row's checkbox is updated; the adapter is not redrawn.
            item.selected = !item.selected;
            ((FileItemView) view).checkBox.setSelected(item.selected);

            if (this.owner.selectionListener != null) {
                this.owner.selectionListener.onSelectionChanged();
            }
        } else {
            if (item.isDirectory) {
                Map values = new HashMap();
                values.put("FILE_DATA", item);
                // A folder opened from the document folder list is shown as a document file list;
                // from any other list type it opens as a normal list.
                ViewType type = ViewType.DOC_FOLDER_LIST_VIEW == this.owner.viewType ? ViewType.DOC_FILE_LIST_VIEW
                        : ViewType.NORMAL_LIST_VIEW;
                values.put("VIEW_TYPE", type);
                this.owner.getDataSource().onCommand(11, values);
            } else {
                this.owner.controller.onCommand(2, item);
            }
        }
    }
}
