package com.uc.browser.filemanager.view;

/**
 * Five load states: undefined, uninitialised, loading, failed and image displaying.
 */
enum LoadState {
    /**
     * 未定义
     */
    UN_DEFIND,
    /**
     * 未初始化
     */
    UN_INIT,
    /**
     * 正在加载中
     */
    LOADING,
    /**
     * 加载失败
     */
    LOADED_FAIL,
    /**
     * 图片显示中
     */
    IMAGE_DISPLAYING;
}
