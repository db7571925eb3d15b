package com.uc.browser.launcher.widget;

import android.content.Context;
import android.view.View;

/**
 * A cell grid page that also shows a tip group while its items are not all loaded.
 */
public class FolderCellLayout extends CellGridLayout {
    /** The tip shown while the page's items are not all loaded; may be null. */
    public View uncompletedGroup;

    public FolderCellLayout(Context context) {
        super(context);
    }
}
