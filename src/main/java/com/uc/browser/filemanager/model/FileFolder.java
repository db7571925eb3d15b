/*
 * Folder node of the file tree that holds child nodes and totals counts and sizes over them. It
 * reuses the static name cache of FileNode, so getPath rebuilds its full path from the cached
 * entry alone.
 */
package com.uc.browser.filemanager.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FileFolder extends FileNode {
    public List children = new ArrayList();

    /**
     * Counts leaf nodes of the given list, descending into folders, which add nothing themselves;
     * for example, [file, folder[file, file]] gives 3.
     */
    public final int countFiles(List filelist) {
        if (filelist == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < filelist.size(); i++) {
            FileNode fileNode = (FileNode) filelist.get(i);
            if (fileNode instanceof FileFolder) {
                count += countFiles(((FileFolder) fileNode).children);
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds size for leaf nodes only, so a folder's own size is ignored; for example, [file 10,
     * folder[file 5, file 7]] gives 22.
     */
    public final long sumSize(List filelist) {
        if (filelist == null) {
            return 0L;
        }
        long total = 0;
        for (int i = 0; i < filelist.size(); i++) {
            final FileNode node = (FileNode) filelist.get(i);
            if (node instanceof FileFolder) {
                total += sumSize(((FileFolder) node).children);
            } else {
                total += node.size;
            }
        }
        return total;
    }

    // A folder keeps the hash of its whole path, not of its parent's path.
    @Override
    public final void setPath(String path) {
        parentHash = cacheName(path);
    }

    @Override
    public final String getPath() {
        return lookupPath(parentHash);
    }

    /**
     * Appends without checking for duplicates.
     */
    public final void addChild(FileNode child) {
        children.add(child);
    }

    /**
     * Walks backwards so a removal does not skip the next entry, and every match is removed.
     * Folders match on a path suffix and files on an exact name, because setPath here gives a
     * folder no name bytes for getName.
     */
    public final void removeByPath(String path) {
        if (children != null) {
            for (int i = children.size() - 1; i >= 0; i--) {
                FileNode node = (FileNode) children.get(i);
                if (node instanceof FileFolder) {
                    if (node.getPath().endsWith(path)) {
                        children.remove(node);
                    }
                } else {
                    if (node.getName().equals(path)) {
                        children.remove(node);
                    }
                }
            }
        }
    }

    public final int childCount() {
        return children != null ? children.size() : 0;
    }
}
