/*
 * Editor-action handler for the hidden search field. It consumes the action only when the id is 0
 * and the text is blank after trimming, so "  " gives true and "abc" gives false.
 */
package com.uc.browser.homepage.navigation;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 回车
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final HomepageSearchView homepageView;

    SearchEditorActionListener(HomepageSearchView homepageView) {
        this.homepageView = homepageView;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        CharSequence charsequence = textview.getText();
        return i == 0 && charsequence != null && charsequence.toString().trim().length() == 0;
    }
}
