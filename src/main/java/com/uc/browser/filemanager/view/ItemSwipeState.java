/*
 * Links a FileItemView2 row to the list position it currently shows; the adapter rewrites that
 * position on each bind.
 */
package com.uc.browser.filemanager.view;

public final class ItemSwipeState {
    int position;
    final FileItemView2 view;

    public ItemSwipeState(FileItemView2 fileItemView2) {
        this.view = fileItemView2;
    }
}
