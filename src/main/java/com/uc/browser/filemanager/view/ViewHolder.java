/*
 * Caches one FileItemView2 row's child views and swipe state so FileListAdapter2 can rebind a
 * recycled row without looking up its children; it is stored as the row's tag.
 */
package com.uc.browser.filemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView nameView;
    TextView sizeView;
    TextView timeView;
    ImageView iconView;
    View checkBoxView;
    ItemSwipeState swipeState;
    final FileListAdapter2 adapter;

    ViewHolder(FileListAdapter2 fileListAdapter2) {
        this.adapter = fileListAdapter2;
    }
}
