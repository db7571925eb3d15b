/*
 * Adapter that builds one row per DownloadTaskData, choosing a FinishedTaskItem or a
 * DownloadingItemView by whether the state is 1005, and tags the row view with that item so it can
 * be reused. A reused row of the matching kind is given the new task through setTaskInfo, and a
 * row of the wrong kind is built again. The context and item listener come from the owning
 * DownloadListController.
 */
package com.uc.browser.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.uc.util.hosts.ThemeDrawables;

import java.util.List;

final class TaskListAdapter extends ArrayAdapter {
    final DownloadListController owner;

    public TaskListAdapter(DownloadListController downloadListController, Context context, List list) {
        super(context, 0, 0, list);
        this.owner = downloadListController;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A position past the end is clamped to the last item; for example with count 5, position
        // 7 becomes 4. An empty list clamps to -1, and a blank View is returned.
        if (i >= getCount()) {
            i = getCount() - 1;
        }
        View view2 = view;
        if (i < 0) {
            return new View(getContext());
        }
        DownloadTaskData item = (DownloadTaskData) getItem(i);
        boolean finished = item.getInt("download_state") == 1005;
        // The reused view is kept only when its tag's kind (finished or not) matches the task's
        // state.
        if (view == null || (view.getTag() instanceof FinishedTaskItem) != finished) {
            DownloadListController downloadListController = this.owner;
            // New rows, and reused rows built for the other state, choose their class:
            // FinishedTaskItem for state 1005, DownloadingItemView otherwise.
            DownloadItemView downloadingItemView = item.getInt("download_state") == 1005 ? new FinishedTaskItem(downloadListController.context, item) : new DownloadingItemView(downloadListController.context, item);
            downloadingItemView.setItemListener(downloadListController.callback);
            view2 = downloadingItemView.getView();
            ThemeDrawables backgrounds = new ThemeDrawables();
            // Same pressed and normal backgrounds that DownloadListView.refreshItemBackgrounds
            // applies later.
            view2.setBackgroundDrawable(DownloadListView.createPressedBackground(backgrounds.getItemBackgrounds()[0], backgrounds.getItemBackgrounds()[1]));
            // The tag is what this method and DownloadListView.refreshItemBackgrounds use to find
            // the row's item view.
            view2.setTag(downloadingItemView);
        } else if (view.getTag() != null && (view.getTag() instanceof DownloadItemView)) {
            ((DownloadItemView) view.getTag()).setTaskInfo(item);
        }
        return view2;
    }
}
