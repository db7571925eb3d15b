/*
 * Routes a click to SearchInputView.applyCategory with the owner and index of the CategoryTextView
 * given at construction, not with the clicked view.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryTextView view;

    CategoryClickListener(CategoryTextView categoryTextView) {
        view = categoryTextView;
    }

    public final void onClick(View view) {
        SearchInputView.applyCategory(this.view.owner, this.view.index);
    }
}
