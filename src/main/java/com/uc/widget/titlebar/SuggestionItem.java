/*
 * Carries one suggestion's url, title, icon, keyword and summary, tied to the SearchInputView it
 * was created for.
 */
package com.uc.widget.titlebar;

import android.graphics.drawable.Drawable;

public final class SuggestionItem {
    public String url;
    public String title;
    public Drawable icon;
    public String keyword;
    public String summary;
    final SearchInputView owner;

    public SuggestionItem(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }
}
