/*
 * Forwards a list row click to the list view's itemListener, passing that row's
 * DownloadViewItemData. Positions outside the current item list, and clicks while no listener is
 * set, are ignored.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.myvideo.view.DownloadViewItemData;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final MyVideoTaskListView taskListView;

    TaskItemClickListener(MyVideoTaskListView myVideoTaskListView) {
        this.taskListView = myVideoTaskListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0 && position < this.taskListView.getItems().size() && this.taskListView.itemListener != null) {
            this.taskListView.itemListener.onItemSelected((DownloadViewItemData) this.taskListView.getItems().get(position));
        }
    }
}
