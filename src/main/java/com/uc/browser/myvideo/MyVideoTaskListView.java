/*
 * Provides the list panel for the top-level downloads window. It builds a themed ListView whose
 * rows are drawn by TaskListAdapter and whose clicks go through TaskItemClickListener to
 * itemListener. The footer stacks the list above the storage view in one RelativeLayout.
 * getTaskKey gives every row the string key used for selection, so selection in MyVideoTaskWindow
 * and the adapter's selected state both depend on it.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.OnOpenFolderListener;
import com.uc.browser.myvideo.view.TaskType;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.DataSource;
import com.uc.util.view.ListViewBuilder;

import java.util.List;

public final class MyVideoTaskListView extends AbstractMyVideoWindow implements DataSource {
    private RelativeLayout container = null;
    /**
     * Receives row taps. MyVideoTaskWindow sets it after construction, and TaskItemClickListener
     * ignores clicks while it is null.
     */
    VideoListListener itemListener;

    public MyVideoTaskListView(Context context, MenuPanelCallback menuCallback, OnOpenFolderListener listener) {
        super(context, menuCallback, listener);
        ThemeManager.getInstance().getTheme();
        setTitle(ThemeResources.getString(2042));
    }

    /**
     * Built once and cached in container. The storage view is added first so that its id can
     * anchor the list above it.
     */
    @Override
    protected final View createListFooterView() {
        if (this.container == null) {
            this.container = new RelativeLayout(this.mContext);
            this.container.addView(super.getStorageView(), super.getStorageLayoutParams());
            RelativeLayout relativeLayout = this.container;
            ListView listView = getListView();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // keep the list above the storage view
            params.addRule(2, super.getStorageView().getId());
            relativeLayout.addView(listView, params);
        }
        return this.container;
    }

    /**
     * After the mode changes, the toolbar and rows are redrawn, so check marks follow the new
     * mode.
     */
    @Override
    protected final void applyMode() {
        super.applyMode();
        updateToolbarState();
        refreshList();
    }

    /**
     * Built once with ListViewBuilder: long click disabled, themed divider and divider height, a
     * transparent selector, and an image shown when the list has no rows. Later calls return the
     * cached view.
     */
    @Override
    protected final ListView getListView() {
        if (this.listView == null) {
            ListViewBuilder builder = ListViewBuilder.create(this, new TaskListAdapter(this));
            builder.disableLongClick();
            ThemeManager.getInstance().getTheme();
            builder.setDividerHeight((int) ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
            builder.disableVerticalFadingEdge();
            builder.enableOverscroll();
            builder.useTransparentCacheColorHint();
            builder.setSelector(new ColorDrawable(0));
            builder.useScrollbarThumb();
            builder.enableOverscroll();
            ThemeManager.getInstance().getTheme();
            builder.setDivider(new ColorDrawable(ThemeResources.getColor("my_video_listview_divider_color")));
            builder.setOnItemClickListener(new TaskItemClickListener(this));
            Context context = this.mContext;
            ImageView emptyView = new ImageView(context);
            ThemeManager.getInstance().getTheme();
            emptyView.setImageDrawable(ThemeResources.getDrawable("video_download_empty_view.png"));
            builder.setEmptyView(emptyView);
            this.listView = builder.build(getContext());
        }
        return this.listView;
    }

    /**
     * Old tasks are keyed by their file path. New tasks are keyed by groupId and videoId
     * concatenated as decimal strings, so groupId 3 and videoId 45 give "345". Any other task type
     * gets the empty key.
     */
    public static String getTaskKey(DownloadViewItemData data) {
        String key = "";
        if (data.taskType == TaskType.oldTask) {
            return data.oldTaskFilePath;
        }
        if (data.taskType == TaskType.newTask) {
            return String.valueOf(data.groupId) + String.valueOf(data.videoId);
        }
        return key;
    }

    @Override
    public final int getSelectedCount() {
        return getSelectionSize();
    }

    @Override
    public final int getItemCount() {
        return super.getItems().size();
    }

    @Override
    public final List getItems() {
        return super.getItems();
    }

    @Override
    public final void onThemeChange() {
        super.onThemeChange();
    }
}
