/*
 * Posted to the cache manager, it drains the provider's iterator for the item's path and kind into
 * a fresh list. It then posts a ShowItemsTask to the owner's handler to display that list.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadItemsTask implements Runnable {
    final FileListContainer owner;
    final FileItem item;

    LoadItemsTask(FileListContainer owner, FileItem item){
        this.owner = owner;
        this.item = item;
    }

    public void run() {
        final List list = new ArrayList();
        Iterator iter = this.owner.dataManager.openIterator(item.path, item.kind, 101);
        while (iter.hasNext()) {
            list.add(iter.next());
        }
        this.owner.handler.post(new ShowItemsTask(this, list));
    }
}
