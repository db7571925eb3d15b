/*
 * Builds SearchItemView title bars as TitleBarComponent, either as a new view from a Context or
 * around an existing view. Both paths pass the same prompt, query and clipboard flag, and both set
 * the listener as parent panel before returning.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class TitleBarFactory {

    public static TitleBarComponent createTitleBar(
            Context context, UrlRecord mPrompt, String queryString,
            boolean isShowClipboardData, ItemActionListener itemActionListener) {
        SearchItemView titlebar = new SearchItemView(context, mPrompt,
                queryString, isShowClipboardData);
        titlebar.setParentPanel(itemActionListener);
        return titlebar;
    }
    
    public static TitleBarComponent createTitleBarFromView(View view,
            UrlRecord mPrompt, String queryString, boolean isShowClipboardData,
            ItemActionListener listener) {
        // The passed view must be a LinearLayout; any other view type fails this cast with
        // ClassCastException.
        SearchItemView searchItemView = new SearchItemView((LinearLayout) view,
                mPrompt, queryString, isShowClipboardData);
        searchItemView.setParentPanel(listener);
        return searchItemView;
    }
}
