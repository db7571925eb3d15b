/*
 * Builds the file-category home screen: a scrollable ClassificationView grid with an optional
 * storage-usage bar beneath it. RootLoadTask, posted to the FileCacheManager provider, gathers the
 * category entries. ResultPostTask hands them back through the NamedHandler, stores them in items
 * and then runs an optional callback such as ItemRefreshTask. The view is also the grid's
 * GridViewProvider and caches one ClassificationItemView per item in itemViews. It forwards
 * toolbar clicks, mode changes, item clicks and the first draw to the ClassificationListener.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.FileStorageBar;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileDataProvider;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.ContentListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.PerfMonitor;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.List;

public final class FileClassificationView extends LinearLayout implements ClassificationItemListener, GridViewProvider, ContentListener, NotifyListener, com.uc.framework.ToolbarItem {
    private ClassificationView contentView;
    private ClassificationListener listener = null;
    private FileStorageBar storageUsageView;

    private boolean firstDraw = true;

    public FileClassificationView(Context context, ClassificationListener _listener) {
        super(context);
        setOrientation(VERTICAL);
        listener = _listener;
        // The handler must exist before loadData runs, because RootLoadTask posts its result to
        // it.
        handler = new NamedHandler(getClass().getName() + "116");
        // Loads without a callback; items stays the empty list from its initializer until
        // ResultPostTask replaces it.
        loadData(null);
        NotificationCenter.getInstance().register(this, NotificationCenter.CONTENT_CHANGED);

        // The scroll view is created here but is attached to this layout only in refreshLayout.
        scrollView = new ScrollView(mContext);
        scrollView.setFillViewport(true);
    }

    /**
     * ResultPostTask assigns a new list to this field rather than filling the existing one.
     */
    List items = new ArrayList();
    /**
     * Views cached by index in getItemView; ItemRefreshTask binds items.get(i) to itemViews.get(i)
     * when both lists have the same size.
     */
    List itemViews = new ArrayList();

    /**
     * Posts a RootLoadTask to the shared file cache provider; a non-null callback runs only after
     * items has been replaced.
     */
    private void loadData(final Runnable callback) {
        FileDataProvider fname = FileCacheManager.getInstance();
        fname.post(new RootLoadTask(this, fname, callback));
    }

    @Override
    public void onItemLongClick(ToolbarItem item) {

    }

    @Override
    public void onItemClick(ToolbarItem item) {
        // Toolbar id 60001 closes the screen and 60002 requests a refresh; any other id is
        // ignored.
        switch (item.itemId) {
            case 60001:
                listener.onClose();
                break;
            case 60002:
                listener.onRefreshRequest();
                break;
        }
    }

    @Override
    public String getTitle() {
        ThemeManager.getInstance().ensureInitialized();
        return ThemeResources.getUCString(2385);
    }

    @Override
    public void show() {

    }

    /**
     * removeAllViews detaches the scroll view, so its parent check then passes and it is added
     * back. The content view is put into the scroll view only while it has no parent. The storage
     * bar is added after the scroll view, which places it below.
     */
    public void refreshLayout() {
        removeAllViews();
        ThemeManager.getInstance().ensureInitialized();
        if (scrollView.getParent() == null) {
            scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            if (getContentView().getParent() == null) {
                getContentView().setLayoutParams(flp);
                scrollView.addView(getContentView());
            }
            addView(scrollView);
        }

        // the storage bar is only shown when one screen side exceeds 480px
        if (DeviceInfo.screenHeight > 480 || DeviceInfo.screenWidth > 480) {
            if (getStorageUsageView().getParent() == null) {
                int height = (int) ThemeResources.getDimension(R.dimen.file_storage_usage_height);
                // The bar takes the full width and a fixed height from a dimension resource.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
                addView(getStorageUsageView(), llp);
            }
        }
    }

    @Override
    public void setMenuInfo(ToolbarItems menu) {
        // Stores the toolbar model; ensureHomeItem uses it, so this has to be called first.
        toolbar = menu;
    }

    /**
     * Adds the item with id 60001 only when the toolbar lacks it, so repeated calls never add it
     * twice.
     */
    public void ensureHomeItem() {
        if (toolbar.findItemById(60001) == null) {
            ThemeManager.getInstance().ensureInitialized();
            ToolbarItem item = new ToolbarItem(getContext(), 60001,
                    null, ThemeResources.getUCString(592));
            toolbar.addItem(item);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    Handler handler;
    private ScrollView scrollView;
    private ToolbarItems toolbar;

    /**
     * Creates the ClassificationView on first use, passing this view to it, and returns the same
     * instance afterwards.
     */
    ClassificationView getContentView() {
        if (contentView == null) {
            contentView = new ClassificationView(getContext(), this);
        }
        return contentView;
    }

    private FileStorageBar getStorageUsageView() {
        if (storageUsageView == null) {
            storageUsageView = new FileStorageBar(getContext());
        }

        return storageUsageView;
    }

    /**
     * State 0 stops the c17 perf timer and switches to list mode, and state 1 switches to grid
     * mode. Any other value, or a null listener, does nothing.
     */
    @Override
    public void setState(byte state) {
        if (listener != null) {
            if (state == 0) {
                PerfMonitor.stop("c17");
                listener.onListMode();
            } else if (1 == state) {
                listener.onGridMode();
            }
        }
    }

    @Override
    public void reload() {
        // Reloads the categories, then runs ItemRefreshTask through the handler to rebuild or
        // rebind the item views.
        loadData(new ItemRefreshTask(this));
    }

    @Override
    public void onItemClicked(FileItem item) {
        listener.onFileOpen(item);
    }

    @Override
    public int getColumnCount() {
        // Portrait gives 3 columns by 3 rows (9 cells) and landscape 4 by 2 (8 cells). Any other
        // orientation throws, here and in getRowCount.
        int columns = 0;
        switch (ViewHelper2.getOrientation()) {
            case Configuration.ORIENTATION_PORTRAIT:
                columns = 3;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                columns = 4;
                break;
            default:
                throw new RuntimeException();
        }
        return columns;
    }

    @Override
    public int getRowCount() {
        int rows = 0;
        switch (ViewHelper2.getOrientation()) {
            case Configuration.ORIENTATION_PORTRAIT:
                rows = 3;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rows = 2;
                break;
            default:
                throw new RuntimeException();
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        // Returns 0 if items.size() throws.
        int count = 0;
        try {
            count = items.size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public View getItemView(int index) {
        ClassificationItemView result = null;
        if (itemViews.size() > index) {
            result = (ClassificationItemView) itemViews.get(index);
        }
        if (result == null) {
            result = new ClassificationItemView(getContext(), (FileItem) items.get(index), this);
            itemViews.add(result);
        } else {
            ViewParent parent = result.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(result);
            }
        }
        return result;
    }

    @Override
    public int getVerticalSpacing() {
        ThemeManager.getInstance().ensureInitialized();
        return (int) ThemeResources.getDimension(R.dimen.filemanager_classification_view_vertical_spacing);
    }

    @Override
    public int getHorizontalSpacing() {
        ThemeManager.getInstance().ensureInitialized();
        return (int) ThemeResources.getDimension(R.dimen.filemanager_classification_view_horizontal_spacing);
    }

    @Override
    public void onShow() {
        // Each time the screen is shown, the categories are reloaded before the perf value is
        // recorded.
        reload();
        PerfMonitor.recordValue("c17");
    }

    @Override
    public void refresh() {

    }

    @Override
    public void notify(NotifyEvent msg) {
        // When content changes, the grid is rebuilt from the current items without loading them
        // again.
        if (NotificationCenter.CONTENT_CHANGED == msg.type) {
            getContentView().rebuildGrid();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The flag makes onFirstDraw fire only on the first dispatchDraw of this view.
        if (firstDraw) {
            listener.onFirstDraw();
            firstDraw = false;
        }
        super.dispatchDraw(canvas);
    }
}
