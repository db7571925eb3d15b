/*
 * Supplies the homepage window callbacks for one HomepageSearchView: each call makes a new
 * navigation handler set to the given mode, or a new event forwarder, while the long-click
 * listener is the view's shared instance.
 */
package com.uc.browser.homepage.navigation;

import android.view.View;

import com.uc.browser.homepage.HomePageWindowCallbacks;
import com.uc.browser.webwindow.ChromeEventListener;
import com.uc.browser.webwindow.PageListener;

final class HomeViewProvider implements HomePageWindowCallbacks {
    final HomepageSearchView homePage;

    HomeViewProvider(HomepageSearchView homepageSearchView) {
        this.homePage = homepageSearchView;
    }

    @Override
    public final PageListener getWindowParams(int i) {
        // The returned state carries the requested mode in its mode field.
        com.uc.browser.homepage.HomePageWindowState state = new HomepageNavigationHandler(this.homePage, (byte) 0);
        state.mode = i;
        return state;
    }

    @Override
    public final ChromeEventListener getWebWindowConfig() {
        return new OwnerCallbackForwarder(this.homePage, (byte) 0);
    }

    @Override
    public final View.OnLongClickListener getLongClickListener() {
        return this.homePage.longClickListener;
    }
}
