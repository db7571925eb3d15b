package com.uc.browser.launcher.widget;

import android.content.Context;

/**
 * A cell grid page that also shows a tip group while its items are not all loaded.
 */
public class FolderCellLayout extends CellGridLayout {
    public FolderCellLayout(Context context) {
        super(context);
    }
}
