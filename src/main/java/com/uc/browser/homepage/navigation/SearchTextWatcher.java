/*
 * Forwards each change of the hidden search field's text to the selected page's web window through
 * hasPref, passing "" when the Editable is null. Nothing happens without a selected page, and only
 * afterTextChanged acts.
 */
package com.uc.browser.homepage.navigation;

import android.text.Editable;
import android.text.TextWatcher;

import com.uc.browser.webwindow.WebViewController;

/**
 * 搜索框文本改变
 */
final class SearchTextWatcher implements TextWatcher {

    final HomepageSearchView homepageView;

    SearchTextWatcher(HomepageSearchView homepageView) {
        super();
        this.homepageView = homepageView;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        WebViewController webViewController = homepageView.currentWebWindow();
        if (webViewController != null) {
            webViewController.hasPref(editable == null ? "" : editable.toString());
        }
    }

}
