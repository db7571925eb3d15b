/*
 * Collects an image grid's selected items into a list the caller owns, running on the file cache
 * queue. When the scan ends, it posts a ShowPageTask that carries this task, and so the filled
 * list, to the grid's handler.
 */
package com.uc.browser.filemanager.view;

import java.util.Iterator;
import java.util.List;

import com.uc.browser.filecache.FileDataProvider;
import com.uc.browser.filemanager.model.FileItem;

final class GridCollectSelectedTask implements Runnable {
	final ImageGridView owner;
    final List<FileItem> result;
    final FileDataProvider provider;
	
	GridCollectSelectedTask(ImageGridView owner, List<FileItem> result, FileDataProvider provider) {
		this.owner = owner;
		this.result = result;
		this.provider = provider;
	}
	
    public final void run() {
        for (PathItemPair pair : (List<PathItemPair>) this.owner.adapter.getItems()) {
            if (pair.item.selected) {
                // A selected directory is added first. Every item the provider's iterator returns
                // for its path and kind follows it, so the list can hold more entries than the
                // grid shows.
                if (pair.item.isDirectory) {
                    this.result.add(pair.item);
                    Iterator<FileItem> itemIterator = provider.openIterator(pair.item.path, pair.item.kind, 101);
                    while (itemIterator.hasNext()) {
                        this.result.add(itemIterator.next());
                    }
                } else {
                	this.result.add(pair.item);
                }
            }
        }
        this.owner.handler.post(new ShowPageTask(this));
    }
}
