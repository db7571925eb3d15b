/*
 * Window titled from string 931 that fills its content area with a UrlDetailView built from the
 * given array. The callback is used both for closing and for clipboard text choice.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UrlWindow extends PropertyWindow {
    public UrlWindow(Context context, ClipboardWindowHost callback, SparseArray sparseArray) {
        super(context, callback);
        UrlDetailView detailView = new UrlDetailView(this.mContext, sparseArray, callback);
        this.contentLayout.addView(detailView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ThemeManager.getInstance().ensureInitialized();
        setTitle(ThemeResources.getString(931));
    }
}
