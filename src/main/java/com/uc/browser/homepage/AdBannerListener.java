/*
 * Callback contract the banner uses to check permission and open links.
 */
package com.uc.browser.homepage;

public abstract interface AdBannerListener {
    public abstract boolean canShowAd();

    public abstract void openAdUrl(String adUrl);
}
