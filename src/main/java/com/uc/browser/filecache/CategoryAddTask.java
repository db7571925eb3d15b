/*
 * Writes one FileInfo into the ScanController's fileRecords through the given EntryWriter, then
 * posts a ProgressPostTask to the controller's mainHandler, so fileFilter.onStart runs on that
 * handler's thread once per entry.
 */
package com.uc.browser.filecache;

import com.uc.browser.filemanager.model.FileInfo;

final class CategoryAddTask implements Runnable {
    CategoryAddTask(ScanController controller, EntryWriter handler, FileInfo fitem) {
        super();
        this.controller = controller;
        this.handler = handler;
        $fitem = fitem;
    }

    final FileInfo $fitem;

    final ScanController controller;

    final EntryWriter handler;

    @Override
    public final void run() {
        handler.writeEntry(controller.fileRecords, $fitem);
        controller.mainHandler.post(new ProgressPostTask(this));
    }
}
