/*
 * ScanFileFilter.accept queues this task on the scanner's executor. It writes one FileInfo into
 * the scanner's tree with the writer picked for its type, then posts a ProgressNotifyTask so the
 * listener counts the entry on the handler's thread.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileInfo;

final class FileAddTask implements Runnable {
    FileAddTask(ScanFileFilter filter, EntryWriter handler, FileInfo fitem) {
        super();
        $filter = filter;
        this.$handler = handler;
        this.$fitem = fitem;
    }

    final ScanFileFilter $filter;

    final EntryWriter $handler;

    final FileInfo $fitem;

    @Override
    public final void run() {
        this.$handler.writeEntry(this.$filter.scanner.tree, this.$fitem);
        this.$filter.scanner.handler.post(new ProgressNotifyTask(this));
    }
}
