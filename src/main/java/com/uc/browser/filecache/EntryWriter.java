/*
 * Files one FileInfo record into the cached tree under the given root node.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileInfo;
import com.uc.browser.filemanager.model.FileNode;

public interface EntryWriter {
    void writeEntry(FileNode rootNode, FileInfo cacheInfo);
}
