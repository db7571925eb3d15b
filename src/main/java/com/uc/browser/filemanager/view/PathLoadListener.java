package com.uc.browser.filemanager.view;

/**
 * 路径加载监听器接口.
 */
interface PathLoadListener
{

    /**
     * 当路径加载完成之后.
     */
    void onPathLoaded(String path, String fileCachePath);
}
