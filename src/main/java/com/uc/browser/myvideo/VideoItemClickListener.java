/*
 * Passes the item of the tapped row to the panel's listener.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.myvideo.view.DownloadViewItemData;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadVideoPanel owner;

    VideoItemClickListener(DownloadVideoPanel panel) {
        owner = panel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position,
                                  long id) {
        // Taps are ignored when no listener is set or when the position falls outside the item
        // list; the position is used directly as the index into getItems.
        if (owner.listener != null && position >= 0 && position < owner.getItems().size()) {
            DownloadViewItemData data = (DownloadViewItemData) owner.getItems()
                    .get(position);
            owner.listener.onItemSelected(data);
        }
    }
}
