/*
 * Abstract file-manager view that shows file items in an image grid and keeps its layout, theme
 * and selection in step with the device. Subclasses supply the adapter. The constructor builds the
 * grid, its empty-tips view and the spacing, and a GridInitTask then does the first reload on the
 * file cache queue. A reload is a two-stage chain: GridReloadTask updates the adapter's items on
 * that queue, then GridNotifyTask redraws on this view's handler. While the grid scrolls, reload
 * only sets pendingRefresh, and GridScrollListener runs the reload once scrolling goes idle.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.MelvaLor.internet.org.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageGridView extends BaseFileView {
    /**
     * Receives the GridNotifyTask and ShowPageTask posts made by tasks running on the file cache
     * queue.
     */
    protected Handler handler = new NamedHandler(getClass().getName() + "61");
    protected GridView gridView;
    protected ImageListAdapter adapter;
    /**
     * Set by reload while the grid is scrolling. GridScrollListener reads it on idle, and
     * GridReloadTask clears it.
     */
    boolean pendingRefresh = false;
    /**
     * Last scroll state reported by GridScrollListener. It starts at 0, which is
     * SCROLL_STATE_IDLE, so early reloads run at once.
     */
    int scrollState;
    /**
     * Message 3 turns this off and message 4 turns it back on.
     */
    boolean selectionEnabled = true;
    Drawable loadingDrawable;
    Drawable emptyDrawable;

    public ImageGridView(Context context, FileCommandListener fileOperator,
                         FileItem fileItem) {
        super(context, fileOperator, fileItem);
        this.gridView = new GridView(context);
        // getAdapter calls the abstract createAdapter here, inside this constructor, so it runs
        // before any subclass field initializers.
        this.gridView.setAdapter(getAdapter());
        this.gridView.setNumColumns(getColumnCount());
        this.gridView.setVerticalFadingEdgeEnabled(false);
 
        EmptyTipsView emptyTipsView = new EmptyTipsView(context, fileOperator,
                fileItem);
        emptyTipsView.setVisibility(View.VISIBLE);
        emptyTipsView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The empty view is also added as a sibling below, and the grid shows or hides it
        // depending on whether the adapter is empty.
        gridView.setEmptyView(emptyTipsView);
        gridView.setScrollingCacheEnabled(true);
        gridView.setOnScrollListener(new GridScrollListener(this));
        onSelectionChanged();
 
        this.addView(gridView);
        this.addView(emptyTipsView);
        applyTheme();
        // The first data load is asynchronous, so the grid can stay empty until GridInitTask has
        // run.
        FileCacheManager.getInstance().post(new GridInitTask(this));
    }

    /**
     * Sets the grid spacing from the portrait dimensions when orientation is 1 and the landscape
     * ones otherwise, and the side padding from getHorizontalPadding. It runs again on each
     * orientation change.
     */
    private void onSelectionChanged() {
        ThemeResources themeResources = ThemeManager.getInstance().getResources();
        this.gridView
                .setVerticalSpacing((int) themeResources
                        .getDimension(1 == ViewHelper2.getOrientation() ? R.dimen.filemanager_image_folder_grid_view_vertical_space_on_screen_portrait
                                : R.dimen.filemanager_image_folder_grid_view_vertical_space_on_screen_landscape));
        this.gridView
                .setHorizontalSpacing( (int) themeResources
                        .getDimension(1 == ViewHelper2.getOrientation() ? R.dimen.filemanager_image_folder_grid_view_horizontal_space_on_screen_portrait
                                : R.dimen.filemanager_image_folder_grid_view_horizontal_space_on_screen_landscape));
        this.gridView
                .setPadding(
                        (int) getHorizontalPadding(),
                        (int) themeResources
                                .getDimension(R.dimen.filemanager_image_folder_grid_view_top_padding),
                        (int) getHorizontalPadding(),
                        (int) themeResources
                                .getDimension(R.dimen.filemanager_image_folder_grid_view_bottom_padding));
    }

    /**
     * Orientation 1 uses the portrait side padding and 2 the landscape one. Any other value fails
     * the assertion and leaves the padding at 0.
     */
    private static double getHorizontalPadding() {
        double padding = 0;
        switch (ViewHelper2.getOrientation()) {
            case 1 : 
                padding = ThemeManager.getInstance().getResources()
                        .getDimension(R.dimen.filemanager_image_folder_grid_view_padding_left_or_right);
                break;
            case 2:
                padding = ThemeManager.getInstance().getResources().getDimension( R.dimen.filemanager_image_folder_grid_view_padding_left_or_right_on_screen_landscape);
                break;
            default:
                UCAssert.mustOk(false);
        }
        return padding;
    }

    /**
     * Three columns for orientation 1 and five for orientation 2. Any other value throws, from
     * both construction and orientation handling.
     */
    private static int getColumnCount() {
        switch (ViewHelper2.getOrientation()) {
            case 1: 
                return 3;
            case 2:
                return 5;
            default:
                throw new RuntimeException();
        }
    }

    protected abstract ImageListAdapter createAdapter();

    /**
     * Creates the adapter on first call and reuses it for the view's lifetime.
     */
    final ImageListAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    /**
     * Reloads at once only when idle. During a scroll the request is only recorded in
     * pendingRefresh, and it runs when GridScrollListener sees the idle state.
     */
    @Override
    public final void reload() {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            refreshGrid();
        } else {
            pendingRefresh = true;
        }
    }

    final void refreshGrid() {
         FileCacheManager.getInstance().post(new GridReloadTask(this));
    }

    @Override
    public final void onShow() {
    }

    /**
     * Clears Universal Image Loader's memory and disc caches and stops its loading. All of this is
     * skipped if the loader was never initialized.
     */
    @Override
    public final void refresh() {
        ImageLoader uil = ImageLoader.getInstance();
        if (uil.isInited()) {
            uil.clearMemoryCache();
            uil.clearDiscCache();
            uil.stop();
        }
    }

    @Override
    public void notify(NotifyEvent event) {
        if (NotificationCenter.ORIENTATION_CHANGED == event.id) {
            // Both the column count and the spacing depend on orientation, so both are recomputed.
            gridView.setNumColumns(getColumnCount());
            onSelectionChanged();
        } else if (NotificationCenter.THEME_CHANGED == event.id) {
            applyTheme();
        }
    }

    /**
     * Message codes: 0 sets every item's selected flag from the bundle boolean "selected". 1
     * collects the selected items asynchronously. 3 clears all selections and disables selection,
     * and 4 enables it again. Code 2 and unknown codes fail the assertion.
     */
    @Override
    public final void sendMessage(Message msg) {
        switch (msg.what) {
            case 0:
                boolean select = msg.getData().getBoolean("selected");
                for (PathItemPair pair : (List<PathItemPair>) adapter.getItems()) {
                    pair.item.selected = select;
                }
                adapter.notifyDataSetChanged();
                notifySelectionChanged();
                break;
            case 1:
                // GridCollectSelectedTask fills this list later on FileCacheManager's queue, so it is
                // still empty when this method returns.
                List<FileItem> checked = new ArrayList<FileItem>();
                FileCacheManager cacheManager = FileCacheManager
                        .getInstance();
                cacheManager.post(new GridCollectSelectedTask(this, checked,
                        cacheManager));
                break;
            case 2:
                UCAssert.mustOk(false); 
                break;
            case 3:
                for (PathItemPair pair : (List<PathItemPair>) adapter.getItems()) {
                    pair.item.selected = false;
                }
                selectionEnabled = false;
                adapter.notifyDataSetChanged();
                notifySelectionChanged();
                break;
            case 4:
                selectionEnabled = true;
                adapter.notifyDataSetChanged();
                break;
            default:
                UCAssert.mustOk(false);
        }
    }

    @Override
    public final void setSelectionListener(
            SelectionChangeListener onSelectionChangeListener) {
        this.listener = onSelectionChangeListener;
    }

    /**
     * Builds a fresh list of the FileItems unwrapped from the adapter's path-item pairs. Changing
     * the list leaves the adapter untouched, but the items themselves are shared.
     */
    @Override
    public final List getItems() {
        List<FileItem> items = new ArrayList<FileItem>();
        for (PathItemPair item : (List<PathItemPair>) adapter.getItems()) {
            items.add(item.item);
        }
        return items;
    }

    /**
     * Does nothing while no selection listener is set.
     */
    protected final void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Reapplies the background color and the scrollbar and edge-glow drawables from the current
     * theme. Called from the constructor and on theme-change notifications.
     */
    private void applyTheme() {
        ThemeResources themeResources = ThemeManager.getInstance().getResources();
        this.setBackgroundColor(themeResources
                .getColor("filemanager_filelist_background_color"));
        
        
        if (loadingDrawable != null) {
            loadingDrawable = themeResources.getDrawable("filemanager_image_view_item_view_loading.png");
            themeResources.transformDrawable(loadingDrawable);
        }
 
        ViewHelper2.setVerticalScrollThumb(gridView,
                themeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(gridView,
                themeResources.getDrawable("overscroll_edge.png"),
                themeResources.getDrawable("overscroll_glow.png"));
    }

    /**
     * Reports the adapter's item count as the index; a null callback is ignored.
     */
    @Override
    public final void setIndexCallback(IndexCallback callback) {
        if (callback != null) {
            callback.onIndexSelected(adapter.getItems().size());
        }
    }

    /**
     * Forwards the list to the data source as command 17.
     */
    public final void sendItems(List items) {
        super.getDataSource().onCommand(17, items);
    }
}
