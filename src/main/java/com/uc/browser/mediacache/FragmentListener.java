package com.uc.browser.mediacache;

/**
 * 片段监听者
 */
public interface FragmentListener {

    /**
     * 片段中的数据被消费后调用，用于继续拉取数据
     */
    void onFetch(CachedFragment fragment);
}
