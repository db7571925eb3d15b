/*
 * The image grid mode of a file view: an ImageGridAdapter created here supplies the thumbnails.
 * Taps go back to the FileCommandListener, and long presses open a context menu.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileContextMenu;
import com.uc.browser.file.dialog.FileCommandListener;

/*
 * 文件模式--图片/缩略图模式
 */
public final class ImageFileViewMode extends ImageGridView implements ItemActionListener {
    /**
     * Kept so that item taps can issue commands on the same listener that was passed to the
     * superclass.
     */
    private FileCommandListener host;

    public ImageFileViewMode(Context context, FileCommandListener host, FileItem data) {
        super(context, host, data);
        this.host = host;
    }

    @Override
    protected final ImageListAdapter createAdapter() {
        return new ImageGridAdapter(this);
    }

    @Override
    public final ViewType getViewType() {
        return ViewType.IMAGE_FILE_GRID_VIEW;
    }

    @Override
    public final void onItemClicked(FileItem item) {
        // A tap is forwarded to the host as command 19 together with the item.
        host.onCommand(19, item);
    }

    @Override
    public final void onSelectionChanged() {
        notifySelectionChanged();
    }

    @Override
    public final void onItemLongClicked(FileItem item) {
        // A long press opens a FileContextMenu on this view's data source, using code 101, the
        // same code ImageGridAdapter passes when it opens its iterator.
        new FileContextMenu(getDataSource(), 101).showMenu(item);
    }
}
