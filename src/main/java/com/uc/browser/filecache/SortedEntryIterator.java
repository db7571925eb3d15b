/*
 * Iterates a sorted copy of the flat-list model, taken at construction, so a later replacement of
 * cache.nodes does not affect an open iterator.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileItem;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class SortedEntryIterator implements Iterator {
    final FileCacheManager manager;
    private FileItem nodes[];
    private int count;
    private int position;
    
    public SortedEntryIterator(FileCacheManager manager) {
        this.manager = manager;
        count = 0;
        position = 0;
        
        List list = manager.cache.nodes;
        if (list != null) {
            count = list.size();
            nodes = new FileItem[count];
            int index = 0;
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                FileItem item = (FileItem)iter.next();
                nodes[index++] = item;
            }
            // Arrays.sort uses natural ordering, so every element must be a Comparable FileItem.
            Arrays.sort(nodes);
        }
    }
    
    @Override
    public final boolean hasNext() {
        return position < count;
    }
    
    @Override
    public final Object next() {
        // A null list leaves count at 0, so hasNext is false and nodes is never read.
        return nodes[position++];
    }
    
    @Override
    public final void remove() {
        
    }
}
