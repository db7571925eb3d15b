/*
 * Walks the direct children of one cached tree node and turns each child into a FileItem for
 * display. The constructor takes the child list and its size once, and hasNext and next then run
 * against that fixed count. next builds each item lazily and advances even when building fails.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileFolder;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filemanager.model.FileNode;
import com.uc.util.assistant.ErrorReporter;

import java.util.Iterator;
import java.util.List;

final class EntryIterator implements Iterator {
    /**
     * index is the next child to build; count is fixed at construction and bounds hasNext.
     */
    private int index;
    private int count;
    private List children;
    private FileNode parentNode;
    final FileCacheManager manager;
    
    public EntryIterator(FileCacheManager manager, FileNode node) {
        this.manager = manager;
        index = 0;
        count = 0;
        
        if (node != null) {
            parentNode = node;
            FileFolder parent = null;
            if (parentNode instanceof FileFolder) {
                parent = (FileFolder)parentNode;
                if (parent.children != null) {
                    children = parent.children;
                }
            }
            if (children != null) {
                count = children.size();
            } else {
                count = 0;
            }
            // An empty root is rebuilt once before iterating.
            if (manager.rootNode == parent && count == 0) {
                manager.rootNode = manager.cache.createRoot();
                parent = (FileFolder)manager.rootNode;
                if (parent.children != null) {
                    children = parent.children;
                    count = children.size();
                }
            }
        }
    }
    
    @Override
    public final boolean hasNext() {
        return index < count;
    }
    
    private FileItem buildNextEntry() {
        FileItem entry = null;
        try {
            FileNode node = (FileNode)children.get(index);
            entry = new FileItem();
            entry.dateAdded = node.modifiedTime;
            entry.path = node.getPath();
            entry.size = node.size;
            entry.kind = node.type;
            // Folders report their file count as rank and the summed size of their children in
            // place of the node's own size; category 101 is the same tree type that openIterator
            // uses.
            entry.category = 101;
            if (node instanceof FileFolder) {
                FileFolder folder = (FileFolder)node;
                entry.isDirectory = true;
                entry.rank = folder.countFiles(folder.children);
                entry.size = folder.sumSize(folder.children);
            }
            // The index moves past each child, built or failed.
            index++;
        } catch (Exception e) {
            // Any failure is reported, the failed child is skipped and null is returned to the caller.
            ErrorReporter.report();
            index++;
        }
        return entry;
    }
    
    @Override
    public final Object next() {
        // This can return null for a child that failed to build, so callers must check each
        // element.
        return buildNextEntry();
    }
    
    @Override
    public final void remove() {
        
    }
}
