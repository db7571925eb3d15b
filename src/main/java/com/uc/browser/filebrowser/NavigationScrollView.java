/*
 * Horizontally scrolling container that holds FileManagerView's breadcrumb bar, with its scroll
 * bar hidden.
 */
package com.uc.browser.filebrowser;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class NavigationScrollView extends HorizontalScrollView {
    public NavigationScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }
}
