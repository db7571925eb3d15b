package com.uc.browser.upgrade.core;

/**
 * One upgrade check as UpgradeManager asks for it: the product, how the check was started, the
 * package already downloaded (type 0 none, 1 a finished download, 2 this app's own archive) and
 * the update source read from the installed package.
 */
public final class UpgradeRequest {
    public String productName;
    public int checkType;
    public boolean silent;
    public int userAction;
    public int localPackageType;
    public String localPackageUrl;
    public int wifiAutoUpdate;
    public String updateSource;
}
