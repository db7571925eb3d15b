/*
 * The download list window. It builds its ListView lazily, with MyVideoItemAdapter, a click
 * listener and an empty image, and places it above the base class's storage view in a footer
 * container. It gives each row a selection key and exposes the item and selection counts through
 * DataSource. The controller supplies the two listeners and the scroll listener after building the
 * window.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.ItemActionListener;
import com.uc.browser.myvideo.view.OnOpenFolderListener;
import com.uc.browser.myvideo.view.TaskType;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.DataSource;
import com.uc.util.view.ListViewBuilder;

import java.util.List;

public final class MyVideoListWindow extends AbstractMyVideoWindow implements DataSource {

    /**
     * Built on the first createListFooterView call and reused after that.
     */
    private RelativeLayout rootLayout = null;
    /**
     * Set by the controller. The item adapter passes it to each row's view.
     */
    ItemActionListener actionListener = null;
    /**
     * Set by the controller. MyVideoListItemClickListener sends row clicks to it when it is not
     * null.
     */
    VideoListListener listener = null;

    public MyVideoListWindow(Context context, MenuPanelCallback menuPanelCallback, OnOpenFolderListener onOpenFolderListener) {
        super(context, menuPanelCallback, onOpenFolderListener);
        ThemeManager.getInstance().getThemeResources();
        setTitle(ThemeResources.getString(2041));
    }

    @Override
    protected final void applyMode() {
        super.applyMode();
        // After a mode change, the toolbar and rows are redrawn so the checkboxes and buttons
        // match the new mode.
        updateToolbarState();
        refreshList();
    }

    @Override
    protected final ListView getListView() {
        // The list is built once and cached in listView. setScrollListener has no effect before
        // this has run.
        if (listView == null) {
            ListViewBuilder builder = ListViewBuilder.create(this, new MyVideoItemAdapter(this));
            builder.disableLongClick();
            ThemeManager.getInstance().getThemeResources();
            builder.setDividerHeight((int) ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
            builder.disableVerticalFadingEdge();
            builder.enableOverscroll();
            builder.useTransparentCacheColorHint();
            // A transparent selector and cache color hint let the row views draw their own
            // selected state.
            builder.setSelector(new ColorDrawable(0));
            builder.useScrollbarThumb();
            builder.enableOverscroll();
            ThemeManager.getInstance().getThemeResources();
            int divieColor = ThemeResources.getColor("my_video_listview_divider_color");
            builder.setDivider(new ColorDrawable(divieColor));
            builder.setOnItemClickListener(new MyVideoListItemClickListener(this));
            ImageView emptyView = new ImageView(mContext);
            ThemeManager.getInstance().getThemeResources();
            emptyView.setImageDrawable(ThemeResources.getDrawable("video_download_empty_view.png"));
            builder.setEmptyView(emptyView);
            listView = builder.build(getContext());
        }
        return listView;
    }

    /**
     * Old-style tasks are keyed by file path, and new tasks by group id as text. For example,
     * groupId 42 gives "42". Any other task type gets the initial empty key.
     */
    public static String getItemKey(DownloadViewItemData element) {
        String str = "";
        if (element.taskType == TaskType.oldTask) {
            str = element.oldTaskFilePath;
        } else if (element.taskType == TaskType.newTask) {
            str = String.valueOf(element.groupId);
        }
        return str;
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

    @Override
    protected final View createListFooterView() {
        // Created once. The list is placed above the storage view, using RelativeLayout rule 2
        // (ABOVE) and the storage view's id, so it fills the space the storage bar leaves.
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(getContext());
            rootLayout.addView(super.getStorageView(), super.getStorageLayoutParams());
            RelativeLayout layout = rootLayout;
            ListView listView = getListView();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(2, super.getStorageView().getId());
            layout.addView(listView, layoutParams);
        }
        return rootLayout;
    }

    public final void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // The call is ignored if the list has not been built yet or the listener is null.
        // listWindow() in the controller calls getListView() first for this reason.
        if (listView != null && onScrollListener != null) {
            listView.setOnScrollListener(onScrollListener);
        }
    }
}
