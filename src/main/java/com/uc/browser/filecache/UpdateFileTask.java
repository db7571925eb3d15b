/*
 * Moves a renamed file within the cached tree. It removes the old name from its parent folder and
 * files a fresh node for the new path through the new type's writer. It then prunes the old parent
 * if that folder became empty and posts a tree reload to the handler. Old and new types are
 * resolved separately, so a changed extension can move the file between type folders.
 */
package com.uc.browser.filecache;

import com.uc.browser.bitmapcache.PathUtils;
import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileInfo;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.browser.filemanager.model.FileTree;

import java.io.File;

final class UpdateFileTask implements Runnable {
    final FileCacheManager manager;
    final String oldPath;
    final String newPath;
    
    UpdateFileTask(FileCacheManager manager, String oldPath, String newPath) {
        this.manager = manager;
        this.oldPath = oldPath;
        this.newPath = newPath;
    }
    
    @Override
    public final void run() {
        String[] paths = PathUtils.splitParentPath(oldPath);
        String parentPath = paths[0];
        String name = paths[1];
        
        EntryRegistry resolver = new FileTypeResolver();
        byte oldType = resolver.getTypeOf(oldPath);
        // A type of 0 is treated as 10, for both the old and the new path.
        if (oldType == 0) {
            oldType = 10;
        }
        byte newType = resolver.getTypeOf(newPath);
        if (newType == 0) {
            newType = 10;
        }
        int oldParentHash = FileTree.typeToPath(oldType, parentPath, false).hashCode();
        FileNode parentNode = manager.cache.findTopByType(oldType);
        parentNode = FileTree.findNode(oldParentHash, oldType, parentNode);
        if (parentNode != null && parentNode instanceof FileFolder) {
            ((FileFolder)parentNode).removeByPath(name);
        }
        
        EntryWriter writer = resolver.getWriter(newType);
        if (writer != null) {
            File newFile = new File(newPath);
            if (!newFile.exists()) {
                // If nothing exists at the new path, the task stops here, so no pruning runs and
                // no reload is posted.
                return;
            }
            FileInfo cacheInfo = new FileInfo();
            cacheInfo.path = newPath;
            cacheInfo.modifiedTime = newFile.lastModified();
            cacheInfo.size = newFile.length();
            cacheInfo.type = newType;
            writer.writeEntry(manager.rootNode, cacheInfo);
        }
        
        if (parentNode != null && parentNode instanceof FileFolder) {
            FileFolder parent = (FileFolder)parentNode;
            // Same pruning rule as UpdateEntryTask, applied to the old parent with the old type.
            if (parent.childCount() == 0 && !FileTree.isKnownFolderHash(parent.parentHash)) {
                FileItem item = new FileItem();
                item.path = parent.getPath();
                item.isDirectory = true;
                item.kind = oldType;
                manager.updateEntryAsync(item);
            }
        }
        manager.handler.post(new NotifyUpdatedTask(this));
    }
}
