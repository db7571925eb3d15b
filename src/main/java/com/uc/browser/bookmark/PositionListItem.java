/*
 * A DialogBlock row for the position list: it uses PositionItemClickMask for its press color,
 * builds a PositionItemLayout as content, and takes full width with wrap-content height.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.widget.DialogBlock;

final class PositionListItem extends DialogBlock {

    final PositionChoiceWindow owner;
    
    public PositionListItem(PositionChoiceWindow owner, Context context) {
        super(context, false, new PositionItemClickMask(owner));
        this.owner = owner;
    }
    
    @Override
    public final View createContentView() {
        return new PositionItemLayout(owner, this.getContext());
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
