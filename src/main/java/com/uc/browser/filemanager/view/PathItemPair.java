/*
 * Holds a path string next to a FileItem, both stored as given with no check that they match.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

public final class PathItemPair {
    String path;
    FileItem item;

    public PathItemPair(String path, FileItem item) {
        this.path = path;
        this.item = item;
    }
}
