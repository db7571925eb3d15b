/*
 * Joins the loader singleton and a new HomeCache to one observer: both report results here, and
 * each result is passed to the listener when one is set.
 */
package com.uc.browser.homepage.data;

public final class HomeDataHolder implements HomepageCallback {
    public HomeCache cache;
    public HomeDataObserver listener;

    public HomeDataHolder() {
        HomeDataLoader.getInstance().listener = this;
        this.cache = new HomeCache();
        this.cache.listener = this;
    }

    @Override
    public final void onResult(int i, String str) {
        if (this.listener != null) {
            this.listener.onDataResult(i, str);
        }
    }
}
