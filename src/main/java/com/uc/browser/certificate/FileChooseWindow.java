/*
 * Window titled from string 555 that fills its content area with a FileDetailView built from the
 * given array. The callback is used both for closing and for row text choice.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class FileChooseWindow extends PropertyWindow {
    public FileChooseWindow(Context context, FileChooseWindowHost callback, SparseArray sparseArray) {
        super(context, callback);
        FileDetailView detailView = new FileDetailView(this.mContext, sparseArray, callback);
        this.contentLayout.addView(detailView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ThemeManager.getInstance().ensureInitialized();
        setTitle(ThemeResources.getString(555));
    }
}
