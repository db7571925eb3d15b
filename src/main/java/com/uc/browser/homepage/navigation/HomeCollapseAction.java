/*
 * Full-page listener that calls setFullPageVisible(true) on its HomepageSearchView when the full
 * page closes.
 */
package com.uc.browser.homepage.navigation;

final class HomeCollapseAction implements FullPageListener {
    final HomepageSearchView homePage;

    HomeCollapseAction(HomepageSearchView homepageSearchView) {
        this.homePage = homepageSearchView;
    }

    @Override
    public final void onClose() {
        this.homePage.setFullPageVisible(true);
    }
}
