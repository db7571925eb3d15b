/*
 * EntryWriter for codes 4 and 5, which files each entry two levels below the root. It first finds
 * the top folder whose type matches, then the sub folder whose parentHash equals the hashCode of
 * the file's folder path. FileFolder.setPath keeps the whole-path hash in parentHash, so that
 * comparison finds the sub folder made earlier for the same directory. When no sub folder matches,
 * one is created.
 */
package com.uc.browser.filecache;

import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileInfo;
import com.uc.browser.filemanager.model.FileNode;

import java.util.Iterator;
import java.util.List;

public final class FileTreeInserter implements EntryWriter {
    // Puts the file into the sub folder of its category folder named after its parent directory.
    @Override
    public final void writeEntry(FileNode root, FileInfo fileInfo) {
        FileNode item = new FileNode();
        item.modifiedTime = fileInfo.modifiedTime;
        item.setPath(fileInfo.path);
        item.size = fileInfo.size;
        item.type = fileInfo.type;
        
        Byte typeObj_param = fileInfo.type;
        String filePath_param = fileInfo.path;
        long modifiedTime_param = fileInfo.modifiedTime;
        // Only the first element of the split is used as the folder path, and its hashCode is the
        // key matched against the sub folders.
        String[] paths = FileUtils.splitParentPath(filePath_param);
        String folderPath = paths[0];
        int hash = folderPath.hashCode();
        if (root instanceof FileFolder) {
            List children = ((FileFolder) root).children;
            if (children != null) {
                for (int i = 0; (i < children.size()); i++) {
                    FileNode treefolder = (FileNode) children.get(i);
                    // With the tree from FileTree.createRoot each type has one top folder; for
                    // example, type 4 matches root/image.
                    if ((treefolder != null)
                            && (treefolder.type == typeObj_param.byteValue())) {
                        if (treefolder instanceof FileFolder) {
                            FileFolder folder = (FileFolder) treefolder;
                            List sublist = folder.children;
                            if ((sublist != null) && (sublist.size() != 0)) {
                                Iterator it = sublist.iterator();
                                while (it.hasNext()) {
                                    FileNode node = (FileNode) it.next();
                                    if ((node != null) && (hash == node.parentHash)) {
                                        if (node instanceof FileFolder) {
                                            FileFolder filefolder = (FileFolder) node;
                                            filefolder.addChild(item);
                                        }
                                        // Returning here ends the whole write, so a directory
                                        // already seen never gets a second sub folder.
                                        return;
                                    }
                                }
                            }
                            // Reached only when no sub folder matches. The new folder's setPath
                            // caches folderPath, and the item becomes its first child.
                            FileFolder newFolder = new FileFolder();
                            newFolder.setPath(folderPath);
                            newFolder.type = typeObj_param;
                            newFolder.modifiedTime = modifiedTime_param;
                            folder.addChild(newFolder);
                            newFolder.addChild(item);
                        }
                    }
                }
            }
        }
    }
}
