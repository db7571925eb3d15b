/*
 * Files one record into the cached tree. It copies the record's time, path, size and type into a
 * new node and adds that node to the root's first child folder whose type matches.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileInfo;
import com.uc.browser.filemanager.model.FileNode;

import java.util.List;

public final class ChildEntryWriter implements EntryWriter {
    public ChildEntryWriter() {
    }
    
    @Override
    public final void writeEntry(FileNode root, FileInfo info) {
        FileNode node = new FileNode();
        node.modifiedTime = info.modifiedTime;
        node.setPath(info.path);
        node.size = info.size;
        node.type = info.type;
        byte type = info.type;
        FileFolder dir;
        // If the root is not a folder, has no child list, or has no child folder of the matching
        // type, the new node is dropped without any error.
        if (root instanceof FileFolder) {
            dir = (FileFolder)root;
            List children;
            if ((children =dir.children) != null) {
                // Adds the node to the first child folder of the same type.
                for (int i = 0; i < children.size(); i++) {
                    FileNode subNode = (FileNode)children.get(i);
                    if (subNode != null && subNode.type == type && subNode instanceof FileFolder) {
                        FileFolder subFolder = (FileFolder)subNode;
                        subFolder.addChild(node);
                        return;
                    }
                }
            }
        }
    }
}
