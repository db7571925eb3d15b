/*
 * Content pane that lists local videos from its own videos list. It acts as the DataSource for a
 * lazily built ListView and swaps between that list and an EmptyView inside contentView.
 * LocalVideoWindow drives it, calling setVideos and the view swaps as scans and deletions finish.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.browser.myvideo.view.EmptyView;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.DataSource;
import com.uc.util.view.ListViewBuilder;

import java.util.ArrayList;
import java.util.List;

public final class LocalVideoContentView extends MyVideoPresenter implements DataSource {
    EmptyView emptyView;
    AdapterView.OnItemClickListener itemClickListener = null;
    ListView listView = null;
    /**
     * Live list handed out by getItems; callers such as the delete listener remove entries from it
     * directly.
     */
    List videos = new ArrayList();

    public LocalVideoContentView(Context context, MenuPanelCallback menuPanelCallback) {
        super(context, menuPanelCallback);
        ThemeManager.getInstance().getCurrentTheme();
        setTitle(ThemeResources.getString(2093));
    }

    public final void resetEmptyView() {
        // Dropping the listView reference here makes the next getListView call build a fresh list
        // view.
        if (this.emptyView != null && this.emptyView.getParent() != null) {
            this.contentView.removeView(this.emptyView);
            this.listView = null;
        }
        this.emptyView = new EmptyView(this.mContext);
        EmptyView emptyView2 = this.emptyView;
        ThemeManager.getInstance().getCurrentTheme();
        emptyView2.setText(ThemeResources.getString(2094));
        this.emptyView.setIconKey("my_video_local_empty.png");
        this.contentView.addView(this.emptyView, getContentLayoutParams());
    }

    public final void notifyDataChanged() {
        // Nothing to refresh before the list view has been built.
        if (this.listView != null) {
            ((BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
        }
    }

    final ListView getListView() {
        if (this.listView == null) {
            ListViewBuilder create = ListViewBuilder.create(this, new LocalVideoAdapter(this));
            create.disableLongClick();
            ThemeManager.getInstance().getCurrentTheme();
            create.setDividerHeight((int) ThemeResources.getDimension(R.dimen.my_video_listview_divider_height));
            create.disableVerticalFadingEdge();
            create.enableOverscroll();
            create.useTransparentCacheColorHint();
            create.setSelector(new ColorDrawable(0));
            create.useScrollbarThumb();
            create.enableOverscroll();
            ThemeManager.getInstance().getCurrentTheme();
            create.setDivider(new ColorDrawable(ThemeResources.getColor("my_video_listview_divider_color")));
            // The click listener is read only when the list view is built, so it must be set
            // before the first getListView call.
            if (this.itemClickListener != null) {
                create.setOnItemClickListener(this.itemClickListener);
            }
            Context context = this.mContext;
            ImageView imageView = new ImageView(context);
            ThemeManager.getInstance().getCurrentTheme();
            imageView.setImageDrawable(ThemeResources.getDrawable("video_download_empty_view.png"));
            // The list shows this ImageView whenever it has no items.
            create.setEmptyView(imageView);
            this.listView = create.build(getContext());
        }
        return this.listView;
    }

    public final void setVideos(List list) {
        // Copies the elements instead of keeping the reference. The videos list itself must not be
        // passed in, because it is cleared before the copy and would end up empty.
        this.videos.clear();
        if (list != null) {
            for (VideoDownloadItem videoDownloadItem : (List<VideoDownloadItem>) list) {
                this.videos.add(videoDownloadItem);
            }
        }
        notifyDataChanged();
    }

    @Override
    public final int getSelectedCount() {
        return getSelectionSize();
    }

    @Override
    public final int getItemCount() {
        if (this.videos == null || this.videos.isEmpty()) {
            return 0;
        }
        return this.videos.size();
    }

    @Override
    public final List getItems() {
        return this.videos;
    }
}
