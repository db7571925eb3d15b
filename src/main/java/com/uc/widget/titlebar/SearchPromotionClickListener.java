/*
 * On click, reads the tag of the view given at construction rather than the clicked one and
 * asserts it is a String. It then passes the tag to the owner's listener's onCategoryClick when a
 * listener is set.
 */
package com.uc.widget.titlebar;

import android.view.View;

import com.uc.util.assistant.UCAssert;

final class SearchPromotionClickListener implements View.OnClickListener {
    final View tagView;
    final SearchInputView owner;

    SearchPromotionClickListener(SearchInputView carOnMainThread, View view) {
        owner = carOnMainThread;
        tagView = view;
    }

    @Override
    public final void onClick(View view) {
        Object tag = tagView.getTag();
        UCAssert.mustOk(tag instanceof String);
        if (owner.listener != null) {
            owner.listener.onCategoryClick((String) tag);
        }
    }
}
