/*
 * Removes one path from two fixed folders of the cached tree. These are the folder under the
 * type-5 top node whose hash matches "root/document", and the folder under the type-4 top node
 * matching "root/image".
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.browser.filemanager.model.FileTree;

public final class RootEntriesUpdateTask implements Runnable {
    final FileCacheManager manager;
    final FileItem item;
    
    public RootEntriesUpdateTask(FileCacheManager manager, FileItem item) {
        this.manager = manager;
        this.item = item;
    }
    
    @Override
    public final void run() {
        String path = item.path;
        FileNode topNode = manager.cache.findTopByType(5);
        int hash = "root/document".hashCode();
        FileNode target = FileTree.findNode(hash, 5, topNode);
        // A missing or non-folder target is skipped, so each of the two removals happens
        // independently.
        if (target instanceof FileFolder) {
            ((FileFolder)target).removeByPath(path);
        }
        topNode = manager.cache.findTopByType(4);
        hash = "root/image".hashCode();
        target = FileTree.findNode(hash, 4, topNode);
        if (target instanceof FileFolder) {
            ((FileFolder)target).removeByPath(path);
        }
    }
}
