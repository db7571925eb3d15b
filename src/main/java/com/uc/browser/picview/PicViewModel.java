/*
 * Holds the viewer's ordered image items plus a queue of items waiting to be decoded, and runs at
 * most one background decode at a time. Items come either from scanning a directory on disk,
 * filtered by image MIME type, or from the file cache's iterator for that directory. In both cases
 * a single ready source file is added when nothing else is found. startDecode takes the head of
 * the queue, records its path in currentPath and sets decoding. BitmapDecodeTask then reads that
 * path, and BitmapLoadCallback clears the flag and moves on to the next entry. The default and
 * error placeholder bitmaps are loaded lazily from theme resources and shared by all items.
 */
package com.uc.browser.picview;

import android.graphics.Bitmap;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * PicViewModel<br>
 * <br>
 * 负责管理文件读取，与view交互显示图片
 */
public final class PicViewModel {
    /**
     * Hand-off slot from the decode task to the load callback; it is null after a failure.
     */
    Bitmap decodedBitmap;
    /**
     * Stays true from scheduling until the callback runs; while it is set, startDecode schedules
     * nothing.
     */
    boolean decoding;
    LinkedList items;
    /**
     * Queue of items to decode; the head is decoded next and removed only by the callback once its
     * bitmap is set.
     */
    ArrayList pendingItems;
    /**
     * Path being decoded; the callback matches queued items against it, ignoring case.
     */
    String currentPath;
    Bitmap errorBitmap;
    Bitmap defaultBitmap;
    private ItemChangeListener listener;

    public PicViewModel(ItemChangeListener listener) {
        this.items = new LinkedList();
        this.pendingItems = new ArrayList();
        this.decoding = false;
        this.listener = listener;
    }

    /**
     * Loads items from the parent directory of sourcePath. With scanDir true the directory is read
     * from disk; with false the file cache is asked. An empty path, or one with no slash, adds
     * nothing because parentPath returns an empty string.
     */
    public final void addSource(String sourcePath, boolean scanDir) {
        FileItem fileItem;
        if (!StringUtils2.isEmpty(sourcePath)) {
            String parentPath = parentPath(sourcePath);
            if (!StringUtils2.isEmpty(parentPath)) {
                if (scanDir) {
                    scanDirectory(parentPath);
                } else {
                    Iterator openIterator = FileCacheManager.getInstance().openIterator(parentPath, 4, 101);
                    if (openIterator == null) {
                        // Returning here also skips the single-file fallback below, so the list
                        // stays empty.
                        return;
                    }
                    while (true) {
                        if (!openIterator.hasNext()) {
                            break;
                        }
                        fileItem = (FileItem) openIterator.next();
                        if (!StringUtils2.isEmpty(fileItem.path) && ImageFileChecker.isImageFileReady(fileItem.path)) {
                            this.items.add(new ImageItem(null, fileItem.path));
                        }
                    }
                }
                // Fallback so that a lone ready file still shows when its directory produced no
                // images.
                if (this.items.size() == 0 && ImageFileChecker.isImageFileReady(sourcePath)) {
                    this.items.add(new ImageItem(null, sourcePath));
                }
            }
        }

    }

    /**
     * Appends an ImageItem for each existing child whose extension maps to an image type. The
     * order follows listFiles, which is not sorted. Paths that are missing, not directories or
     * empty add nothing.
     */
    final void scanDirectory(String fileWithDir) {
        if (StringUtils2.isEmpty(fileWithDir)) {
            return;
        }
        File file = new File(fileWithDir);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return;
        }
        for (File child : listFiles) {
            if (!(child == null || !child.exists())) {
                String absolutePath = child.getAbsolutePath();
                String extension = MimeTypeManager.getExtension(absolutePath);
                if (MimeTypeManager.isImageType(extension, MimeTypeManager.getInstance().getMimeType(extension))) {
                    this.items.add(new ImageItem(null, absolutePath));
                }
            }
        }
    }

    /**
     * Returns null rather than throwing for an index out of range, so callers may probe neighbours
     * such as -1 or size.
     */
    public final ImageItem getItem(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        return (ImageItem) this.items.get(index);
    }

    /**
     * The error image is cached and reloaded if it was never loaded or has been recycled;
     * setBitmap compares against this cached instance.
     */
    final Bitmap getErrorBitmap() {
        if (this.errorBitmap == null || this.errorBitmap.isRecycled()) {
            ThemeManager.getInstance().getTheme();
            this.errorBitmap = ThemeResources.getBitmap("picture_viewer_file_image_error.png");
        }
        return this.errorBitmap;
    }

    final Bitmap getDefaultBitmap() {
        if (this.defaultBitmap == null || this.defaultBitmap.isRecycled()) {
            ThemeManager.getInstance().getTheme();
            this.defaultBitmap = ThemeResources.getBitmap("picture_viewer_file_image_default.png");
        }
        return this.defaultBitmap;
    }

    /**
     * Returns the text before the last slash. For example, "/a/b.jpg" gives "/a", "/b.jpg" gives
     * "/", and "b.jpg", null or empty input give an empty string.
     */
    public static String parentPath(String fileWithDir) {
        if (fileWithDir != null && fileWithDir.length() > 0) {
            int lastIndexOf = fileWithDir.lastIndexOf('/');
            if (lastIndexOf == 0) {
                return "/";
            }
            if (lastIndexOf > 0) {
                return fileWithDir.substring(0, lastIndexOf);
            }
        }
        return "";
    }

    public static String getPath(BitmapScaler item) {
        if (item == null || !(item instanceof ImageItem)) {
            return null;
        }
        ImageItem im = (ImageItem) item;
        return im.getSourcePath();
    }

    /**
     * Counts as unavailable: anything that is not an ImageItem, items flagged preserved, and items
     * without a bitmap.
     */
    public static boolean isUnavailable(BitmapScaler item) {
        if (item != null && (item instanceof ImageItem)) {
            ImageItem im = (ImageItem) item;
            if (im.preserved || im.bitmap == null) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the queue is empty or a decode is already scheduled. The chosen item stays
     * in pendingItems until the callback removes it.
     */
    final void startDecode() {
        if (!(this.pendingItems == null || this.pendingItems.size() == 0 || this.decoding)) {
            ImageItem item = (ImageItem) this.pendingItems.get(0);
            if (item != null) {
                this.currentPath = item.getSourcePath();
                this.decoding = true;
                // Hands the decode task and its callback to the scheduler; the callback relies on
                // decodedBitmap and currentPath as set by the task and this method.
                TaskScheduler.execute(1, new BitmapDecodeTask(this), new BitmapLoadCallback(this));
            }
        }
    }

    /**
     * Applies a bitmap only to an item that is still in the list, and only if the bitmap is
     * non-null. The checks compare references, so only the cached error instance marks the item as
     * an error, and only the cached placeholders reset its scale. The listener is then notified.
     */
    final void setBitmap(ImageItem item, Bitmap bitmap) {

        if (!(item == null || !this.items.contains(item) || bitmap == null)) {
            boolean hasError = false;
            if (bitmap == this.errorBitmap) {
                hasError = true;
            }
            item.setBitmap(bitmap, hasError);
            if (bitmap == this.errorBitmap || bitmap == this.defaultBitmap) {
                item.resetScale();
            }
            if (this.listener != null) {
                this.listener.itemLoadFinished(item);
            }
        }

    }

}
