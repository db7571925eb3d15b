/*
 * Kinds of file view; BaseFileView.getItemLayoutId maps every kind except UNKNOWN to a layout.
 */
package com.uc.browser.filemanager.view;

public enum ViewType {
    UNKNOWN,
    IMAGE_FOLDER_GRID_VIEW,
    IMAGE_FILE_GRID_VIEW,
    NORMAL_LIST_VIEW,
    DOC_FOLDER_LIST_VIEW,
    DOC_FILE_LIST_VIEW
}
