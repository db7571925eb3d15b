/*
 * The display end of a folder load: swaps in the new list, redraws the adapter, tells the data
 * source to refresh, then sends command 10.
 */
package com.uc.browser.filemanager.view;

import java.util.List;

final class ShowItemsTask implements Runnable {
    final LoadItemsTask task;
    final List items;

    ShowItemsTask(LoadItemsTask task, List items){
        this.task = task;
        this.items = items;
    }
    
    public void run() {
        this.task.owner.items = this.items;
        this.task.owner.adapter.notifyDataSetChanged();
        this.task.owner.getDataSource().onRefresh();

        // 通知工具栏更新
        this.task.owner.controller.onCommand(10, null);
    }
}
