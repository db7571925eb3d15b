package com.uc.browser.filemanager.view;

/**
 * Pairs a row view with the list position it last showed.
 */
public final class ItemState {

    final FileItemView itemView;
    int position;

    public ItemState(FileItemView itemView) {
        this.itemView = itemView;
    }

}
