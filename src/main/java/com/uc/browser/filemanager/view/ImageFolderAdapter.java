/*
 * Feeds a grid of image-folder entries and drives each cell's thumbnail through a per-view load
 * state machine. onItemsChanged fills the list from FileCacheManager. getItemView binds a cell and
 * derives a ViewEvent from three things: the scroll state, whether the icon last showed this file,
 * and whether a cached bitmap loads. It feeds that event to ImageFolderStateManager. Transitions
 * come back through onStateChanged, which shows placeholders, resolves a file URI (from pathMap,
 * or through PathLoadTask and ViewPathCallback) and hands it to Universal Image Loader. Loader
 * callbacks then fire loadSuccess or errorHappen, and failed files are kept in loadedNames so
 * later binds send errorHappen at once.
 */
package com.uc.browser.filemanager.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImageFolderAdapter extends ImageListAdapter implements StateChangeListener
{
    /**
     * Owns the per-view states; the constructor makes this adapter its listener so every
     * transition reaches onStateChanged.
     */
    private ImageFolderStateManager stateManager = new ImageFolderStateManager();
    /**
     * Built lazily by ViewPathCallback on the first display and reused for every later
     * displayImage call.
     */
    DisplayImageOptions displayOptions;
    /**
     * Maps a file's path to its file-scheme URI once PathLoadTask has resolved it; PathLoadTask
     * writes under a lock on this map, and getCachedPath and findNameByPath read under the same
     * lock.
     */
    Map pathMap = new HashMap<String, String>();
    /**
     * Paths whose load failed or whose lookup gave no URI; the list is private and only ever added
     * to, so an entry stays for the adapter's lifetime.
     */
    private List loadedNames = new ArrayList<String>();
    /**
     * The PassThroughDisplayer that ViewPathCallback creates together with displayOptions.
     */
    BitmapDisplayer imageDisplayer;

    public ImageFolderAdapter(ImageFolderViewFactory viewFactory)
    {
        super(viewFactory);
        // Registering here, before any getItemView call, means the very first transitions already
        // reach onStateChanged.
        stateManager.listener = this;
    }

    /**
     * 查询当前文件夹的条目并刷新列表.
     */
    @Override
    protected final void onItemsChanged()
    {
        // The folder's path and kind come from the grid view's current data; each entry is wrapped
        // with a null first member.
        Iterator iterator = FileCacheManager.getInstance().openIterator(listener.data.path, listener.data.kind, 101);
        List list = new ArrayList();
        while (iterator.hasNext())
        {
            FileItem file = (FileItem)iterator.next();
            list.add(new PathItemPair(null, file));
        }

        super.setItems(list);
    }

    /**
     * Returns the resolved URI for a path, or null while PathLoadTask has not stored one yet.
     */
    private String getCachedPath(String path)
    {
        String s1;
        synchronized (pathMap)
        {
            s1 = (String)pathMap.get(path);
        }
        return s1;
    }

    /**
     * Reverse lookup that turns a loader URI back into the path used as key. It scans pathMap for
     * an entry whose value equals the URI and returns the first match in HashMap iteration order.
     * It returns null for a null argument or when nothing matches.
     */
    private String findNameByPath(String path)
    {
        if (path != null)
        {
            synchronized (pathMap)
            {
                Iterator iterator = pathMap.keySet().iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    String name = (String)iterator.next();
                    if (!path.equals(pathMap.get(name)))
                    {
                        continue;
                    }
                    return name;
                }
                while (true);
            }
        }
        return null;
    }

    @Override
    protected final View getItemView(int position, View view)
    {
        ImageFolderItemView itemView;
        // A recycled view keeps its holder and state tags; only a fresh view gets a new
        // ImageFolderItemView whose icon starts in UN_INIT with the file's path.
        PathItemPair pair = (PathItemPair)super.getItems().get(position);
        if (view == null)
        {
            FileItem file = pair.item;
            itemView = null;
            if (file != null)
            {
                itemView = new ImageFolderItemView(listener.getContext(), file, (ItemActionListener)listener, listener.selectionEnabled);
                ImageView imageView = itemView.imageView;
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                // The holder goes on the item view, not the icon, because the icon's own tag is
                // reserved for ImageFolderStateManager's SparseArray.
                itemView.setTag(new ItemViewHolder(this, itemView.imageView, itemView.getOverlayButton(), itemView.getSelectedDrawable()));
                ImageFolderStateManager.setPath(imageView, file.path);
                ImageFolderStateManager.setState(imageView, LoadState.UN_INIT);
            }
        }
        else
        {
            itemView = (ImageFolderItemView)view;
            itemView.applySelection(listener.selectionEnabled);
            itemView.item = pair.item;
            itemView.updateSelectionView();
        }
        ItemViewHolder tag = (ItemViewHolder)itemView.getTag();
        // The item's rank is shown as the count text.
        tag.count.setText(pair.item.rank + "");
        tag.title.setText(FileUtils.getFileName(pair.item.path));
        // From here view is the icon ImageView, whose tags hold the state and path.
        view = tag.icon;
        // Read before setPath below overwrites it, so this is the file the icon was last bound to;
        // it must be non-null, which the setup of a new view provides.
        String tagPath = ImageFolderStateManager.getPath(view);
        boolean scrolling;
        // Any non-zero scroll state counts as scrolling.
        if (listener.scrollState != 0)
        {
            scrolling = true;
        }
        else
        {
            scrolling = false;
        }
        boolean sameFile = tagPath.equals(pair.item.path);
        boolean withcache;
        ViewEvent event;
        String path;
        boolean flag;
        LoadState oldState;
        LoadState newState;
        String cachedPath;
        path = pair.item.path;
        cachedPath = (String)pathMap.get(path);
        // A cache hit needs both a URI in pathMap and a bitmap that BitmapUtils actually loads
        // from it; the bitmap is discarded here and decoded again on display.
        if (cachedPath != null && com.uc.util.hosts.BitmapUtils.loadBitmap(cachedPath) != null)
        {
            withcache = true;
        }
        else
        {
            withcache = false;
        }
        ImageFolderStateManager.setPath(view, pair.item.path);
        // Files already marked as failed skip the scroll/cache decision entirely.
        if (isLoaded(pair.item.path))
        {
            stateManager.dispatchEvent(view, ViewEvent.errorHappen);
        }
        else
        {
            // The three flags pick one of eight events. For example, idle scroll plus an icon
            // previously bound to another file plus no cached bitmap gives
            // getView_scrollIdel_fileNameDiff_withoutBitmapCache, which moves LOADED_FAIL or
            // IMAGE_DISPLAYING back to LOADING.
            if (scrolling)
            {
                if (sameFile)
                {
                    if (withcache)
                    {
                        flag = true;
                    }
                    else
                    {
                        flag = false;
                    }
                    if (flag)
                    {
                        event = ViewEvent.getView_scrolling_fileNameSame_withBitmapCache;
                    }
                    else
                    {
                        event = ViewEvent.getView_scrolling_fileNameSame_withoutbitmapCache;
                    }
                }
                else
                if (withcache)
                {
                    event = ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache;
                }
                else
                {
                    event = ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache;
                }
            }
            else
            if (sameFile)
            {
                if (withcache)
                {
                    event = ViewEvent.getView_scrollIdel_fileNameSame_withBitmapCache;
                }
                else
                {
                    event = ViewEvent.getView_scrollIdel_fileNameSame_withoutbitmapCache;
                }
            }
            else
            if (withcache)
            {
                event = ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache;
            }
            else
            {
                event = ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache;
            }
            if (event != null)
            {
                // Same steps as ImageFolderStateManager.dispatchEvent: a null or UN_DEFIND outcome
                // leaves the stored state and the icon untouched.
                oldState = ImageFolderStateManager.getState(view);
                newState = ImageFolderStateManager.nextState(oldState, event);
                if (newState != null && LoadState.UN_DEFIND != newState)
                {
                    stateManager.notifyStateChanged(view, oldState, newState);
                }
            }
        }
        return itemView;
    }

    /**
     * 图片下载成功.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // The path tag names the file the icon is bound to now. A completion counts only if that
        // file's URI equals imageUri, so results that arrive for a recycled icon are dropped.
        String path = ImageFolderStateManager.getPath(view);
        if (path != null)
        {
            path = getCachedPath(path);
            if (path != null && imageUri.equals(path))
            {
                super.onLoadingComplete(imageUri, view, loadedImage);
                stateManager.dispatchEvent(view, ViewEvent.loadSuccess);
            }
        }
    }

    /**
     * 图片下载失败.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        super.onLoadingFailed(imageUri, view, failReason);
        // The URI is mapped back to its path key so the file is remembered as failed; a URI absent
        // from pathMap adds nothing.
        addLoadedName(findNameByPath(imageUri));
        stateManager.dispatchEvent(view, ViewEvent.errorHappen);
    }

    @Override
    public final void onStateChanged(final View view, LoadState oldState, final LoadState newState)
    {
        // Performs the UI side of each transition; views that are not ImageViews, or that carry no
        // path, are ignored.
        final ImageView imageView;
        if (!(view instanceof ImageView))
        {
            return;
        }
        imageView = (ImageView)view;
        String path = ImageFolderStateManager.getPath(view);
        if (path != null)
        {
            switch (newState)
            {
            case LOADING:
                // LOADING to LOADING means the icon was rebound while still loading, so the
                // earlier display task on this ImageView is cancelled first; this happens only
                // once the loader is initialised.
                if (LoadState.LOADING == oldState)
                {
                    ImageLoader loader = ImageLoader.getInstance();
                    if (loader.isInited())
                    {
                        loader.cancelDisplayTask(imageView);
                    }
                }
                // Entering LOADING from another state shows the loading placeholder, created once
                // per grid view and cached in the theme resources.
                if (LoadState.LOADING != oldState)
                {
                    ImageGridView gridView = listener;
                    if (gridView.loadingDrawable == null)
                    {
                        ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
                        gridView.loadingDrawable = ThemeResources.getDrawable("filemanager_image_view_item_view_loading.png");
                        themeResources.cacheDrawable(gridView.loadingDrawable);
                    }
                    imageView.setImageDrawable(gridView.loadingDrawable);
                }
                // With a known URI the callback runs at once on this thread; otherwise
                // PathLoadTask looks the file up, stores it in pathMap and posts the callback back
                // through the adapter's handler.
                PathLoadListener callback = new ViewPathCallback(this, imageView, path);
                String cachedPath = getCachedPath(path);
                if (cachedPath != null)
                {
                    callback.onPathLoaded(path, cachedPath);
                }
                else
                {
                    FileCacheManager.getInstance().post(new PathLoadTask(this, path, callback));
                }
                break;

            case IMAGE_DISPLAYING:
                // Decodes synchronously from the cached URI; if either lookup gives null, the icon
                // keeps what it showed before.
                String displayPath = (String)pathMap.get(path);
                if (displayPath != null)
                {
                    Bitmap bitmap = com.uc.util.hosts.BitmapUtils.loadBitmap(displayPath);
                    if (bitmap != null)
                    {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                break;

            case LOADED_FAIL:
                // Failure placeholder, created once per grid view like the loading one.
                ImageGridView gridView = listener;
                if (gridView.emptyDrawable == null)
                {
                    ThemeResources themeResources1 = ThemeManager.getInstance().getThemeResources();
                    gridView.emptyDrawable = ThemeResources.getDrawable("filemanager_image_view_item_view_onfail.png");
                    themeResources1.cacheDrawable(gridView.emptyDrawable);
                }
                imageView.setImageDrawable(gridView.emptyDrawable);
                break;

            default:
                break;
            }
        }
    }

    final void addLoadedName(String name)
    {
        // Null names, such as a failed reverse lookup, and duplicates are skipped.
        if (name != null && !isLoaded(name))
        {
            loadedNames.add(name);
        }
    }

    private boolean isLoaded(String name)
    {
        // Linear search over the list, run on every getItemView call.
        return loadedNames.contains(name);
    }

}
