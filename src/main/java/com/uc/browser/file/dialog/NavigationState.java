/*
 * Entry in FileChooserController's history stack, holding the folder item and the view type needed
 * to rebuild its FileBrowserView on back navigation.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.filemanager.view.ViewType;
import com.uc.browser.filemanager.model.FileItem;

final class NavigationState {
    final FileChooserController controller;
    FileItem fileInfo;
    ViewType viewType;

    public NavigationState(FileChooserController controller, FileItem info, ViewType type) {
        this.controller = controller;
        this.fileInfo = info;
        this.viewType = type;
    }
}
