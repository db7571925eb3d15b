/*
 * Wraps one selection item in a DialogBlock for BookmarkSelectView. The block's view is a
 * SelectionItemView tied to the owner, taps go to ItemClickListener, and the content is centred
 * inside the block at its own size.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

final class SelectionItemWrapper extends DialogBlock {
    final BookmarkSelectView owner;
    
    @Override
    public final View createView() {
        return new SelectionItemView(this.owner, this.getContext());
    }

    public SelectionItemWrapper(BookmarkSelectView owner, Context context) {
        super(context, false, new ItemClickMaskProvider(owner));
        this.owner = owner;
        this.setOnClickListener(new ItemClickListener(this, owner));
    }
    
    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

}
