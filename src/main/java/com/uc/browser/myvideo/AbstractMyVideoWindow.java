/*
 * Base for video list windows: it keeps its own copy of the items and shows either an empty view
 * or a footer view from the subclass, depending on whether that copy has entries. A bottom storage
 * bar shows a used-space percentage and size text. setItems copies the data and switches the
 * views; refreshList then makes the subclass list's adapter redraw. The storage view and empty
 * view are created on first use and cached, so their getters return the same instance each time.
 */
package com.uc.browser.myvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.view.DownloadStorageView;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.EmptyView;
import com.uc.browser.myvideo.view.OnOpenFolderListener;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMyVideoWindow extends MyVideoPresenter {

    protected ListView listView = null;
   
    private EmptyView emptyView;

    private DownloadStorageView storageView = null;

    private OnOpenFolderListener storageViewFactory = null;
    /* ==== beginning
     * data root
     ======End==== */
    private final List items = new ArrayList();

    /**
     * used at or below zero hides the bar, which also keeps the percentage below from dividing by
     * zero. Example: used 200 and availSpace 50 give (200 - 50) * 100 / 200 = 75.
     */
    protected final void updateStorageProgress(long totalSpace, long availSpace,long used) {
        if (used <= 0) {
            if (View.GONE != getStorageView().getVisibility()) {
                getStorageView().setVisibility(View.GONE);
            }
        } else {
            if (getStorageView().getVisibility() != View.VISIBLE) {
                getStorageView().setVisibility(View.VISIBLE);
            }

            final DownloadStorageView storageView = getStorageView();
            storageView.progressBar.setMax(100);
            int progress = (int)((used-availSpace) * 100 / used);
            storageView.progressBar.setProgress(progress);
            ThemeManager.getInstance().refresh();

            // The placeholders in string 2057 are filled in array order: formatted totalSpace,
            // then availSpace.
            String text = ViewHelper2.replaceStrPlaceholders(ThemeResources.getString(2057),
                    new String [] { FileUtil.formatSize((float) totalSpace), FileUtil.formatSize((float) availSpace) });
            storageView.storageText.setText(text);
        }
    }

    protected ViewGroup.LayoutParams getStorageLayoutParams() {
        ThemeManager.getInstance().refresh();
        int height = (int) ThemeResources.getDimension(R.dimen.my_video_download_storage_view_height);
        // Fills the parent's width at a themed height and sits on the parent's bottom edge, above
        // a themed margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ThemeManager.getInstance().refresh();
        layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.my_video_download_storage_bottom_margin);
        return layoutParams;
    }

    public final DownloadStorageView getStorageView() {
        if (storageView == null) {
            storageView = new DownloadStorageView(mContext, storageViewFactory);
            storageView.setId(1000);
        }
        return storageView;
    }

    private EmptyView getEmptyView() {
        if (emptyView == null) {
            ThemeManager.getInstance().refresh();
            emptyView = new EmptyView(mContext);
            emptyView.setText(ThemeResources.getString(2054));
            // iconId will be set in onThemeChanged
        }
        return emptyView;
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        getEmptyView().setIconKey("my_video_download_empty.png");
    }

    public AbstractMyVideoWindow(Context context, MenuPanelCallback menuPanelCallback, OnOpenFolderListener storageViewFactory) {
        super(context, menuPanelCallback);
        this.storageViewFactory = storageViewFactory;
    }

    public final void setItems(List items) {
        // Clearing first makes this a copy, not a shared list; an element that is not a
        // DownloadViewItemData throws at the cast after the earlier elements were added.
        this.items.clear();
        
        for (Object object : items) {
            this.items.add((DownloadViewItemData)object);
        }
        
        // In the empty case the empty view is attached once and shown, the footer is hidden, and
        // the adapter is not refreshed.
        if (this.items.isEmpty()) {
            if (getEmptyView().getParent() == null) {
                contentView.addView(getEmptyView(), createLayoutParams());
            }
            if (View.VISIBLE != getEmptyView().getVisibility()) {
                getEmptyView().setVisibility(View.VISIBLE);
            }
            createListFooterView().setVisibility(View.GONE);
        } else {
            // createListFooterView is called several times here, so a subclass must return the
            // same instance each time for the parent check and visibility changes to act on one
            // view.
            if (createListFooterView().getParent() == null) {
                contentView.addView(createListFooterView(), createLayoutParams());
            }
            if (View.VISIBLE != createListFooterView().getVisibility()) {
                createListFooterView().setVisibility(View.VISIBLE);
            }
            if (View.GONE != getEmptyView().getVisibility()) {
                getEmptyView().setVisibility(View.GONE);
            }
            refreshList();
        }
    }

    protected abstract ListView getListView();

    /**
     * The list view's adapter must be a BaseAdapter, or the cast throws.
     */
    public final void refreshList() {
        ((BaseAdapter)getListView().getAdapter()).notifyDataSetChanged();
    }
    
    protected abstract View createListFooterView();

    protected List getItems() {
        return items;
    }
}
