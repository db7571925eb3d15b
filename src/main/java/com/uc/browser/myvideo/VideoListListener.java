/*
 * Callback for the downloaded-videos panel, called with a tapped row's item or on a tap of the
 * more bar.
 */
package com.uc.browser.myvideo;

import com.uc.browser.myvideo.view.DownloadViewItemData;

public interface VideoListListener {
    /**
     * 点击播放
     *
     * @param viewItemData viewItemData
     */
    void onItemSelected(DownloadViewItemData viewItemData);

    void onMoreClick();
}
