/*
 * Right cell of the bottom bar. It shows the shared divider view as a centered left_button_size
 * square, which applyTheme fills with a drawable.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;

final class RightButton extends BarItem {
    final BottomBar owner;
    final MainMenuPanel menu4;
    
    RightButton(BottomBar owner, Context context, MainMenuPanel menu) {
        super(owner.menu, context);
        this.owner = owner;
        this.addView(this.createContentView(), this.createLayoutParams());
        this.menu4 = menu;
    }

    @Override
    public final View createContentView() {
        return this.owner.getDividerView();
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams p;
        int width = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
        // Unlike the left cell, it adds no tip-based width, so a size of 48 gives exactly 48 x 48.
        p = new FrameLayout.LayoutParams(width, width);
        p.gravity = Gravity.CENTER;
        return p;
    }
}
