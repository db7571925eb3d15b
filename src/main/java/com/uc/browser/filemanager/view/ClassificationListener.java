/*
 * Host callbacks from the classification screen: closing, refreshing, mode switches, opening a
 * file and the first draw.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

public interface ClassificationListener {
    void onClose();

    void onRefreshRequest();

    void onGridMode();

    void onListMode();

    void onFileOpen(FileItem item);

    void onFirstDraw();
}
