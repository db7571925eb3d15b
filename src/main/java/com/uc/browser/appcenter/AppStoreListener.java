/*
 * Callback contract through which AppStoreRequestHandler hands parsed responses, failure statuses
 * and navigation icon results to AppStoreManager, which implements it.
 */
package com.uc.browser.appcenter;

import com.uc.base.data.quake.message.ProtoMessage;
import com.uc.cache.CacheBlock;

interface AppStoreListener {
    /**
     * 回传请求的值与id
     */
    public void onKeyValues(String[] values, String[] keys);

    /**
     * 返回一个数据块及其对应的值
     */
    public void onDetailResult(CacheBlock block, String key);

    /**
     * 请求无结果时回传状态
     * 
     * @param url
     *            请求标识
     * @param eCode
     *            请求类型
     */
    public void onStatus(String url, int eCode);

    /**
     * 返回解析后的数据
     */
    public void onResponse(ProtoMessage protoMessage);
}
