/*
 * Callback that receives the key of a cache task that has been deleted.
 */
package com.uc.browser.download.api;

public interface CacheTaskListener
{
    void onTaskDeleted(String url);
}
