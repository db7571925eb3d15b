/*
 * Sends the adapter's item list to its grid. The list is read when the task runs, so the newest
 * list is sent even if setItems ran again after this task was posted.
 */
package com.uc.browser.filemanager.view;

final class ListUpdateTask implements Runnable {
    final ImageListAdapter adapter;

    ListUpdateTask(ImageListAdapter imageListAdapter) {
        this.adapter = imageListAdapter;
    }

    @Override
    public final void run() {
        this.adapter.listener.sendItems(this.adapter.items);
    }
}
