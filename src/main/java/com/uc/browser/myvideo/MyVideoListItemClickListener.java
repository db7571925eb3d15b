/*
 * Item click listener for the video list. It looks up the clicked row by position in the window's
 * current items and passes it to the window's list listener, if one is set.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.myvideo.view.DownloadViewItemData;

final class MyVideoListItemClickListener implements AdapterView.OnItemClickListener {

    final MyVideoListWindow window;

    MyVideoListItemClickListener(MyVideoListWindow myVideoListWindow) {
        window = myVideoListWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (window.listener != null) {
            // The position indexes getItems() directly, so this relies on the list adapter showing
            // the same items in the same order.
            window.listener.onItemSelected((DownloadViewItemData) window.getItems().get(i));
        }
    }
}
