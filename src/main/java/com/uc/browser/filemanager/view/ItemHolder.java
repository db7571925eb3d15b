package com.uc.browser.filemanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * at init time, cache a view, and get it from this.
 */
final class ItemHolder {
    /**
     * References are copied from the row view once, at creation. Reused rows get them back through
     * the view tag.
     */
    ItemState itemState;
    ImageView iconView;
    TextView nameView;
    TextView sizeView;
    TextView timeView;
    View checkBox;

    final FileListAdapter adapter;

    ItemHolder(FileListAdapter adapter){
        this.adapter = adapter;
    }
}
