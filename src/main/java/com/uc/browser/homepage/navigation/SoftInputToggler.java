/*
 * Runnable that toggles the soft keyboard through InputMethodManager, passing no show flags and
 * HIDE_NOT_ALWAYS (2) as the hide flag.
 */
package com.uc.browser.homepage.navigation;

import android.view.inputmethod.InputMethodManager;

final class SoftInputToggler implements Runnable {
    final HomepageSearchView homePage;

    SoftInputToggler(HomepageSearchView homepageSearchView) {
        this.homePage = homepageSearchView;
    }

    @Override
    public final void run() {
        InputMethodManager.peekInstance().toggleSoftInput(0, 2);
    }
}
