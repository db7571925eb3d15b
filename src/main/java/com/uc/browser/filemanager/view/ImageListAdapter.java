/*
 * Base adapter for image grids: subclasses build the item views, and this class swaps the item
 * list, passes list changes to the grid through a handler, re-themes views for night mode and
 * caches loaded bitmaps. Each loaded bitmap goes into an LRU cache; the start, failure and cancel
 * events do nothing here.
 */
package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.uc.browser.bitmapcache.BitmapCache;
import com.uc.browser.bitmapcache.LruBitmapCache;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageListAdapter extends BaseAdapter implements ImageLoadingListener {
    List items = new ArrayList<>();
    /**
     * Grid that receives the item list after each change; when it is null, setItems only swaps the
     * list.
     */
    ImageGridView listener;
    DisplayImageOptions imageLoader;
    /**
     * Holds bitmaps delivered through onLoadingComplete(String, View, Bitmap), keyed by that string, bounded at
     * 50.
     */
    BitmapCache imageCache = new LruBitmapCache(50);
    protected Handler handler = new NamedHandler(getClass().getName() + "32");

    protected abstract void onItemsChanged();

    protected abstract View getItemView(int position, View view);

    public ImageListAdapter(ImageGridView imageGridView) {
        this.listener = imageGridView;
    }

    /**
     * Only a different list reference counts as a change, so passing the same list again after
     * editing it posts nothing. The grid is updated later through the handler, and the task reads
     * items when it runs.
     */
    protected final synchronized void setItems(List list) {
        if (this.items != list) {
            this.items = list;
            if (this.listener != null) {
                this.handler.post(new ListUpdateTask(this));
            }
        }
    }

    /**
     * Shares the adapter lock with setItems, so a read does not overlap a swap.
     */
    protected final synchronized List getItems() {
        UCAssert.mustNotNull(this.items);
        return this.items;
    }

    @Override
    public int getCount() {
        List items = getItems();
        // Reports zero items for a null list, in case the assertion above lets null through.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        List items = getItems();
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Night mode here means theme type 1. A view is themed again only when it was never themed
     * (lastSelected is null) or when its stored mode differs, so recycled views already in the
     * right mode skip the work.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        boolean nightMode = true;
        View itemView = getItemView(position, view);
        ImageItemView imageItemView = (ImageItemView) itemView;
        if (1 != ThemeManager.getInstance().getCurrentTheme().getThemeType()) {
            nightMode = false;
        }
        if (imageItemView.lastSelected == null) {
            imageItemView.applyNightMode(nightMode);
        } else if (nightMode != imageItemView.lastSelected.booleanValue()) {
            imageItemView.applyNightMode(nightMode);
        }
        return itemView;
    }

    @Override
    public final void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason reason) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.imageCache.put(str, bitmap);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
