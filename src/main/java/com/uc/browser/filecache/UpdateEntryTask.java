/*
 * Removes one item from the cached tree and then prunes upward. If the parent folder becomes empty
 * and is not a known fixed folder, the parent is queued for removal in turn, and this repeats
 * until a folder is non-empty or fixed.
 */
package com.uc.browser.filecache;

import com.uc.browser.bitmapcache.PathUtils;
import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.browser.filemanager.model.FileTree;

final class UpdateEntryTask implements Runnable {
    final FileCacheManager manager;
    final FileItem item;
    
    UpdateEntryTask(FileCacheManager manager, FileItem item) {
        this.manager = manager;
        this.item = item;
    }
    
    @Override
    public final void run() {
        String filePath = item.path;
        String[] paths = PathUtils.splitParentPath(filePath);
        String parentPath = paths[0];
        String name = paths[1];
        // The parent is found by the hash of a type-specific path built from the item's kind,
        // parent path and directory flag, searched under the top node for that kind.
        int parentHash = FileTree.typeToPath(item.kind,
                parentPath, item.isDirectory).hashCode();
        byte type = item.kind;
        FileNode parentNode = manager.cache.findTopByType(type);
        parentNode = FileTree.findNode(parentHash, type, parentNode);
        
        if (parentNode instanceof FileFolder) {
            FileFolder parent = (FileFolder)parentNode;
            // Directories are matched by their full path, files by their bare name.
            if (item.isDirectory) {
                parent.removeByPath(filePath);
            } else {
                parent.removeByPath(name);
            }
            // An emptied folder that is not a fixed one is removed as well.
            if (parent.childCount() == 0 
                    && !FileTree.isKnownFolderHash(parent.parentHash)) {
                // The same FileItem is reused, so its path and directory flag are overwritten
                // before it is queued again.
                item.path = parent.getPath();
                item.isDirectory = true;
                manager.updateEntryAsync(item);
            }
        }
    }
}
