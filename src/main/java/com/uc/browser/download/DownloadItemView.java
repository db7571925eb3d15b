/*
 * Base for one download list row. The constructor builds the view through createView and attaches
 * long-click and click listeners to it. setTaskInfo swaps in new task data and then calls
 * refreshView. Subclasses supply creating, binding and refreshing the view.
 */
package com.uc.browser.download;

import android.content.Context;
import android.view.View;

public abstract class DownloadItemView {
    protected Context context;
    protected DownloadTaskData taskInfo;
    protected IDownloadModel itemListener;
    protected View itemView;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;

    public final void setItemListener(final IDownloadModel itemListener) {
        this.itemListener = itemListener;
    }

    public final void setTaskInfo(final DownloadTaskData taskInfo) {
        // Null task data is ignored, so the current data and view stay as they are.
        if (taskInfo == null) {
            return;
        }
        if (this.taskInfo != null && taskInfo.getInt("download_taskid") == this.taskInfo.getInt("download_taskid")
                && taskInfo.getString("download_task_start_time_double") != null) {
            taskInfo.getString("download_task_start_time_double").equals(this.taskInfo.getString("download_task_start_time_double"));
        }
        // The new data is stored before refreshView so that the subclass draws from it.
        this.taskInfo = taskInfo;
        this.refreshView();
    }

    protected abstract void updateView(final DownloadTaskData p0);

    protected abstract void refreshView();

    protected abstract void bindView(final DownloadTaskData p0);

    public final View getView() {
        return this.itemView;
    }

    protected void onReset() {
    }

    protected abstract View createView();

    /**
     * createView runs inside this constructor, before any subclass field initializers, so a
     * subclass's createView cannot rely on its own fields. It must return a non-null view, because
     * listeners are set on the result.
     */
    public DownloadItemView(final Context context, final DownloadTaskData taskInfo) {
        this.longClickListener = new LongClickListener(this);
        this.clickListener = new ShareClickListener(this);
        this.context = context;
        this.taskInfo = taskInfo;
        this.itemView = this.createView();
        this.itemView.setOnLongClickListener(this.longClickListener);
        this.itemView.setOnClickListener(this.clickListener);
    }
}
