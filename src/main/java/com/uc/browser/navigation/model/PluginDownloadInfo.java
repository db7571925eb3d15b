package com.uc.browser.navigation.model;

import com.uc.browser.webwindow.WebViewController;

/**
 * A plugin (or app upgrade) download: what to fetch, for which page, and how far the
 * download-and-install cycle has gone.
 */
public class PluginDownloadInfo extends com.MelvaLor.webkit.PluginInfo {
    public String name;
    public String pluginId;
    public String downloadUrl;

    public String referrerHost;
    public int downloadType;
    /** 1 once the downloaded file is cached. */
    public int cacheState;
    public int retryCount;
    public boolean autoDownload;
    public boolean silent;
    public boolean userInitiated;
    public boolean readyToInstall;
    public WebViewController webView;
    public Object controller;
}
