/*
 * Gathers the items for a batch delete from a list the caller copied. Each selected file is added.
 * Each selected folder is added followed by every entry the provider's iterator yields for it. It
 * then posts a ShowDialogTask to the owner's handler, which opens the dialog with the gathered
 * list.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filecache.FileDataProvider;
import com.uc.browser.filemanager.model.FileItem;

import java.util.Iterator;
import java.util.List;

final class CollectSelectedTask implements Runnable {
    final FileListContainer owner;
    /**
     * A copy made by the caller, so the owner may replace its items while this runs.
     */
    final List source;
    final List selected;
    final FileDataProvider collector;

    CollectSelectedTask(FileListContainer owner, List source, List selected, FileDataProvider collector){
        this.owner = owner;
        this.source = source;
        this.selected = selected;
        this.collector = collector;
    }

    public void run() {
        // 遍历列表，并把选中项目添加到selected中
        Iterator iter = source.iterator();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (item.selected) {
                if (item.isDirectory) {
                    selected.add(item);
                    // The folder itself goes in before its contents, so the dialog receives both.
                    Iterator i2 = collector.openIterator(item.path, item.kind, 101);
                    while (i2.hasNext()) {
                        selected.add(i2.next());
                    }
                } else {
                    selected.add(item);
                }
            }
        }

        // 打开一个删除菜单
        this.owner.handler.post(new ShowDialogTask(this));
    }
}
