/*
 * Callbacks a grid cell raises for taps, long presses and selection toggles.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

public interface ItemActionListener {
    void onItemLongClicked(FileItem item);

    void onItemClicked(FileItem item);
    
    void onSelectionChanged();
}
