/*
 * Binds FileItem rows to FileItemView rows, reading items through an ItemSource on every call so
 * it sees whichever list the container currently holds. getView reuses recycled views through an
 * ItemHolder tag and fills in the name, date and size. It then picks the icon: a cached thumbnail
 * if present, otherwise the folder icon, a type icon, or for images and .apk files an asynchronous
 * Universal Image Loader request. A finished bitmap is cached under the same file URI. The mode
 * field, written by the container, decides whether each row is bound scrolled to hide or show its
 * checkbox.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.uc.browser.bitmapcache.BitmapCache;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.bitmapcache.LruBitmapCache;
import com.uc.browser.filecache.FileTypeResolver;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

import java.util.Locale;

public final class FileListAdapter extends BaseAdapter implements ImageLoadingListener {

    /**
     * 0 while browsing and 1 while selecting; the container writes this field directly when
     * switching.
     */
    int mode = 0;
    /**
     * Keyed by the file-scheme URI of a path; onLoadingComplete writes it and getView reads it.
     */
    protected BitmapCache bitmapCache = new LruBitmapCache(11);
    private Drawable folderIcon, imageIcon, documentIcon, audioIcon, videoIcon, apkIcon, compressIcon, defaultIcon;
    private Context context;
    /**
     * Read on every getCount, getItem and getView call and never copied.
     */
    private ItemSource dataSource;
    /**
     * Built on the first thumbnail request and reused for later ones.
     */
    private DisplayImageOptions loadingOptions;

    /**
     * 创建一个文件列表适配器
     */
    public FileListAdapter(Context context, ItemSource dataSource, int mode) {
        this.context = context;
        this.mode = mode;
        this.dataSource = dataSource;
        ThemeManager.getInstance().getTheme();

        // 加载图标
        this.folderIcon = ThemeResources.getDrawable("fileicon_folder.png");
        this.imageIcon = ThemeResources.getDrawable("fileicon_image.png");
        this.documentIcon = ThemeResources.getDrawable("fileicon_document.png");
        this.audioIcon = ThemeResources.getDrawable("fileicon_audio.png");
        this.videoIcon = ThemeResources.getDrawable("fileicon_video.png");
        this.apkIcon = ThemeResources.getDrawable("fileicon_apk.png");
        this.compressIcon = ThemeResources.getDrawable("fileicon_compressfile.png");
        this.defaultIcon = ThemeResources.getDrawable("fileicon_default.png");
    }

    @Override
    public int getCount() {
        return dataSource.getListItems().size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.getListItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // A new row gets an ItemHolder holding its child views and a fixed height from the theme;
        // a recycled row reuses the holder stored in its tag.
        if (view == null) {
            FileItemView itemView = new FileItemView(this.context);
            view = itemView;
            itemHolder = new ItemHolder(this);
            itemHolder.nameView = itemView.nameView;
            itemHolder.sizeView = itemView.sizeView;
            itemHolder.timeView = itemView.timeView;
            itemHolder.iconView = itemView.iconView;
            itemHolder.checkBox = itemView.checkBox;
            itemHolder.itemState = itemView.itemState;
            ThemeManager.getInstance().getTheme();
            int itemHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_height);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight);
            view.setLayoutParams(lp);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }

        // 获取当前FileItem
        FileItem fileItem = (FileItem) this.dataSource.getListItems().get(position);
        String fullPath = fileItem.path;
        // Element 1 of the split path is what is shown as the name.
        String[] name = FileUtils.splitParentPath(fullPath);
        itemHolder.nameView.setText(name[1]);
        itemHolder.timeView.setText(FileUtils.formatModifiedDate(fileItem.dateAdded));

        // 设置图标
        String imageFie = ImageDownloader.Scheme.FILE.wrap(fileItem.path);
        Bitmap bitmap = this.bitmapCache.get(imageFie);
        if (bitmap != null) {
            // stopping updating process of ImageView
            ImageLoader loader = ImageLoader.getInstance();
            if (loader.isInited()) {
                // Cancelling stops a pending load for this recycled view's previous item from
                // replacing the cached bitmap later.
                loader.cancelDisplayTask(itemHolder.iconView);
            }
            itemHolder.iconView.setImageBitmap(bitmap);
        } else {
            // Clears the previous row's image before a new one is chosen.
            itemHolder.iconView.setImageBitmap(null);
            if (fileItem.isDirectory) {
                itemHolder.iconView.setImageDrawable(folderIcon);
            } else {
                // 按照不同类型选择不同图标
                String path = fileItem.path;
                byte fileType = fileItem.kind;
                String loweCasePath = fileItem.path.toLowerCase(Locale.getDefault());
                // Kind 4, or a name ending in .apk after lower-casing, takes the asynchronous
                // path; every other file gets a static icon from getTypeIcon.
                if (4 != fileType && !loweCasePath.endsWith(".apk")) {

                    Drawable iconDrawable = getTypeIcon(fileItem.kind);
                    UCAssert.mustOk(null != iconDrawable);
                    itemHolder.iconView.setImageDrawable(iconDrawable);
                } else {
                    // 图片和apk文件异步加载缩略图
                    startIconLoading(itemHolder, path);
                }

            }
        }

        // 文件夹显示其内部文件数量，文件显示大小
        if (fileItem.isDirectory) {
            // For folders, rank is shown through formatResourceCount instead of a size.
            itemHolder.sizeView.setText(FileUtils.formatResourceCount(fileItem.rank));
        } else {
            itemHolder.sizeView.setText(FileUtils.formatFileSize(fileItem.size));
        }

        // 夜间模式下 apk文件加蒙板
        FileItemView itemView = (FileItemView) view;
        // Theme type 1 combined with an .apk name turns on the mask.
        boolean isApkFile = ((1 == ThemeManager.getInstance().getTheme().getThemeType()) && fullPath.toLowerCase(Locale.getDefault()).endsWith(".apk"));
        if (null != itemView.iconView) {
            if (isApkFile) {
                ThemeManager.getInstance().getTheme();
                itemView.iconView
                        .setColorFilter(ThemeResources.getColor("filemanager_listview_icon_mask_color"), PorterDuff.Mode.SRC_ATOP);
            } else {
                // Cleared for every other row because a recycled view keeps the filter from what
                // it showed before.
                itemView.iconView.clearColorFilter();
            }
        }

        // Records which position this row now shows, in the state shared with the view.
        itemHolder.itemState.position = (position);

        itemHolder.checkBox.setSelected(fileItem.selected);
        // Recomputes scrollRange before scrollTo uses it below.
        itemView.updateScrollRange(this.mode);
        // 立即切换选择框状态
        switch (this.mode) {
        case 0:
            if (itemView.scrollState == 2) {
                itemView.scrollTo(itemView.scrollRange, 0);
                itemView.scrollState = 1;
            }
            break;
        default:
            if (itemView.scrollState == 1) {
                itemView.scrollTo(0, 0);
                itemView.scrollState = 2;
            }
            break;
        }

        return view;
    }

    /**
     * Maps kind codes to icons: 1 apk, 2 video, 3 audio, 4 image, 5 document, 7 compressed; 8 and
     * any other value get the default icon. getView never passes folders here.
     */
    private Drawable getTypeIcon(byte fileType) {
        Drawable iconDrawable;
        switch (fileType) {
        case 1:
            iconDrawable = this.apkIcon;
            break;
        case 2:
            iconDrawable = this.videoIcon;
            break;
        case 3:
            iconDrawable = this.audioIcon;
            break;
        case 4:
            iconDrawable = this.imageIcon;
            break;
        case 5:
            iconDrawable = this.documentIcon;
            break;
        case 7:
            iconDrawable = this.compressIcon;
            break;
        case 8:
            iconDrawable = this.defaultIcon;
            break;
        default:
            iconDrawable = this.defaultIcon;
            break;
        }
        return iconDrawable;
    }

    private void startIconLoading(ItemHolder itemHolder, String path) {

        // load image，生成其图片bitmap文件
        String imageUri = ImageDownloader.Scheme.FILE.wrap(path);
        ImageLoader loader = ImageLoader.getInstance();
        // When loader.isInited() is false nothing is requested, and the icon stays empty after the clear
        // in getView.
        if (loader.isInited()) {
            ImageView view = itemHolder.iconView;
            if (null == this.loadingOptions) {
                ThemeManager.getInstance().getTheme();
                // RGB_565 uses two bytes per pixel and power-of-two sampling decodes a smaller
                // bitmap, keeping thumbnails small; the loading drawable shows until the result
                // arrives.
                this.loadingOptions = new DisplayImageOptions.Builder().showImageOnLoading(ThemeResources.getDrawable("normal_list_view_item_view_loading.png"))
                        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
            }
            // Passing this adapter as the listener sends completion into the cache and failure
            // into the fallback icons.
            loader.displayImage(imageUri, view, this.loadingOptions, this);
        }
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * A failed thumbnail falls back to the apk icon for .apk URIs, and otherwise to the type icon
     * resolved from the URI.
     */
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView tmp = (ImageView) view;
            if (imageUri.toLowerCase(Locale.getDefault()).endsWith(".apk")) {
                tmp.setImageDrawable(this.apkIcon);
            } else {
                Drawable iconDrawable = getTypeIcon(FileTypeResolver.typeOf(imageUri));
                tmp.setImageDrawable(iconDrawable);
            }
        }
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Only caches; the loader itself puts the bitmap into the view, and the cache serves later
        // binds of the same path.
        this.bitmapCache.put(imageUri, bitmap);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
