/*
 * Feeds the image grid. onItemsChanged turns the directory listing into PathItemPair entries keyed
 * by a file-scheme URI, and getItemView binds a new or recycled ImageGridItemView to one entry. A
 * bitmap comes from the inherited imageCache when present; otherwise Universal Image Loader
 * fetches it, with this adapter as its listener. Each cell's title is the file name without its
 * last extension.
 */
package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageGridAdapter extends ImageListAdapter {
    /** The image loader's display options, built on first use. */
    private static DisplayImageOptions displayOptions;

    public ImageGridAdapter(ImageFileViewMode owner) {
        super(owner);
    }

    @Override
    protected final void onItemsChanged() {
        // Opens the listing for the owning view's path and kind; the assertion requires a non-null
        // iterator before it is walked.
        Iterator iter = FileCacheManager.getInstance().openIterator(listener.data.path, listener.data.kind, 101);
        UCAssert.mustOk(iter != null);
        List views = new ArrayList();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            // wrap prefixes the path with the loader's file scheme; the same string is both the
            // loader's URI and the imageCache key.
            String key = ImageDownloader.Scheme.FILE.wrap(item.path);
            views.add(new PathItemPair(key, item));
        }
        // The new list replaces the adapter's items as a whole.
        super.setItems(views);
    }

    @Override
    protected final View getItemView(int index, View convertView) {
        PathItemPair pair = (PathItemPair) super.getItems().get(index);
        ImageGridItemView itemView;
        final ImageItemHolder holder;
        // A new cell stores a holder for its image and overlay views as its tag. A recycled cell
        // reuses that holder and is rebound to the new item and the current selection state.
        if (convertView == null) {
            itemView = new ImageGridItemView(listener.getContext(), pair.item, (ItemActionListener) listener, listener.selectionEnabled);
            ImageView imageView = itemView.imageView;
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The overlay button is stored as titleView, so the file title is written onto it
            // further down.
            holder = new ImageItemHolder(this, itemView.imageView, itemView.getOverlayButton());
            itemView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
            UCAssert.mustOk(holder != null);
            itemView = (ImageGridItemView) convertView;
            itemView.item = pair.item;
            itemView.applySelection(listener.selectionEnabled);
        }
        final String uri = pair.path;
        Bitmap bitmap = imageCache.get(uri);
        // A cached bitmap is shown directly, after cancelling any load still running for this
        // ImageView so a late result cannot replace it.
        if (bitmap != null) {
            ImageLoader loader = ImageLoader.getInstance();
            if (loader.isInited()) {
                loader.cancelDisplayTask(holder.icon);
            }
            holder.icon.setImageBitmap(bitmap);
        } else {
            // Clearing the image first keeps a recycled cell from showing the previous item's
            // picture; if the loader is not initialized, the cell stays blank.
            holder.icon.setImageBitmap(null);

            ImageLoader loader = ImageLoader.getInstance();
            if (loader.isInited()) {
                ImageView imageView = holder.icon;
                // display options are built once, on first use
                if (displayOptions == null) {
                    ThemeManager.getInstance().ensureInitialized();
                    displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(ThemeResources.getDrawable("filemanager_image_view_item_view_loading.png"))
                            .showImageOnFail(ThemeResources.getDrawable("filemanager_image_view_item_view_onfail.png"))
                            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
                }
                // The options are shared by every cell, and this adapter receives the loading
                // callbacks.
                loader.displayImage(uri, imageView, displayOptions, this);
            }
        }
        TextView textView = holder.titleView;
        final String name = FileUtils.getFileName(pair.item.path);
        // Only the last extension is stripped: "a.b.jpg" shows as "a.b", a name without a dot is
        // shown whole, and ".nomedia" becomes an empty title.
        final int index2 = name.lastIndexOf('.');
        textView.setText(index2 >= 0 ? name.substring(0, index2) : name);
        return itemView;
    }
}
