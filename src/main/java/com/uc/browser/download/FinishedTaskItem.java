/*
 * Row view for a finished download. refreshView fills the icon, name and size from the task.
 * bindView builds index-aligned id and label arrays and passes them to
 * itemListener.showContextMenu, and updateView records a stat and asks itemListener to open the
 * task. Files whose FileTypeDetector type is 1 get their icon from a static bitmap cache keyed by
 * the file URI, or else from ImageLoader; the ImageLoader callbacks on this object then set a
 * loading, loaded or fallback icon. Increment packages get a fixed package icon and status text,
 * and the menu and open actions skip them.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.browser.bitmapcache.BitmapCache;
import com.uc.util.file.FileIconResolver;
import com.uc.upload.FileUtil;

public final class FinishedTaskItem extends DownloadItemView implements ImageLoadingListener {
    /**
     * Static, so every row shares one cache, created with the argument 50.
     */
    private static final BitmapCache thumbnailCache = new com.uc.browser.bitmapcache.LruBitmapCache(50);
    private TextView iconView;
    private TextView nameView;
    private TextView safeStatusView;
    private TextView sizeView;

    public FinishedTaskItem(Context context, DownloadTaskData task) {
        super(context, task);
        this.iconView = (TextView) this.itemView.findViewById(R.id.downloaded_task_icon);
        this.nameView = (TextView) this.itemView.findViewById(R.id.downloaded_task_name);
        // Long names keep their beginning and end and are cut in the middle.
        this.nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.sizeView = (TextView) this.itemView.findViewById(R.id.downloaded_task_received);
        this.safeStatusView = (TextView) this.itemView.findViewById(R.id.downloaded_safe_status);
        // The views are filled once here, and again each time onReset is called.
        refreshView();
    }

    @Override
    protected final void refreshView() {
        long size = this.taskInfo.getSize();
        boolean isPackage = this.taskInfo.isPackage();
        if (isPackage) {
            String s = this.taskInfo.getString("download_product_name");
            // Stays true only for package tasks whose product name is increment_package or
            // increment_package_failure, ignoring case; other packages get the normal file icon
            // path.
            isPackage = "increment_package".equalsIgnoreCase(s) || "increment_package_failure".equalsIgnoreCase(s);
        }
        ThemeManager.getInstance().getTheme();
        if (isPackage) {
            Drawable drawable = ThemeResources.getDrawable("icon_package_full.png");
            this.iconView.setBackgroundDrawable(drawable);
        } else {
            byte byteValue = FileTypeDetector.getFileType(this.taskInfo.getString("download_taskname")).byteValue();
            // For type 1, the bitmap cache is read by icon path. On a miss, loadImage(iconPath, this) is
            // called only when isInited() is true, and otherwise the icon is left as it was.
            if (byteValue == 1) {
                String iconPath = getIconPath();
                Bitmap bitmap = thumbnailCache.get(iconPath);
                if (bitmap != null) {
                    this.iconView.setBackgroundDrawable(createIconDrawable(bitmap));
                } else {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    if (imageLoader.isInited()) {
                        imageLoader.loadImage(iconPath, this);
                    }
                }
            } else {
                // Types other than 1 get the MIME icon resolved from the task name.
                this.iconView.setBackgroundDrawable(FileIconResolver.getIconForMime(this.taskInfo.getString("download_taskname")));
            }
        }
        ThemeManager.getInstance().getTheme();
        // Package rows show status string 464 on failure and 467 otherwise instead of a size.
        if (isPackage) {
            if ("increment_package_failure".equalsIgnoreCase(this.taskInfo.getString("download_product_name"))) {
                this.sizeView.setText(ThemeResources.getString(464));
            } else {
                this.sizeView.setText(ThemeResources.getString(467));
            }
        } else {
            this.sizeView.setText(FileUtil.formatSize(size));
        }
        this.sizeView.setTextColor(ThemeResources.getColor("download_task_recivespeed_text_normal_inter"));
        ThemeManager.getInstance().getTheme();
        String str = "";
        // Type 102 shows download_title, any other type shows download_taskname; a null or empty
        // result becomes "".
        if (this.taskInfo.getInt("download_type") == 102) {
            str = this.taskInfo.getString("download_title");
        } else if (this.taskInfo.getString("download_taskname") != null) {
            str = this.taskInfo.getString("download_taskname");
        }
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.nameView.setText(str);
        this.nameView.setTextColor(ThemeResources.getColor("download_task_name_text_normal_inter"));
        FileTypeDetector.getFileType(this.taskInfo.getString("download_taskname")).byteValue();
        // The safe-status view is hidden on every refresh.
        this.safeStatusView.setVisibility(View.GONE);
    }

    private String getIconPath() {
        String string = this.taskInfo.getString("download_taskpath");
        String string2 = this.taskInfo.getString("download_taskname");
        // Path and name are joined directly, so download_taskpath needs a trailing separator; for
        // example "/sdcard/dl/" and "a.jpg" become a file-scheme URI for ImageLoader, which is
        // also the cache key.
        return ImageDownloader.Scheme.FILE.wrap(string + string2);
    }

    private Drawable loadFileIcon() {
        // The fallback icon is resolved from the full file URI and passed through the current
        // theme's transformDrawable.
        Drawable iconForMime = FileIconResolver.getIconForMime(getIconPath());
        ThemeManager.getInstance().getTheme().transformDrawable(iconForMime);
        return iconForMime;
    }

    private Drawable createIconDrawable(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            ThemeManager.getInstance().getTheme().transformDrawable(bitmapDrawable);
            return bitmapDrawable;
        }
        // With a null bitmap the icon background is set to null.
        return null;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        this.iconView.setBackgroundDrawable(loadFileIcon());
    }

    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // A result is kept and cached only if its URI still equals this row's current icon path,
        // so an image loaded for another path never replaces the icon.
        if (bitmap != null && str != null && str.equals(getIconPath())) {
            thumbnailCache.put(str, bitmap);
            this.iconView.setBackgroundDrawable(createIconDrawable(bitmap));
        }
    }

    @Override
    public final void onLoadingFailed(String str, View view, FailReason reason) {
        this.iconView.setBackgroundDrawable(loadFileIcon());
    }

    @Override
    public final void onLoadingStarted(String str, View view) {
        TextView textView = this.iconView;
        ThemeManager.getInstance().getTheme();
        textView.setBackgroundDrawable(ThemeResources.getDrawable("normal_list_view_item_view_loading.png"));
    }

    @Override
    protected final View createView() {
        return LayoutInflater.from(this.context).inflate(R.layout.download_task_finished, null);
    }

    @Override
    protected final void bindView(DownloadTaskData task) {
        ThemeManager.getInstance().getTheme();
        // No menu for a null task or for a package named increment_package;
        // increment_package_failure still gets one.
        if (task != null && !(task.isPackage() && "increment_package".equalsIgnoreCase(task.getString("download_product_name")))) {
            FileUtil.getExtension(task.getString("download_taskname")).equalsIgnoreCase("apk");
            int[] iArr = new int[5];
            String[] strArr = new String[5];
            // Type 102 gets a single pair; all other types get five pairs in matching order.
            if (task.getInt("download_type") == 102) {
                iArr = new int[]{20032};
                strArr = new String[1];
                ThemeManager.getInstance().getTheme();
                strArr[0] = ThemeResources.getString(450);
            } else {
                iArr[0] = 20027;
                iArr[1] = 20029;
                iArr[2] = 20030;
                iArr[3] = 20031;
                iArr[4] = 20032;
                strArr[0] = ThemeResources.getString(445);
                strArr[1] = ThemeResources.getString(447);
                strArr[2] = ThemeResources.getString(448);
                strArr[3] = ThemeResources.getString(449);
                strArr[4] = ThemeResources.getString(450);
            }
            // With no itemListener set, the arrays are built and then dropped.
            if (this.itemListener != null) {
                this.itemListener.showContextMenu(this.taskInfo, iArr, strArr);
            }
        }
    }

    @Override
    protected final void updateView(DownloadTaskData task) {
        // The stat is recorded before the package check, so it counts even when nothing is opened.
        StatsModel.addCustomStats("dl_32");
        if (!(task.isPackage() && "increment_package".equalsIgnoreCase(task.getString("download_product_name"))) && this.itemListener != null) {
            this.itemListener.openTask(this.taskInfo);
        }
    }

    @Override
    protected final void onReset() {
        // Called by DownloadListView.refreshItemBackgrounds after it sets a new row background.
        refreshView();
    }
}
