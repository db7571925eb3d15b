/*
 * Abstract selection panel that hosts a BaseFileView and leaves the column count, selected item,
 * layout refresh and index callback to subclasses; onDataChanged is an empty default for them to
 * override.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.Canvas;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileMenuBase;
import com.uc.browser.file.dialog.SelectionPanelView;
import com.uc.util.system.SystemUtil;

public abstract class FileManagerPanelBase extends SelectionPanelView {
    public abstract int getColumnCount();

    public abstract FileItem getSelectedItem();

    public abstract void refreshLayout();

    public abstract void setIndexCallback(IndexCallback indexCallback);

    public abstract void setView(BaseFileView baseFileView);

    public FileManagerPanelBase(Context context, FileMenuBase fileMenuBase) {
        super(context, fileMenuBase);
    }

    public void onDataChanged() {
    }

    /**
     * Children are drawn first, and SystemUtil.onViewDrawn is called after each draw pass of this
     * panel.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SystemUtil.onViewDrawn();
    }
}
