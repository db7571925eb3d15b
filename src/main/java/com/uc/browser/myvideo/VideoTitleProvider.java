/*
 * Supplies the panel title, which DownloadVideoPanel's constructor reads once.
 */
package com.uc.browser.myvideo;

public interface VideoTitleProvider {

    /**
     * 获得窗口顶部的标题
     */
    String getTitle();
}
