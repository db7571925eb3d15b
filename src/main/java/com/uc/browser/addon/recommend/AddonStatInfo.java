/*
 * Plain data holder that DownloadPromptState or InstallStatsState fills and sends as a dispatched
 * message's obj.
 */
package com.uc.browser.addon.recommend;

/**
 * 静默下载、安装统计信息
 * 
 */
public final class AddonStatInfo {
    /**
     * 插件包名
     */
    public String addonId;
    public String downDetail;
    public String installDetail;
    public String installPath;
    public int bytes;
    public String url;
    public String page;
}
