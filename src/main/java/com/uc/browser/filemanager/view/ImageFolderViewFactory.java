/*
 * Grid view for the list of image folders: it supplies an ImageFolderAdapter and reports the
 * IMAGE_FOLDER_GRID_VIEW type. Clicking a folder sends command 11 to the data source, with the
 * folder under FILE_DATA and IMAGE_FILE_GRID_VIEW under VIEW_TYPE. Long clicks do nothing, and
 * selection changes are passed on to notifySelectionChanged.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.util.assistant.UCAssert;

import java.util.HashMap;
import java.util.Map;

public final class ImageFolderViewFactory extends ImageGridView
    implements ItemActionListener
{

    public ImageFolderViewFactory(Context context, FileCommandListener fileCommandListener, FileItem mCurFolder)
    {
        super(context, fileCommandListener, mCurFolder);
    }

    @Override
    protected final ImageListAdapter createAdapter()
    {
        return new ImageFolderAdapter(this);
    }

    @Override
    public final ViewType getViewType()
    {
        return ViewType.IMAGE_FOLDER_GRID_VIEW;
    }

    @Override
    public final void onItemClicked(FileItem file)
    {
        UCAssert.mustOk(file != null);
        Map parms = new HashMap();
        parms.put("FILE_DATA", file);
        parms.put("VIEW_TYPE", ViewType.IMAGE_FILE_GRID_VIEW);
        getDataSource().onCommand(11, parms);
    }

    @Override
    public final void onItemLongClicked(FileItem file)
    {
    }

    @Override
    public final void onSelectionChanged()
    {
        notifySelectionChanged();
    }
}
