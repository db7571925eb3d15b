/*
 * Base view for one file listing: it keeps the command listener and the FileItem being shown,
 * while subclasses supply the view kind, refresh and index callback. The kind from getViewType
 * decides which item layout constant getItemLayoutId returns, so a subclass must report one of the
 * kinds handled there.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.ContentListener;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.browser.file.dialog.SelectionController;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.UCAssert;

public abstract class BaseFileView extends FrameLayout implements SelectionController, ContentListener, NotifyListener {
    public SelectionChangeListener listener;
    private FileCommandListener dataSource;
    public FileItem data;

    public abstract void setIndexCallback(IndexCallback indexCallback);

    public abstract ViewType getViewType();

    public abstract void refresh();

    public BaseFileView(Context context, FileCommandListener fileCommandListener, FileItem fileItem) {
        super(context);
        // Construction asserts a non-null command listener, but the FileItem is stored as given
        // without a check.
        UCAssert.mustOk(fileCommandListener != null);
        this.dataSource = fileCommandListener;
        this.data = fileItem;
    }

    protected final FileCommandListener getDataSource() {
        UCAssert.mustOk(this.dataSource != null);
        return this.dataSource;
    }

    /**
     * Both folder kinds and NORMAL_LIST_VIEW map to LAYOUT_FOLDER, and both file kinds map to
     * LAYOUT_FILE; UNKNOWN falls to the default branch.
     */
    protected int getItemLayoutId() {
        int itemLayout = ChooserConstants.LAYOUT_DEFAULT;
        switch (getViewType()) {
            case IMAGE_FOLDER_GRID_VIEW:
                itemLayout = ChooserConstants.LAYOUT_FOLDER;
                break;
            case IMAGE_FILE_GRID_VIEW:
                itemLayout = ChooserConstants.LAYOUT_FILE;
                break;
            case DOC_FOLDER_LIST_VIEW:
                itemLayout = ChooserConstants.LAYOUT_FOLDER;
                break;
            case DOC_FILE_LIST_VIEW:
                itemLayout = ChooserConstants.LAYOUT_FILE;
                break;
            case NORMAL_LIST_VIEW:
                itemLayout = ChooserConstants.LAYOUT_FOLDER;
                break;
            default:
                // Should UCAssert.fail return, the starting value LAYOUT_DEFAULT is returned.
                UCAssert.fail();
                break;
        }
        return itemLayout;
    }
}
